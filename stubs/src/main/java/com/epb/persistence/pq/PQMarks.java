/* Stand-in for the maker's post-query catalogue (EPB): each mark is the name lookup it names,
 * Table_TargetField: the name found for the row's code. */
package com.epb.persistence.pq;

import com.epb.framework.LookupTransformSupport;
import com.epb.framework.TransformSupport;

public class PQMarks {

    public static TransformSupport Acccustsupp_AccName() { return new LookupTransformSupport("SELECT NAME FROM ACCCUSTSUPP WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"accId", "orgId"}, "accName"); }
    public static TransformSupport Accmas_ContAccName() { return new LookupTransformSupport("SELECT NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"contAcc", "orgId"}, "contAccName"); }
    public static TransformSupport Accmas_CrAccName() { return new LookupTransformSupport("SELECT NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"crAccId", "orgId"}, "crAccName"); }
    public static TransformSupport Accmas_DrAccName() { return new LookupTransformSupport("SELECT NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"drAccId", "orgId"}, "drAccName"); }
    public static TransformSupport Accmas_RefName() { return new LookupTransformSupport("SELECT NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"refId", "orgId"}, "refName"); }
    public static TransformSupport BankmasSub_Name() { return new LookupTransformSupport("SELECT NAME FROM BANKMAS_SUB WHERE BANK_ID = ? AND SUB_BANK_ID = ?", new String[]{"bankId", "subBankId"}, "subBankName"); }
    public static TransformSupport BankmasSub_NameChk() { return new LookupTransformSupport("SELECT NAME FROM BANKMAS_SUB WHERE BANK_ID = ? AND SUB_BANK_ID = ?", new String[]{"chkBankId", "subBankId"}, "subBankNameChk"); }
    public static TransformSupport Bankmas_ChkBankName() { return new LookupTransformSupport("SELECT NAME FROM BANKMAS WHERE BANK_ID = ?", new String[]{"chkBankId"}, "chkBankName"); }
    public static TransformSupport Bankmas_DepositBankName() { return new LookupTransformSupport("SELECT NAME FROM BANKMAS WHERE BANK_ID = ?", new String[]{"depositBankId"}, "depositBankName"); }
    public static TransformSupport Bankmas_Name() { return name("BANKMAS", "bankId", "bankName"); }
    public static TransformSupport Claimmas_Name() { return new LookupTransformSupport("SELECT NAME FROM CLAIMMAS WHERE DOC_ID = ?", new String[]{"claimId"}, "claimName"); }
    public static TransformSupport Costmas_Description() { return new LookupTransformSupport("SELECT DESCRIPTION FROM COSTMAS WHERE COST_ID = ?", new String[]{"costId"}, "costDescription"); }
    public static TransformSupport Crmactivity_Name() { return new LookupTransformSupport("SELECT NAME FROM CRMACTIVITY WHERE ACTIVITY_ID = ?", new String[]{"activityId"}, "activityName"); }
    public static TransformSupport Crmsubject_SubjectName() { return new LookupTransformSupport("SELECT NAME FROM CRMSUBJECT WHERE SUBJECT = ?", new String[]{"subject"}, "subjectName"); }
    public static TransformSupport Csaccmas_DrAccNameX() { return new LookupTransformSupport("SELECT NAME FROM CSACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"drAccId", "orgId"}, "drAccNameX"); }
    public static TransformSupport Customer_VipName() { return new LookupTransformSupport("SELECT NAME FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", new String[]{"vipId", "orgId"}, "vipName"); }
    public static TransformSupport Customercat1_Custcat1Name() { return name("CUSTOMERCAT1", "custcat1Id", "custcat1Name"); }
    public static TransformSupport Epappcharset_TarAppName() { return new LookupTransformSupport("SELECT NAME FROM EPAPPCHARSET WHERE APP_CODE = ?", new String[]{"tarAppCode"}, "tarAppName"); }
    public static TransformSupport EpCity_DcityName() { return new LookupTransformSupport("SELECT NAME FROM EP_CITY WHERE CITY_ID = ?", new String[]{"dcityId"}, "dcityName"); }
    public static TransformSupport EpCity_Name() { return name("EP_CITY", "cityId", "cityName"); }
    public static TransformSupport EpCountry_DcountryName() { return new LookupTransformSupport("SELECT NAME FROM EP_COUNTRY WHERE COUNTRY_ID = ?", new String[]{"dcountryId"}, "dcountryName"); }
    public static TransformSupport EpCountry_Name() { return name("EP_COUNTRY", "countryId", "countryName"); }
    public static TransformSupport EpEmp_Name1() { return new LookupTransformSupport("SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", new String[]{"empId1", "orgId"}, "empName1"); }
    public static TransformSupport EpEmp_Name2() { return new LookupTransformSupport("SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", new String[]{"empId2", "orgId"}, "empName2"); }
    public static TransformSupport EpLoc_Name() { return name("EP_LOC", "locId", "locName"); }
    public static TransformSupport EpOrg_Name() { return name("EP_ORG", "orgId", "orgName"); }
    public static TransformSupport EpState_DstateName() { return new LookupTransformSupport("SELECT NAME FROM EP_STATE WHERE STATE_ID = ?", new String[]{"dstateId"}, "dstateName"); }
    public static TransformSupport EpState_Name() { return name("EP_STATE", "stateId", "stateName"); }
    public static TransformSupport EpZone_DzoneName() { return new LookupTransformSupport("SELECT NAME FROM EP_ZONE WHERE ZONE_ID = ?", new String[]{"dzoneId"}, "dzoneName"); }
    public static TransformSupport EpZone_Name() { return name("EP_ZONE", "zoneId", "zoneName"); }
    public static TransformSupport Pallettype_Name() { return new LookupTransformSupport("SELECT NAME FROM PALLETTYPE WHERE PALLET_TYPE = ?", new String[]{"palletType"}, "palletTypeName"); }
    public static TransformSupport Paytype_Name() { return name("PAYTYPE", "payId", "payName"); }
    public static TransformSupport Plumasall_Name() { return new LookupTransformSupport("SELECT NAME FROM PLUMASALL WHERE PLU_ID = ?", new String[]{"pluId"}, "pluName"); }
    public static TransformSupport Podmas_Name() { return name("PODMAS", "podId", "podName"); }
    public static TransformSupport PosMcCode_HeaddiscMcName() { return new LookupTransformSupport("SELECT NAME FROM POS_MC_CODE WHERE MC_ID = ?", new String[]{"headdiscMcId"}, "headdiscMcName"); }
    public static TransformSupport PosMcCode_McName() { return name("POS_MC_CODE", "mcId", "mcName"); }
    public static TransformSupport PosMcCode_SubMcName() { return new LookupTransformSupport("SELECT NAME FROM POS_MC_CODE WHERE MC_ID = ?", new String[]{"subMcId"}, "subMcName"); }
    public static TransformSupport PosMcGrp_Name() { return name("POS_MC_GRP", "mcgrpId", "mcgrpName"); }
    public static TransformSupport PosPayMethod_Name() { return orgName("POS_PAY_METHOD", "pmId", "pmName"); }
    public static TransformSupport PosReturnMas_Name() { return name("POS_RETURN_MAS", "returnId", "returnName"); }
    public static TransformSupport PosShopCat1_Name() { return name("SHOPCAT1", "shopCat1Id", "shopCat1Name"); }
    public static TransformSupport PosShopCat2_Name() { return name("SHOPCAT2", "shopCat2Id", "shopCat2Name"); }
    public static TransformSupport PosShopCat3_Name() { return name("SHOPCAT3", "shopCat3Id", "shopCat3Name"); }
    public static TransformSupport PosShopCat4_Name() { return name("SHOPCAT4", "shopCat4Id", "shopCat4Name"); }
    public static TransformSupport PosShopCat5_Name() { return name("SHOPCAT5", "shopCat5Id", "shopCat5Name"); }
    public static TransformSupport PosShopCat6_Name() { return name("SHOPCAT6", "shopCat6Id", "shopCat6Name"); }
    public static TransformSupport PosShopCat7_Name() { return name("SHOPCAT7", "shopCat7Id", "shopCat7Name"); }
    public static TransformSupport PosShopCat8_Name() { return name("SHOPCAT8", "shopCat8Id", "shopCat8Name"); }
    public static TransformSupport PosShoptypeMas_Name() { return name("POS_SHOPTYPE_MAS", "shoptypeId", "shoptypeName"); }
    public static TransformSupport PosVipClass_ClassName() { return name("POS_VIP_CLASS", "classId", "className"); }
    public static TransformSupport PosVipMas_Name() { return name("POS_VIP_MAS", "vipId", "vipName"); }
    public static TransformSupport Pptype_Name() { return name("PPTYPE", "pptypeId", "pptypeName"); }
    public static TransformSupport Purtype_Name() { return orgName("PURTYPE", "purtypeId", "purtypeName"); }
    public static TransformSupport Projmas_Name() { return name("PROJMAS", "projId", "projName"); }
    public static TransformSupport EpUser_Name() { return name("EP_USER", "userId", "userName"); }
    public static TransformSupport EpEmp_Name() { return orgName("EP_EMP", "empId", "empName"); }
    public static TransformSupport EpDept_Name() { return orgName("EP_DEPT", "deptId", "deptName"); }
    public static TransformSupport EpTerm_Name() { return orgName("EP_TERM", "termId", "termName"); }
    public static TransformSupport Shopcat1_Name() { return name("SHOPCAT1", "cat1Id", "cat1Name"); }
    public static TransformSupport Shopcat2_Name() { return name("SHOPCAT2", "cat2Id", "cat2Name"); }
    public static TransformSupport Shopcat3_Name() { return name("SHOPCAT3", "cat3Id", "cat3Name"); }
    public static TransformSupport Shopcat4_Name() { return name("SHOPCAT4", "cat4Id", "cat4Name"); }
    public static TransformSupport Shopcat5_Name() { return name("SHOPCAT5", "cat5Id", "cat5Name"); }
    public static TransformSupport Shopcat6_Name() { return name("SHOPCAT6", "cat6Id", "cat6Name"); }
    public static TransformSupport Shopcat7_Name() { return name("SHOPCAT7", "cat7Id", "cat7Name"); }
    public static TransformSupport Shopcat8_Name() { return name("SHOPCAT8", "cat8Id", "cat8Name"); }
    public static TransformSupport Stkmas_Model() { return new LookupTransformSupport("SELECT MODEL FROM STKMAS WHERE STK_ID = ?", new String[]{"stkId"}, "stkModel"); }
    public static TransformSupport Stkuom_Name() { return new LookupTransformSupport("SELECT NAME FROM STKUOM WHERE UOM_ID = ?", new String[]{"uom"}, "uomName"); }
    public static TransformSupport Stkuom_UomName() { return new LookupTransformSupport("SELECT NAME FROM STKUOM WHERE UOM_ID = ?", new String[]{"uom"}, "uomName"); }
    public static TransformSupport GlanaDtl_AnaId1Name() { return glana(1); }
    public static TransformSupport GlanaDtl_AnaId2Name() { return glana(2); }
    public static TransformSupport GlanaDtl_AnaId3Name() { return glana(3); }
    public static TransformSupport GlanaDtl_AnaId4Name() { return glana(4); }
    public static TransformSupport GlanaDtl_AnaId5Name() { return glana(5); }
    public static TransformSupport GlanaDtl_AnaId6Name() { return glana(6); }
    public static TransformSupport GlanaDtl_AnaId7Name() { return glana(7); }
    public static TransformSupport GlanaDtl_AnaId8Name() { return glana(8); }
    public static TransformSupport GlanaDtl_AnaId9Name() { return glana(9); }
    public static TransformSupport GlanaDtl_AnaId10Name() { return glana(10); }

    public static TransformSupport Accmas_CostAccName() { return new LookupTransformSupport("SELECT ACC_NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"costAccId", "orgId"}, "costAccName"); }
    public static TransformSupport Accmas_StkAccName() { return new LookupTransformSupport("SELECT ACC_NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", new String[]{"stkAccId", "orgId"}, "stkAccName"); }
    public static TransformSupport Crmcampaign_Name() { return name("CRMCAMPAIGN", "crmcampaignId", "crmcampaignName"); }
    public static TransformSupport Csmas_Name() { return name("CSMAS", "csId", "csName"); }
    public static TransformSupport Customer_ConsignCustName() { return new LookupTransformSupport("SELECT NAME FROM CUSTOMER WHERE CUST_ID = ?", new String[]{"consignCustId"}, "consignCustName"); }
    public static TransformSupport Customer_Name() { return new LookupTransformSupport("SELECT NAME FROM CUSTOMER WHERE CUST_ID = ?", new String[]{"custId"}, "custName"); }
    public static TransformSupport Epappcharset_SrcAppName() { return new LookupTransformSupport("SELECT NAME FROM EPAPPCHARSET WHERE APP_CODE = ?", new String[]{"srcAppCode"}, "srcAppName"); }
    public static TransformSupport Epappcharset_SrcCodeName() { return new LookupTransformSupport("SELECT NAME FROM EPAPPCHARSET WHERE APP_CODE = ?", new String[]{"srcCode"}, "srcCodeName"); }
    public static TransformSupport EpApp_SrcAppName() { return new LookupTransformSupport("SELECT NAME FROM EPAPPCHARSET WHERE APP_CODE = ?", new String[]{"srcAppCode"}, "srcAppName"); }
    public static TransformSupport EpLoc_SalesmasLocName() { return new LookupTransformSupport("SELECT NAME FROM EP_LOC WHERE LOC_ID = ?", new String[]{"salesmasLocId"}, "salesmasLocName"); }
    public static TransformSupport Epbmas_FromEpbName() { return new LookupTransformSupport("SELECT NAME FROM EPBMAS WHERE EPB_ID = ?", new String[]{"fromEpbId"}, "fromEpbName"); }
    public static TransformSupport Epbmas_ToEpbName() { return new LookupTransformSupport("SELECT NAME FROM EPBMAS WHERE EPB_ID = ?", new String[]{"toEpbId"}, "toEpbName"); }
    public static TransformSupport EpTerm_NewTermName() { return new LookupTransformSupport("SELECT NAME FROM EP_TERM WHERE TERM_ID = ? AND ORG_ID = ?", new String[]{"newTermId", "orgId"}, "newTermName"); }
    public static TransformSupport InvSegmas_Name() { return name("INV_SEGMAS", "segId", "segName"); }
    public static TransformSupport Invmove_Name() { return name("INVMOVE", "invmoveId", "invmoveName"); }
    public static TransformSupport Invtrntype_Name() { return name("INVTRNTYPE", "invtrntypeId", "invtrntypeName"); }
    public static TransformSupport Marking_Name() { return name("MARKING", "markingId", "markingName"); }
    public static TransformSupport Mlvessel_Name() { return name("MLVESSEL", "mlvesselId", "mlvesselName"); }
    public static TransformSupport Optmas_Description() { return new LookupTransformSupport("SELECT DESCRIPTION FROM OPTMAS WHERE OPT_ID = ?", new String[]{"optId"}, "optDescription"); }
    public static TransformSupport PosShopMas_ShopName() { return new LookupTransformSupport("SELECT NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?", new String[]{"shopId"}, "shopName"); }
    public static TransformSupport PosShopMas_ShopName1() { return new LookupTransformSupport("SELECT NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?", new String[]{"shopId1"}, "shopName1"); }
    public static TransformSupport PosShopMas_ShopName2() { return new LookupTransformSupport("SELECT NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?", new String[]{"shopId2"}, "shopName2"); }
    public static TransformSupport Stkattr3Dtl_Name() { return new LookupTransformSupport("SELECT NAME FROM STKATTR3_DTL WHERE STKATTR3 = ?", new String[]{"stkattr3"}, "stkattr3Name"); }
    public static TransformSupport Stkattr4Dtl_Name() { return new LookupTransformSupport("SELECT NAME FROM STKATTR4_DTL WHERE STKATTR4 = ?", new String[]{"stkattr4"}, "stkattr4Name"); }
    public static TransformSupport Stkattr5Dtl_Name() { return new LookupTransformSupport("SELECT NAME FROM STKATTR5_DTL WHERE STKATTR5 = ?", new String[]{"stkattr5"}, "stkattr5Name"); }
    public static TransformSupport Stkbrand_Name() { return name("STKBRAND", "brandId", "brandName"); }
    public static TransformSupport Stkcat1_Name() { return name("STKCAT1", "cat1Id", "cat1Name"); }
    public static TransformSupport Stkcat2_Name() { return name("STKCAT2", "cat2Id", "cat2Name"); }
    public static TransformSupport Stkcat3_Name() { return name("STKCAT3", "cat3Id", "cat3Name"); }
    public static TransformSupport Stkcat4_Name() { return name("STKCAT4", "cat4Id", "cat4Name"); }
    public static TransformSupport Stkcat5_Name() { return name("STKCAT5", "cat5Id", "cat5Name"); }
    public static TransformSupport Stkcat6_Name() { return name("STKCAT6", "cat6Id", "cat6Name"); }
    public static TransformSupport Stkcat7_Name() { return name("STKCAT7", "cat7Id", "cat7Name"); }
    public static TransformSupport Stkcat8_Name() { return name("STKCAT8", "cat8Id", "cat8Name"); }
    public static TransformSupport StkmasAttr1_Name() { return new LookupTransformSupport("SELECT NAME FROM STKATTR1_DTL WHERE STKATTR1 = ?", new String[]{"stkattr1"}, "stkattr1Name"); }
    public static TransformSupport StkmasAttr2_Name() { return new LookupTransformSupport("SELECT NAME FROM STKATTR2_DTL WHERE STKATTR2 = ?", new String[]{"stkattr2"}, "stkattr2Name"); }
    public static TransformSupport Stkmas_Name() { return name("STKMAS", "stkId", "stkName"); }
    public static TransformSupport Stkmas_Name1() { return new LookupTransformSupport("SELECT NAME FROM STKMAS WHERE STK_ID = ?", new String[]{"stkId1"}, "stkName1"); }
    public static TransformSupport Stkmas_Name2() { return new LookupTransformSupport("SELECT NAME FROM STKMAS WHERE STK_ID = ?", new String[]{"stkId2"}, "stkName2"); }
    public static TransformSupport Stkmas_NameLang() { return new LookupTransformSupport("SELECT NAME_LANG FROM STKMAS WHERE STK_ID = ?", new String[]{"stkId"}, "stkNameLang"); }
    public static TransformSupport Stkmas_RefStkNameLang() { return new LookupTransformSupport("SELECT NAME_LANG FROM STKMAS WHERE STK_ID = ?", new String[]{"refStkId"}, "refStkNameLang"); }
    public static TransformSupport Stkmas_SrcChgStkName() { return new LookupTransformSupport("SELECT NAME FROM STKMAS WHERE STK_ID = ?", new String[]{"srcChgStkId"}, "srcChgStkName"); }
    public static TransformSupport Stkuom_UomIdName() { return new LookupTransformSupport("SELECT NAME FROM STKUOM WHERE UOM_ID = ?", new String[]{"uomId"}, "uomIdName"); }
    public static TransformSupport Storemas_Name() { return name("STOREMAS", "storeId", "storeName"); }
    public static TransformSupport Storemas_StoreName1() { return new LookupTransformSupport("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?", new String[]{"storeId1"}, "storeName1"); }
    public static TransformSupport Storemas_StoreName2() { return new LookupTransformSupport("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?", new String[]{"storeId2"}, "storeName2"); }
    public static TransformSupport Storemas_ToStoreName() { return new LookupTransformSupport("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?", new String[]{"toStoreId"}, "toStoreName"); }
    public static TransformSupport Supplier_Name() { return new LookupTransformSupport("SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ?", new String[]{"suppId"}, "suppName"); }
    public static TransformSupport Suppliercat_Name() { return name("SUPPLIERCAT", "suppliercatId", "suppliercatName"); }
    public static TransformSupport Svtype_Name() { return name("SVTYPE", "svtypeId", "svtypeName"); }
    public static TransformSupport Valarea_Name() { return name("VALAREA", "valareaId", "valareaName"); }
    public static TransformSupport VipSource_Name() { return name("VIP_SOURCE", "sourceId", "sourceName"); }
    public static TransformSupport VipSource_PosSourceName() { return new LookupTransformSupport("SELECT NAME FROM VIP_SOURCE WHERE SOURCE_ID = ?", new String[]{"posSourceId"}, "posSourceName"); }
    public static TransformSupport Voutype_Name() { return new LookupTransformSupport("SELECT NAME FROM VOUTYPE WHERE VOU_TYPE = ? AND ORG_ID = ?", new String[]{"vouType", "orgId"}, "vouTypeName"); }
    public static TransformSupport Whmas_Name() { return name("WHMAS", "whId", "whName"); }
    public static TransformSupport Whowner_Name() { return name("WHOWNER", "whownerId", "whownerName"); }
    public static TransformSupport Wotype_Description() { return new LookupTransformSupport("SELECT DESCRIPTION FROM WOTYPE WHERE WOTYPE_ID = ?", new String[]{"wotypeId"}, "wotypeDescription"); }

    private static TransformSupport glana(int number) {
        return new LookupTransformSupport(String.format("SELECT NAME FROM GLANA_DTL WHERE GLANA_ID = 'GLANAID%02d' AND CODE = ?", number),
                new String[]{"anaId" + number}, "anaId" + number + "Name");
    }

    private static TransformSupport name(String table, String keyField, String targetField) {
        return new LookupTransformSupport("SELECT NAME FROM " + table + " WHERE " + toColumn(keyField) + " = ?", new String[]{keyField}, targetField);
    }

    private static TransformSupport orgName(String table, String keyField, String targetField) {
        return new LookupTransformSupport("SELECT NAME FROM " + table + " WHERE " + toColumn(keyField) + " = ? AND ORG_ID = ?", new String[]{keyField, "orgId"}, targetField);
    }

    private static String toColumn(String field) {
        return com.epb.persistence.EntityPersistence.toColumnName(field);
    }
}
