/* Stand-in for the maker's LOV catalogue (EPB): each mark is the list of values it names. */
package com.epb.persistence.lov;

import com.epb.framework.LOVBean;

public class LOVBeanMarks {

    public static LOVBean ACCCUSTSUPP() { return lov("ACCCUSTSUPP", "ACCCUSTSUPP", "ACC_ID", "ORG_ID = ?", null); }
    public static LOVBean ACCMASCONT() { return lov("ACCMASCONT", "ACCMAS", "ACC_ID", "ORG_ID = ?", "CTL_ACC_FLG = 'Y'"); }
    public static LOVBean BANKLOANMAS() { return lov("BANKLOANMAS", "BANKLOANMAS", "LOAN_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean BANKMAS() { return lov("BANKMAS", "BANKMAS", "BANK_ID", null, null); }
    public static LOVBean BANKMASSUB() { return lov("BANKMASSUB", "BANKMAS_SUB", "SUB_BANK_ID", null, null); }
    public static LOVBean BANKMASSUBCHK() { return lov("BANKMASSUBCHK", "BANKMAS_SUB", "SUB_BANK_ID", null, null); }
    public static LOVBean CITY() { return lov("CITY", "EP_CITY", "CITY_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean CLAIMMAS() { return lov("CLAIMMAS", "CLAIMMAS", "DOC_ID", "ORG_ID = ?", null); }
    public static LOVBean COSTMAS() { return lov("COSTMAS", "COSTMAS", "COST_ID", null, null); }
    public static LOVBean COUNTRY() { return lov("COUNTRY", "EP_COUNTRY", "COUNTRY_ID", null, null); }
    public static LOVBean CRMACTIVITY() { return lov("CRMACTIVITY", "CRMACTIVITY", "ACTIVITY_ID", null, null); }
    public static LOVBean CRMSUBJECT() { return lov("CRMSUBJECT", "CRMSUBJECT", "SUBJECT", null, null); }
    public static LOVBean CSACCMASDRCRTYPE() { return lov("CSACCMASDRCRTYPE", "CSACCMAS", "ACC_ID", "ORG_ID = ?", null); }
    public static LOVBean CURRCROSSORG() { return lov("CURRCROSSORG", "EP_CURR", "CURR_ID", null, null); }
    public static LOVBean CUSTOMER() { return lov("CUSTOMER", "CUSTOMER", "CUST_ID", "ORG_ID = ?", null); }
    public static LOVBean CUSTOMERCAT1() { return lov("CUSTOMERCAT1", "CUSTOMERCAT1", "CUSTCAT1_ID", null, null); }
    public static LOVBean CUSTOMERCROSSORG() { return lov("CUSTOMERCROSSORG", "CUSTOMER", "CUST_ID", null, null); }
    public static LOVBean DEPTCROSSORG() { return lov("DEPTCROSSORG", "EP_DEPT", "DEPT_ID", null, null); }
    public static LOVBean DEPTEDIT() { return lov("DEPTEDIT", "EP_DEPT", "DEPT_ID", "ORG_ID = ?", null); }
    public static LOVBean EMPCROSSORG() { return lov("EMPCROSSORG", "EP_EMP", "EMP_ID", null, null); }
    public static LOVBean EMPEDIT() { return lov("EMPEDIT", "EP_EMP", "EMP_ID", "ORG_ID = ?", null); }
    public static LOVBean EPAPP() { return lov("EPAPP", "EPAPPCHARSET", "APP_CODE", null, null); }
    public static LOVBean EPB() { return lov("EPB", "EPBMAS", "EPB_ID", null, null); }
    public static LOVBean EPTABLE() { return lov("EPTABLE", "EP_TABLE", "TABLE_NAME", null, null); }
    public static LOVBean EPUSER() { return lov("EPUSER", "EP_USER", "USER_ID", null, null); }
    public static LOVBean EXPDISTMAS() { return lov("EXPDISTMAS", "EXPDISTMAS", "EXPDIST_ID", null, null); }
    public static LOVBean FORM() { return lov("FORM", "EP_FORM", "FORM_ID", null, null); }
    public static LOVBean INPUTTAX() { return lov("INPUTTAX", "EP_TAX", "TAX_ID", "ORG_ID = ?", "TAX_TYPE = 'I'"); }
    public static LOVBean INVMOVE() { return lov("INVMOVE", "INVMOVE", "INVMOVE_ID", null, null); }
    public static LOVBean INVREFMAS1() { return lov("INVREFMAS1", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 1"); }
    public static LOVBean INVREFMAS10() { return lov("INVREFMAS10", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 10"); }
    public static LOVBean INVREFMAS11() { return lov("INVREFMAS11", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 11"); }
    public static LOVBean INVREFMAS12() { return lov("INVREFMAS12", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 12"); }
    public static LOVBean INVREFMAS13() { return lov("INVREFMAS13", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 13"); }
    public static LOVBean INVREFMAS14() { return lov("INVREFMAS14", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 14"); }
    public static LOVBean INVREFMAS15() { return lov("INVREFMAS15", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 15"); }
    public static LOVBean INVREFMAS16() { return lov("INVREFMAS16", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 16"); }
    public static LOVBean INVREFMAS17() { return lov("INVREFMAS17", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 17"); }
    public static LOVBean INVREFMAS18() { return lov("INVREFMAS18", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 18"); }
    public static LOVBean INVREFMAS19() { return lov("INVREFMAS19", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 19"); }
    public static LOVBean INVREFMAS2() { return lov("INVREFMAS2", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 2"); }
    public static LOVBean INVREFMAS20() { return lov("INVREFMAS20", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 20"); }
    public static LOVBean INVREFMAS21() { return lov("INVREFMAS21", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 21"); }
    public static LOVBean INVREFMAS22() { return lov("INVREFMAS22", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 22"); }
    public static LOVBean INVREFMAS23() { return lov("INVREFMAS23", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 23"); }
    public static LOVBean INVREFMAS24() { return lov("INVREFMAS24", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 24"); }
    public static LOVBean INVREFMAS25() { return lov("INVREFMAS25", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 25"); }
    public static LOVBean INVREFMAS26() { return lov("INVREFMAS26", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 26"); }
    public static LOVBean INVREFMAS27() { return lov("INVREFMAS27", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 27"); }
    public static LOVBean INVREFMAS28() { return lov("INVREFMAS28", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 28"); }
    public static LOVBean INVREFMAS29() { return lov("INVREFMAS29", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 29"); }
    public static LOVBean INVREFMAS3() { return lov("INVREFMAS3", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 3"); }
    public static LOVBean INVREFMAS30() { return lov("INVREFMAS30", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 30"); }
    public static LOVBean INVREFMAS31() { return lov("INVREFMAS31", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 31"); }
    public static LOVBean INVREFMAS32() { return lov("INVREFMAS32", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 32"); }
    public static LOVBean INVREFMAS4() { return lov("INVREFMAS4", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 4"); }
    public static LOVBean INVREFMAS5() { return lov("INVREFMAS5", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 5"); }
    public static LOVBean INVREFMAS6() { return lov("INVREFMAS6", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 6"); }
    public static LOVBean INVREFMAS7() { return lov("INVREFMAS7", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 7"); }
    public static LOVBean INVREFMAS8() { return lov("INVREFMAS8", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 8"); }
    public static LOVBean INVREFMAS9() { return lov("INVREFMAS9", "INVREFMAS", "REF_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "REF_NO = 9"); }
    public static LOVBean INVTRNTYPE() { return lov("INVTRNTYPE", "INVTRNTYPE", "INVTRNTYPE_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean INVTRNTYPECROSSORG() { return lov("INVTRNTYPECROSSORG", "INVTRNTYPE", "INVTRNTYPE_ID", null, null); }
    public static LOVBean ITEMMAS() { return lov("ITEMMAS", "STKMAS", "STK_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean ITEMMASCROSSORG() { return lov("ITEMMASCROSSORG", "STKMAS", "STK_ID", null, null); }
    public static LOVBean LIMITPOSVIPMAS(String orgId, String locId) { return lov("LIMITPOSVIPMAS", "POS_VIP_MAS", "VIP_ID", null, "ORG_ID = '" + orgId.replace("'", "''") + "' AND (LOC_ID IS NULL OR LOC_ID = '" + locId.replace("'", "''") + "')"); }
    public static LOVBean LOCASSIGN() { return lov("LOCASSIGN", "EP_LOC", "LOC_ID", "ORG_ID = ?", null); }
    public static LOVBean LOCASSIGNCROSSORG() { return lov("LOCASSIGNCROSSORG", "EP_LOC", "LOC_ID", null, null); }
    public static LOVBean MARKING() { return lov("MARKING", "MARKING", "MARKING_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean MARKINGEDIT() { return lov("MARKINGEDIT", "MARKING", "MARKING_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean MARKINGCROSSORG() { return lov("MARKINGCROSSORG", "MARKING", "MARKING_ID", null, null); }
    public static LOVBean MLVESSEL() { return lov("MLVESSEL", "MLVESSEL", "MLVESSEL_ID", null, null); }
    public static LOVBean OPTMAS() { return lov("OPTMAS", "OPTMAS", "OPT_ID", null, null); }
    public static LOVBean ORGSELF() { return lov("ORGSELF", "EP_ORG", "ORG_ID", "ORG_ID = ?", null); }
    public static LOVBean ORGVIEW() { return lov("ORGVIEW", "EP_ORG", "ORG_ID", null, null); }
    public static LOVBean OUTPUTTAX() { return lov("OUTPUTTAX", "EP_TAX", "TAX_ID", "ORG_ID = ?", "TAX_TYPE = 'O'"); }
    public static LOVBean OUTPUTTAXCROSSORG() { return lov("OUTPUTTAXCROSSORG", "EP_TAX", "TAX_ID", null, "TAX_TYPE = 'O'"); }
    public static LOVBean PALLETTYPE() { return lov("PALLETTYPE", "PALLETTYPE", "PALLET_TYPE", null, null); }
    public static LOVBean PAYTYPE() { return lov("PAYTYPE", "PAYTYPE", "PAY_ID", null, null); }
    public static LOVBean PLUMAS() { return lov("PLUMAS", "PLUMAS", "PLU_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean PLUMASINV() { return lov("PLUMASINV", "PLUMAS", "PLU_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean PLUMASINVCROSSORG() { return lov("PLUMASINVCROSSORG", "PLUMAS", "PLU_ID", null, null); }
    public static LOVBean PLUMASORG() { return lov("PLUMASORG", "PLUMAS_ORG", "PLU_ID", "ORG_ID = ?", null); }
    public static LOVBean PLUMASSALECUST() { return lov("PLUMASSALECUST", "PLUMAS", "PLU_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean PLUMASSALECUSTCROSSORG() { return lov("PLUMASSALECUSTCROSSORG", "PLUMAS", "PLU_ID", null, null); }
    public static LOVBean PODMAS() { return lov("PODMAS", "PODMAS", "POD_ID", null, null); }
    public static LOVBean POSCLASS() { return lov("POSCLASS", "POS_VIP_CLASS", "CLASS_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean POSDISCMAS() { return lov("POSDISCMAS", "POS_DISC_MAS", "DISC_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean POSMCCODE() { return lov("POSMCCODE", "POS_MC_CODE", "MC_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean POSMCGRP() { return lov("POSMCGRP", "POS_MC_GRP", "MCGRP_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean POSPM() { return lov("POSPM", "POS_PAY_METHOD", "PM_ID", "ORG_ID = ?", null); }
    public static LOVBean POSRETURNMAS() { return lov("POSRETURNMAS", "POS_RETURN_MAS", "RETURN_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean POSSHOP() { return lov("POSSHOP", "POS_SHOP_MAS", "SHOP_ID", "ORG_ID = ?", null); }
    public static LOVBean POSSHOP2() { return lov("POSSHOP2", "POS_SHOP_MAS", "SHOP_ID", "ORG_ID = ?", null); }
    public static LOVBean POSSHOP2ORG() { return lov("POSSHOP2ORG", "POS_SHOP_MAS", "SHOP_ID", null, null); }
    public static LOVBean POSSHOPCROSSORG() { return lov("POSSHOPCROSSORG", "POS_SHOP_MAS", "SHOP_ID", null, null); }
    public static LOVBean POSVIPMAS() { return lov("POSVIPMAS", "POS_VIP_MAS", "VIP_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean PPTYPE() { return lov("PPTYPE", "PPTYPE", "PPTYPE_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean PROJMAS() { return lov("PROJMAS", "PROJMAS", "PROJ_ID", null, null); }
    public static LOVBean PROJMASALL() { return lov("PROJMASALL", "PROJMAS", "PROJ_ID", null, null); }
    public static LOVBean PROJMASCROSSORGALL() { return lov("PROJMASCROSSORGALL", "PROJMAS", "PROJ_ID", null, null); }
    public static LOVBean SHOPCAT1() { return lov("SHOPCAT1", "SHOPCAT1", "CAT1_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT1CROSSORG() { return lov("SHOPCAT1CROSSORG", "SHOPCAT1", "CAT1_ID", null, null); }
    public static LOVBean SHOPCAT2() { return lov("SHOPCAT2", "SHOPCAT2", "CAT2_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT2CROSSORG() { return lov("SHOPCAT2CROSSORG", "SHOPCAT2", "CAT2_ID", null, null); }
    public static LOVBean SHOPCAT3() { return lov("SHOPCAT3", "SHOPCAT3", "CAT3_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT3CROSSORG() { return lov("SHOPCAT3CROSSORG", "SHOPCAT3", "CAT3_ID", null, null); }
    public static LOVBean SHOPCAT4() { return lov("SHOPCAT4", "SHOPCAT4", "CAT4_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT4CROSSORG() { return lov("SHOPCAT4CROSSORG", "SHOPCAT4", "CAT4_ID", null, null); }
    public static LOVBean SHOPCAT5() { return lov("SHOPCAT5", "SHOPCAT5", "CAT5_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT5CROSSORG() { return lov("SHOPCAT5CROSSORG", "SHOPCAT5", "CAT5_ID", null, null); }
    public static LOVBean SHOPCAT6() { return lov("SHOPCAT6", "SHOPCAT6", "CAT6_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT6CROSSORG() { return lov("SHOPCAT6CROSSORG", "SHOPCAT6", "CAT6_ID", null, null); }
    public static LOVBean SHOPCAT7() { return lov("SHOPCAT7", "SHOPCAT7", "CAT7_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT7CROSSORG() { return lov("SHOPCAT7CROSSORG", "SHOPCAT7", "CAT7_ID", null, null); }
    public static LOVBean SHOPCAT8() { return lov("SHOPCAT8", "SHOPCAT8", "CAT8_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SHOPCAT8CROSSORG() { return lov("SHOPCAT8CROSSORG", "SHOPCAT8", "CAT8_ID", null, null); }
    public static LOVBean SHOPTYPE() { return lov("SHOPTYPE", "POS_SHOPTYPE_MAS", "SHOPTYPE_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean SOLINE() { return new LOVBean("SOLINE", "SELECT * FROM SOLINE WHERE MAS_REC_KEY = ? ORDER BY LINE_NO", "LINE_NO", null, new String[]{"recKey"}); }
    public static LOVBean SOURCE() { return lov("SOURCE", "VIP_SOURCE", "SOURCE_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STATE() { return lov("STATE", "EP_STATE", "STATE_ID", null, null); }
    public static LOVBean STKATTR1() { return lov("STKATTR1", "STKATTR1", "STKATTR1_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKATTR1CROSSORG() { return lov("STKATTR1CROSSORG", "STKATTR1", "STKATTR1_ID", null, null); }
    public static LOVBean STKATTR1DTL() { return lov("STKATTR1DTL", "STKATTR1_DTL", "STKATTR1", null, null); }
    public static LOVBean STKATTR1DTLALL() { return lov("STKATTR1DTLALL", "STKATTR1_DTL", "STKATTR1", null, null); }
    public static LOVBean STKATTR2() { return lov("STKATTR2", "STKATTR2", "STKATTR2_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKATTR2CROSSORG() { return lov("STKATTR2CROSSORG", "STKATTR2", "STKATTR2_ID", null, null); }
    public static LOVBean STKATTR2DTL() { return lov("STKATTR2DTL", "STKATTR2_DTL", "STKATTR2", null, null); }
    public static LOVBean STKATTR2DTLALL() { return lov("STKATTR2DTLALL", "STKATTR2_DTL", "STKATTR2", null, null); }
    public static LOVBean STKATTR3() { return lov("STKATTR3", "STKATTR3", "STKATTR3_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKATTR3CROSSORG() { return lov("STKATTR3CROSSORG", "STKATTR3", "STKATTR3_ID", null, null); }
    public static LOVBean STKATTR3DTL() { return lov("STKATTR3DTL", "STKATTR3_DTL", "STKATTR3", null, null); }
    public static LOVBean STKATTR3DTLALL() { return lov("STKATTR3DTLALL", "STKATTR3_DTL", "STKATTR3", null, null); }
    public static LOVBean STKATTR4() { return lov("STKATTR4", "STKATTR4", "STKATTR4_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKATTR4CROSSORG() { return lov("STKATTR4CROSSORG", "STKATTR4", "STKATTR4_ID", null, null); }
    public static LOVBean STKATTR4DTL() { return lov("STKATTR4DTL", "STKATTR4_DTL", "STKATTR4", null, null); }
    public static LOVBean STKATTR4DTLALL() { return lov("STKATTR4DTLALL", "STKATTR4_DTL", "STKATTR4", null, null); }
    public static LOVBean STKATTR5() { return lov("STKATTR5", "STKATTR5", "STKATTR5_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKATTR5CROSSORG() { return lov("STKATTR5CROSSORG", "STKATTR5", "STKATTR5_ID", null, null); }
    public static LOVBean STKATTR5DTL() { return lov("STKATTR5DTL", "STKATTR5_DTL", "STKATTR5", null, null); }
    public static LOVBean STKATTR5DTLALL() { return lov("STKATTR5DTLALL", "STKATTR5_DTL", "STKATTR5", null, null); }
    public static LOVBean STKATTRDTL3() { return lov("STKATTRDTL3", "STKATTR3_DTL", "STKATTR3", null, null); }
    public static LOVBean STKATTRDTL4() { return lov("STKATTRDTL4", "STKATTR4_DTL", "STKATTR4", null, null); }
    public static LOVBean STKATTRDTL5() { return lov("STKATTRDTL5", "STKATTR5_DTL", "STKATTR5", null, null); }
    public static LOVBean STKBRANDCROSSORG() { return lov("STKBRANDCROSSORG", "STKBRAND", "BRAND_ID", null, null); }
    public static LOVBean STKCAT1CROSSORG() { return lov("STKCAT1CROSSORG", "STKCAT1", "CAT1_ID", null, null); }
    public static LOVBean STKCAT2CROSSORG() { return lov("STKCAT2CROSSORG", "STKCAT2", "CAT2_ID", null, null); }
    public static LOVBean STKCAT3CROSSORG() { return lov("STKCAT3CROSSORG", "STKCAT3", "CAT3_ID", null, null); }
    public static LOVBean STKCAT4CROSSORG() { return lov("STKCAT4CROSSORG", "STKCAT4", "CAT4_ID", null, null); }
    public static LOVBean STKCAT5CROSSORG() { return lov("STKCAT5CROSSORG", "STKCAT5", "CAT5_ID", null, null); }
    public static LOVBean STKCAT6CROSSORG() { return lov("STKCAT6CROSSORG", "STKCAT6", "CAT6_ID", null, null); }
    public static LOVBean STKCAT7CROSSORG() { return lov("STKCAT7CROSSORG", "STKCAT7", "CAT7_ID", null, null); }
    public static LOVBean STKCAT8CROSSORG() { return lov("STKCAT8CROSSORG", "STKCAT8", "CAT8_ID", null, null); }
    public static LOVBean STKMASATTR1() { return lov("STKMASATTR1", "STKMAS_ATTR1", "STKATTR1", null, null); }
    public static LOVBean STKMASATTR2() { return lov("STKMASATTR2", "STKMAS_ATTR2", "STKATTR2", null, null); }
    public static LOVBean STKMASCHARGE() { return lov("STKMASCHARGE", "STKMAS", "STK_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "LINE_TYPE = 'C'"); }
    public static LOVBean STKMASINVENQ() { return lov("STKMASINVENQ", "STKMAS", "STK_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKBRAND() { return lov("STKSTKBRAND", "STKBRAND", "BRAND_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT1() { return lov("STKSTKCAT1", "STKCAT1", "CAT1_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT2() { return lov("STKSTKCAT2", "STKCAT2", "CAT2_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT3() { return lov("STKSTKCAT3", "STKCAT3", "CAT3_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT4() { return lov("STKSTKCAT4", "STKCAT4", "CAT4_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT5() { return lov("STKSTKCAT5", "STKCAT5", "CAT5_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT6() { return lov("STKSTKCAT6", "STKCAT6", "CAT6_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT7() { return lov("STKSTKCAT7", "STKCAT7", "CAT7_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKSTKCAT8() { return lov("STKSTKCAT8", "STKCAT8", "CAT8_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKUOM() { return lov("STKUOM", "STKUOM", "UOM_ID", null, null); }
    public static LOVBean STKUOMCROSSORG() { return lov("STKUOMCROSSORG", "STKUOM", "UOM_ID", null, null); }
    public static LOVBean STOREMASALL() { return lov("STOREMASALL", "STOREMAS", "STORE_ID", null, null); }
    public static LOVBean STOREMASLOC() { return lov("STOREMASLOC", "STOREMAS_LOC_VIEW", "STORE_ID", "ORG_ID = ?", null); }
    public static LOVBean STOREMASVIEW() { return lov("STOREMASVIEW", "STOREMAS", "STORE_ID", "(ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')", null); }
    public static LOVBean STOREMASVIEWCROSSORG() { return lov("STOREMASVIEWCROSSORG", "STOREMAS", "STORE_ID", null, null); }
    public static LOVBean STOREVIEWDOC() { return lov("STOREVIEWDOC", "STOREMAS", "STORE_ID", "(ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')", null); }
    public static LOVBean STOREVIEWDOCCROSSORG() { return lov("STOREVIEWDOCCROSSORG", "STOREMAS", "STORE_ID", null, null); }
    public static LOVBean SVTYPE() { return lov("SVTYPE", "SVTYPE", "SVTYPE_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean TAX() { return lov("TAX", "EP_TAX", "TAX_ID", "ORG_ID = ?", null); }
    public static LOVBean TERM() { return lov("TERM", "EP_TERM", "TERM_ID", "ORG_ID = ?", null); }
    public static LOVBean CURR() { return lov("CURR", "EP_CURR", "CURR_ID", "ORG_ID = ?", null); }
    public static LOVBean OUTPUTTAXACTIVE() { return lov("OUTPUTTAXACTIVE", "EP_TAX", "TAX_ID", "ORG_ID = ?", "TAX_TYPE = 'O'"); }
    public static LOVBean EPREMARK() { return lov("EPREMARK", "EP_REMARK", "REMARK", null, null); }
    public static LOVBean GLANAID01() { return glana(1); }
    public static LOVBean GLANAID02() { return glana(2); }
    public static LOVBean GLANAID03() { return glana(3); }
    public static LOVBean GLANAID04() { return glana(4); }
    public static LOVBean GLANAID05() { return glana(5); }
    public static LOVBean GLANAID06() { return glana(6); }
    public static LOVBean GLANAID07() { return glana(7); }
    public static LOVBean GLANAID08() { return glana(8); }
    public static LOVBean GLANAID09() { return glana(9); }
    public static LOVBean GLANAID10() { return glana(10); }

    public static LOVBean ACCMAS() { return lov("ACCMAS", "ACCMAS", "ACC_ID", "ORG_ID = ?", null); }
    public static LOVBean CSMAS() { return lov("CSMAS", "CSMAS", "CS_ID", null, null); }
    public static LOVBean CUSTOMEREDIT() { return lov("CUSTOMEREDIT", "CUSTOMER", "CUST_ID", "ORG_ID = ?", null); }
    public static LOVBean DEPT() { return lov("DEPT", "EP_DEPT", "DEPT_ID", "ORG_ID = ?", null); }
    public static LOVBean EMP() { return lov("EMP", "EP_EMP", "EMP_ID", "ORG_ID = ?", null); }
    public static LOVBean INVMOVEALL() { return lov("INVMOVEALL", "INVMOVE", "INVMOVE_ID", null, null); }
    public static LOVBean INVSEGMAS() { return lov("INVSEGMAS", "INV_SEGMAS", "SEG_ID", null, null); }
    public static LOVBean LOC() { return lov("LOC", "EP_LOC", "LOC_ID", null, null); }
    public static LOVBean ORG() { return lov("ORG", "EP_ORG", "ORG_ID", null, null); }
    public static LOVBean STKBRAND() { return lov("STKBRAND", "STKBRAND", "BRAND_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT1() { return lov("STKCAT1", "STKCAT1", "CAT1_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT2() { return lov("STKCAT2", "STKCAT2", "CAT2_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT3() { return lov("STKCAT3", "STKCAT3", "CAT3_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT4() { return lov("STKCAT4", "STKCAT4", "CAT4_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT5() { return lov("STKCAT5", "STKCAT5", "CAT5_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT6() { return lov("STKCAT6", "STKCAT6", "CAT6_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT7() { return lov("STKCAT7", "STKCAT7", "CAT7_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKCAT8() { return lov("STKCAT8", "STKCAT8", "CAT8_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKMAS() { return lov("STKMAS", "STKMAS", "STK_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean STKMASINV() { return lov("STKMASINV", "STKMAS", "STK_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "LINE_TYPE = 'S'"); }
    public static LOVBean STKMASSALESINPUT() { return lov("STKMASSALESINPUT", "STKMAS", "STK_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", "(STATUS_FLG IS NULL OR STATUS_FLG = 'A')"); }
    public static LOVBean STOREMAS() { return lov("STOREMAS", "STOREMAS", "STORE_ID", "ORG_ID = ?", null); }
    public static LOVBean SUPPLIER() { return lov("SUPPLIER", "SUPPLIER", "SUPP_ID", "ORG_ID = ?", null); }
    public static LOVBean SUPPLIERCAT() { return lov("SUPPLIERCAT", "SUPPLIERCAT", "SUPPLIERCAT_ID", "ORG_ID = ?", null); }
    public static LOVBean UOMREFSTK() { return lov("UOMREFSTK", "UOM_VIEW", "UOM", null, null); }
    public static LOVBean USER() { return lov("USER", "EP_USER", "USER_ID", null, null); }
    public static LOVBean VALAREA() { return lov("VALAREA", "VALAREA", "VALAREA_ID", "ORG_ID = ?", null); }
    public static LOVBean VALAREACROSSORG() { return lov("VALAREACROSSORG", "VALAREA", "VALAREA_ID", null, null); }
    public static LOVBean VOUTYPE() { return lov("VOUTYPE", "VOUTYPE", "VOU_TYPE", "ORG_ID = ?", null); }
    public static LOVBean WHBINMAS() { return lov("WHBINMAS", "WHBINMAS", "WHBIN_ID", null, null); }
    public static LOVBean WHMAS() { return lov("WHMAS", "WHMAS", "WH_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean WOMAS_OL() { return lov("WOMAS_OL", "WOMAS", "DOC_ID", "ORG_ID = ?", "STATUS_FLG = 'E'"); }
    public static LOVBean WOTYPE() { return lov("WOTYPE", "WOTYPE", "WOTYPE_ID", null, null); }
    public static LOVBean ZONE() { return lov("ZONE", "EP_ZONE", "ZONE_ID", "(ORG_ID IS NULL OR ORG_ID = ?)", null); }
    public static LOVBean ZONECROSSORG() { return lov("ZONECROSSORG", "EP_ZONE", "ZONE_ID", null, null); }

    private static LOVBean glana(int number) {
        String glanaId = String.format("GLANAID%02d", number);
        return lov(glanaId, "GLANA_DTL", "CODE", "(ORG_ID IS NULL OR ORG_ID = ?)", "GLANA_ID = '" + glanaId + "'");
    }

    private static LOVBean lov(String lovId, String table, String keyColumn, String orgClause, String restriction) {
        String where = orgClause == null ? restriction : restriction == null ? orgClause : orgClause + " AND " + restriction;
        return new LOVBean(lovId, "SELECT * FROM " + table + (where == null ? "" : " WHERE " + where) + " ORDER BY " + keyColumn, keyColumn, restriction);
    }
}
