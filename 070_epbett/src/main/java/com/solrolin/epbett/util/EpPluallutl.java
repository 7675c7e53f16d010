/*
 * Resolves a PLU code into a PluBean of stock master data, and turns a stock id plus up to five
 * attributes back into a PLU code. The deprecated static methods each build a stateless instance
 * and delegate to one private method. A code lookup tries PLUMASALL first, then splitting the code
 * on the attrsepFormat setting into a stock id and attributes checked against STKMAS, then
 * PLUMASALL again with a 13-character code cut to its first 12, and last the STKBRAND barcode
 * patterns. The reverse lookup queries PLUMAS, then the STKMAS barcodes, then joins the parts with
 * the separator. Each private method catches its own failures and ends in null or a fallback
 * string.
 */
package com.solrolin.epbett.util;

import com.epb.beans.Plumasall;
import com.epb.pst.entity.Plumas;
import com.epb.pst.entity.Stkbrand;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasAttr1;
import com.epb.pst.entity.StkmasAttr2;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.internal.EpPluCheck;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Has no fields, so the instance each static method creates carries no state between calls; the
 * system settings are read again on every call.
 */
public class EpPluallutl {

    /**
     * Looks up a PluBean by pluId: first in PLUMASALL, then (when attrValidate is not Y) by splitting the pluId
     * on the attrsepFormat separator into stkId and stock attributes, then by the first 12 characters of a
     * 13 character pluId, and finally through the brand barcode patterns.
     */
    @Deprecated
    public static PluBean getPluallutl(String orgId, String locId, String pluId, String errAlertFlg) {
        EpPluallutl epPluallutl = new EpPluallutl();
        return epPluallutl.doGetPluallutl(orgId, locId, pluId, errAlertFlg, false);
    }

    /**
     * Same lookup chain as getPluallutl, but the PLUMASALL and STKMAS queries in the first three
     * steps keep only rows whose STATUS_FLG is in the list built by
     * EpbCommonSysUtility.getInvItemStatus. The brand-pattern step applies no status filter.
     */
    @Deprecated
    public static PluBean getPluInvutl(String orgId, String locId, String pluId, String errAlertFlg) {
        EpPluallutl epPluallutl = new EpPluallutl();
        return epPluallutl.doGetPluallutl(orgId, locId, pluId, errAlertFlg, true);
    }

    /**
     * Passes a null original PLU, so when several PLUMAS rows match the stock and attributes, the
     * one with the lowest PLU_ID is returned.
     */
    @Deprecated
    public static String getPluId(ApplicationHomeVariable vApplicationHomeVariable,
            String stkId, String stkattr1, String stkattr2, String stkattr3,
            String stkattr4, String stkattr5) {
        EpPluallutl epPluallutl = new EpPluallutl();
        return epPluallutl.doGetPluId(vApplicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3,
                stkattr4, stkattr5, null);
    }

    /**
     * When several PLUMAS rows match, the row whose PLU_ID equals oriPluId is preferred over the
     * lowest one. The STKMAS barcode and separator-joining fallbacks still apply when no row
     * matches.
     */
    @Deprecated
    public static String getPluId(ApplicationHomeVariable applicationHomeVariable, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, String oriPluId) {

        EpPluallutl epPluallutl = new EpPluallutl();
        return epPluallutl.doGetPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, oriPluId);

    }

    /**
     * Unlike getPluId, this tries no barcode or joining fallback: with no matching PLUMAS row, or
     * on any exception, it returns oriPluId unchanged.
     */
    @Deprecated
    public static String getPlumasPluId(ApplicationHomeVariable applicationHomeVariable, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, String oriPluId) {

        EpPluallutl epPluallutl = new EpPluallutl();
        return epPluallutl.doGetPlumasPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, oriPluId);

    }

    /**
     * Decodes pluId against the STKBRAND barcode patterns only. It returns null when the STKBRAND
     * SCANCONT setting is not Y or when no pattern yields a stock that exists.
     */
    @Deprecated
    public static PluBean getBrandPluBean(ApplicationHomeVariable vApplicationHomeVariable, String pluId) {
        EpPluallutl epPluallutl = new EpPluallutl();
        return epPluallutl.doGetBrandPluBean(vApplicationHomeVariable, pluId);
    }

    /**
     * Runs the four lookup steps in order and returns the first bean found. invStatusCont adds the
     * inventory status filter. The split step can return null early when EpPluCheck rejects the
     * attributes. Any Throwable is logged, shown to the user, and turned into null.
     */
    private PluBean doGetPluallutl(String orgId, String locId, String pluId, String errAlertFlg, boolean invStatusCont) {
        try {

            // An unset separator becomes the empty string, so the indexOf test below still runs
            // without a null check.
            String sysSettingAttrsepFormatValue = EpbCommonQueryUtility.getSetting("attrsepFormat") == null ? "" : EpbCommonQueryUtility.getSetting("attrsepFormat");
            String sysSettingAttrValidate = EpbCommonQueryUtility.getSetting("attrValidate");

            // An unset attrValidate counts as "N", so the attribute-splitting step runs unless the
            // setting is explicitly something else.
            sysSettingAttrValidate = sysSettingAttrValidate == null ? "N" : sysSettingAttrValidate;

            // This home variable carries the STKMAS app code, org and location. The status and
            // category helpers read it, and so do the later PLU-id and brand lookups.
            ApplicationHomeVariable vApplicationHomeVariable = new ApplicationHomeVariable();
            vApplicationHomeVariable.setHomeAppCode("STKMAS");
            vApplicationHomeVariable.setHomeOrgId(orgId);
            vApplicationHomeVariable.setHomeLocId(locId);

            // An empty status clause means the queries below add no STATUS_FLG condition at all.
            String statusClause = invStatusCont
                    ? EpbCommonSysUtility.getInvItemStatus(vApplicationHomeVariable)
                    : "";

            // Separate category restrictions are built for PLUMASALL and STKMAS. Each is spliced
            // verbatim onto the end of its WHERE clause.
            String userControlCatClause = EpbCommonQueryUtility.getUserControlCatClause(vApplicationHomeVariable, "PLUMASALL");
            String userControlCatClauseForStkmas = EpbCommonQueryUtility.getUserControlCatClause(vApplicationHomeVariable, "STKMAS");

            // A non-null result is returned at once, even if its stock id is empty; only the
            // 13-character retry below insists on a stock id.
            PluBean pluBean = getPlumasPluBean(orgId, pluId, errAlertFlg, statusClause, userControlCatClause, userControlCatClauseForStkmas);
            if (pluBean != null) {
                return pluBean;
            }

            // Attribute splitting is skipped entirely when attrValidate is anything other than
            // "N".
            if ("N".equals(sysSettingAttrValidate)) {
                String[] strs = new String[6];
                if (pluId.indexOf(sysSettingAttrsepFormatValue) > -1) {
                    // The separator is first replaced by "^" so a regex split can be used whatever
                    // characters the separator holds. The -1 limit keeps empty fields. For
                    // example, with separator "-", "ABC-RED-L" gives ["ABC","RED","L"] and
                    // "ABC--L" gives ["ABC","","L"].
                    String pluIdTemp = pluId.replace(sysSettingAttrsepFormatValue, "^");

                    strs = pluIdTemp.split("\\^", -1);

                    // Looks the first segment up as a stock id. It uses the same org rule as
                    // PLUMASALL: no org, the given org, or that org's master org from EP_ORG. It
                    // also uses the same status and category limits.
                    String sql = "SELECT * FROM STKMAS WHERE STK_ID = ? "
                            + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                            + ((statusClause != null && !"".equals(statusClause)) ? (" AND STATUS_FLG IN (" + statusClause + ") ") : "")
                            + userControlCatClauseForStkmas;

                    Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(
                            Stkmas.class, sql, Arrays.asList(strs[0], orgId, orgId));

                    // With no stock found, the code falls through to the 13-character retry and
                    // then the brand lookup.
                    if (stkmas != null) {
                        pluBean = new PluBean();
                        pluBean.setPluId(pluId);
                        pluBean.setStkId(stkmas.getStkId() == null ? "" : stkmas.getStkId()); // Stk ID
                        pluBean.setName(stkmas.getName() == null ? "" : stkmas.getName()); // Stk Name
                        pluBean.setLineType(stkmas.getLineType() == null ? "" : stkmas.getLineType().toString());
                        pluBean.setModel(stkmas.getModel() == null ? "" : stkmas.getModel());
                        pluBean.setUomId(stkmas.getUomId() == null ? "" : stkmas.getUomId());
                        pluBean.setCat1Id(stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id());
                        pluBean.setCat2Id(stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id());
                        pluBean.setCat3Id(stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id());
                        pluBean.setCat4Id(stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id());
                        pluBean.setCat5Id(stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id());
                        pluBean.setCat6Id(stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id());
                        pluBean.setCat7Id(stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id());
                        pluBean.setCat8Id(stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id());
                        pluBean.setBrandId(stkmas.getBrandId() == null ? "" : stkmas.getBrandId());

                        pluBean.setListPrice(stkmas.getListPrice()); //List Price
                        pluBean.setNetPrice(stkmas.getNetPrice());  //NetPrice
                        pluBean.setDiscChr(stkmas.getDiscChr());
                        pluBean.setDiscNum(stkmas.getDiscNum());
                        pluBean.setMinPrice(stkmas.getMinPrice());

                        pluBean.setRetailListPrice(stkmas.getRetailListPrice());
                        pluBean.setRetailNetPrice(stkmas.getRetailNetPrice());
                        pluBean.setRetailDiscChr(stkmas.getRetailDiscChr());
                        pluBean.setRetailDiscNum(stkmas.getRetailDiscNum());
                        pluBean.setRetailMinPrice(stkmas.getRetailMinPrice());

                        // Non-empty segments 1 to 5 are renumbered consecutively from 1, so empty
                        // segments are dropped. "ABC--L" maps {1:"L"}. Segments after the sixth
                        // split field are ignored.
                        Map<Integer, String> stkattrSegMapping = new HashMap<Integer, String>();

                        String stkattrSeg1 = strs.length > 1 ? strs[1] == null ? "" : strs[1] : "";
                        String stkattrSeg2 = strs.length > 2 ? strs[2] == null ? "" : strs[2] : "";
                        String stkattrSeg3 = strs.length > 3 ? strs[3] == null ? "" : strs[3] : "";
                        String stkattrSeg4 = strs.length > 4 ? strs[4] == null ? "" : strs[4] : "";
                        String stkattrSeg5 = strs.length > 5 ? strs[5] == null ? "" : strs[5] : "";

                        // segCount counts the non-empty attribute segments. needStkattrCount
                        // counts the attribute slots this stock uses. A slot counts as used when
                        // its flag is Y or its attribute id is set.
                        int segCount = 0;
                        int needStkattrCount = 0;

                        if (!stkattrSeg1.equals("")) {
                            stkattrSegMapping.put(++segCount, stkattrSeg1);
                        }

                        if (!stkattrSeg2.equals("")) {
                            stkattrSegMapping.put(++segCount, stkattrSeg2);
                        }

                        if (!stkattrSeg3.equals("")) {
                            stkattrSegMapping.put(++segCount, stkattrSeg3);
                        }

                        if (!stkattrSeg4.equals("")) {
                            stkattrSegMapping.put(++segCount, stkattrSeg4);
                        }

                        if (!stkattrSeg5.equals("")) {
                            stkattrSegMapping.put(++segCount, stkattrSeg5);
                        }

                        if (segCount > 0) {
                            if (((stkmas.getStkattr1Flg() == null ? new Character('N') : stkmas.getStkattr1Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr1Id() == null ? "" : stkmas.getStkattr1Id() ).equals(""))) {
                                needStkattrCount++;
                            }

                            if (((stkmas.getStkattr2Flg() == null ? new Character('N') : stkmas.getStkattr2Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr2Id() == null ? "" : stkmas.getStkattr2Id() ).equals(""))) {
                                needStkattrCount++;
                            }

                            if (((stkmas.getStkattr3Flg() == null ? new Character('N') : stkmas.getStkattr3Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr3Id() == null ? "" : stkmas.getStkattr3Id() ).equals(""))) {
                                needStkattrCount++;
                            }

                            if (((stkmas.getStkattr4Flg() == null ? new Character('N') : stkmas.getStkattr4Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr4Id() == null ? "" : stkmas.getStkattr4Id() ).equals(""))) {
                                needStkattrCount++;
                            }

                            if (((stkmas.getStkattr5Flg() == null ? new Character('N') : stkmas.getStkattr5Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr5Id() == null ? "" : stkmas.getStkattr5Id() ).equals(""))) {
                                needStkattrCount++;
                            }
                        }

                        // There are three cases. With no segments, all attributes are blank. With
                        // no more segments than used slots, segments fill the used slots in order.
                        // With more segments than used slots, they are placed by position 1 to 5.
                        if (segCount <= 0) {
                            pluBean.setStkattr1("");
                            pluBean.setStkattr2("");
                            pluBean.setStkattr3("");
                            pluBean.setStkattr4("");
                            pluBean.setStkattr5("");

                        } else if (segCount <= needStkattrCount) {

                            // segCount is reused as a cursor into the mapping. For example, with
                            // slots 1 and 3 used and segments {1:"RED",2:"L"}, stkattr1 gets "RED"
                            // and stkattr3 gets "L", while stkattr2, stkattr4 and stkattr5 are not
                            // set here.
                            segCount = 0;

                            if (((stkmas.getStkattr1Flg() == null ? new Character('N') : stkmas.getStkattr1Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr1Id() == null ? "" : stkmas.getStkattr1Id() ).equals(""))) {

                                segCount++;

                                pluBean.setStkattr1(stkattrSegMapping.get(segCount) == null ? "" : stkattrSegMapping.get(segCount));
                            }

                            if (((stkmas.getStkattr2Flg() == null ? new Character('N') : stkmas.getStkattr2Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr2Id() == null ? "" : stkmas.getStkattr2Id() ).equals(""))) {

                                segCount++;

                                pluBean.setStkattr2(stkattrSegMapping.get(segCount) == null ? "" : stkattrSegMapping.get(segCount));
                            }

                            if (((stkmas.getStkattr3Flg() == null ? new Character('N') : stkmas.getStkattr3Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr3Id() == null ? "" : stkmas.getStkattr3Id() ).equals(""))) {

                                segCount++;

                                pluBean.setStkattr3(stkattrSegMapping.get(segCount) == null ? "" : stkattrSegMapping.get(segCount));
                            }

                            if (((stkmas.getStkattr4Flg() == null ? new Character('N') : stkmas.getStkattr4Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr4Id() == null ? "" : stkmas.getStkattr4Id() ).equals(""))) {

                                segCount++;

                                pluBean.setStkattr4(stkattrSegMapping.get(segCount) == null ? "" : stkattrSegMapping.get(segCount));
                            }

                            if (((stkmas.getStkattr5Flg() == null ? new Character('N') : stkmas.getStkattr5Flg())).equals(new Character('Y'))
                                    || !(( stkmas.getStkattr5Id() == null ? "" : stkmas.getStkattr5Id() ).equals(""))) {

                                segCount++;

                                pluBean.setStkattr5(stkattrSegMapping.get(segCount) == null ? "" : stkattrSegMapping.get(segCount));
                            }

                        } else {
                            // More segments than used slots: for example, three segments for a
                            // stock using two slots puts them in stkattr1 to stkattr3 unchanged,
                            // leaving the check below to judge them.
                            pluBean.setStkattr1(stkattrSegMapping.get(1) == null ? "" : stkattrSegMapping.get(1));
                            pluBean.setStkattr2(stkattrSegMapping.get(2) == null ? "" : stkattrSegMapping.get(2));
                            pluBean.setStkattr3(stkattrSegMapping.get(3) == null ? "" : stkattrSegMapping.get(3));
                            pluBean.setStkattr4(stkattrSegMapping.get(4) == null ? "" : stkattrSegMapping.get(4));
                            pluBean.setStkattr5(stkattrSegMapping.get(5) == null ? "" : stkattrSegMapping.get(5));

                        }

                        // The attribute ids come from the stock master whatever segments were
                        // parsed.
                        pluBean.setStkattr1Id(stkmas.getStkattr1Id() == null ? "" : stkmas.getStkattr1Id());
                        pluBean.setStkattr2Id(stkmas.getStkattr2Id() == null ? "" : stkmas.getStkattr2Id());
                        pluBean.setStkattr3Id(stkmas.getStkattr3Id() == null ? "" : stkmas.getStkattr3Id());
                        pluBean.setStkattr4Id(stkmas.getStkattr4Id() == null ? "" : stkmas.getStkattr4Id());
                        pluBean.setStkattr5Id(stkmas.getStkattr5Id() == null ? "" : stkmas.getStkattr5Id());

                        pluBean.setUnitWeightUom(stkmas.getUnitWeightUom() == null ? "" : stkmas.getUnitWeightUom());
                        // Missing weight and volume become zero so callers can do arithmetic
                        // without null checks.
                        pluBean.setUnitWeight(stkmas.getUnitWeight() == null ? BigDecimal.ZERO : stkmas.getUnitWeight()); // Unit
                        pluBean.setVolumn(stkmas.getVolumn() == null ? BigDecimal.ZERO : stkmas.getVolumn());         // Volumn
                        pluBean.setLeadTime(stkmas.getLeadTime()); //Lead Time
                        pluBean.setSrnContFlg(stkmas.getSrnContFlg() == null ? "N" : stkmas.getSrnContFlg().toString()); //Cont Ser Flg
                        pluBean.setRefFlg1(stkmas.getRefFlg1() == null ? "N" : stkmas.getRefFlg1().toString()); //CONT Ref Flg1
                        pluBean.setRefFlg2(stkmas.getRefFlg2() == null ? "N" : stkmas.getRefFlg2().toString()); //CONT Ref Flg2
                        pluBean.setRefFlg3(stkmas.getRefFlg3() == null ? "N" : stkmas.getRefFlg3().toString()); //CONT Ref Flg3
                        pluBean.setRefFlg4(stkmas.getRefFlg4() == null ? "N" : stkmas.getRefFlg4().toString()); //CONT Ref Flg4
                        pluBean.setSuomId(stkmas.getSuomId() == null ? "" : stkmas.getSuomId());
                        pluBean.setPuomId(stkmas.getPuomId() == null ? "" : stkmas.getPuomId());
                        // Missing attribute and B2B flags default to 'N', the same default used
                        // when counting used slots above.
                        pluBean.setStkattr1Flg(stkmas.getStkattr1Flg() == null ? new Character('N') : stkmas.getStkattr1Flg());
                        pluBean.setStkattr2Flg(stkmas.getStkattr2Flg() == null ? new Character('N') : stkmas.getStkattr2Flg());
                        pluBean.setStkattr3Flg(stkmas.getStkattr3Flg() == null ? new Character('N') : stkmas.getStkattr3Flg());
                        pluBean.setStkattr4Flg(stkmas.getStkattr4Flg() == null ? new Character('N') : stkmas.getStkattr4Flg());
                        pluBean.setStkattr5Flg(stkmas.getStkattr5Flg() == null ? new Character('N') : stkmas.getStkattr5Flg());
                        pluBean.setB2bFlg(stkmas.getB2bFlg() == null ? new Character('N') : stkmas.getB2bFlg());
                        pluBean.setHsId(stkmas.getHsId());
                        pluBean.setHsName(stkmas.getHsName());

                        // Either check failing returns null from the whole lookup, without trying
                        // the 13-character or brand steps.
                        if (!EpPluCheck.getCheckStkAttribute(pluBean, errAlertFlg)) {
                            return null;
                        }

                        if (!EpPluCheck.getCheckStkAttributeMaster(orgId, pluBean, errAlertFlg)) {
                            return null;
                        }

                        // The bean keeps the typed code as pluId. newPluId becomes an existing
                        // PLUMAS code for this stock and attribute set, preferring one equal to
                        // the typed code, and otherwise stays the typed code.
                        pluBean.setNewPluId(
                                doGetPlumasPluId(vApplicationHomeVariable, pluBean.getStkId(),
                                        pluBean.getStkattr1(), pluBean.getStkattr2(),
                                        pluBean.getStkattr3(), pluBean.getStkattr4(),
                                        pluBean.getStkattr5(), pluId));
                        return pluBean;
                    }
                }
            }

            // Only a code of exactly 13 characters is retried, using its first 12 characters
            // against PLUMASALL with the same filters.
            if (pluId.length() == 13) {
                String newPluId = pluId.substring(0, 12);
                pluBean = getPlumasPluBean(orgId, newPluId, errAlertFlg, statusClause, userControlCatClause, userControlCatClauseForStkmas);
            }
            // A retried PLUMASALL match is accepted only if it carries a stock id.
            if (pluBean != null && pluBean.getStkId() != null && pluBean.getStkId().length() != 0) {
                return pluBean;
            } else {
                // Falls back to the brand patterns with the full original code. This goes through
                // the static wrapper, which creates another instance.
                return getBrandPluBean(vApplicationHomeVariable, pluId);
            }
        } catch (Throwable ex) {
            // The exception is logged at the globally configured level and shown through the
            // messenger before null is returned.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return null;
        }
    }

    /**
     * Builds a bean from the lowest matching PLUMASALL row. It adds flags, UOMs and prices from
     * STKMAS when the row names a stock. It returns null when there is no row, when the named
     * stock is not visible under the filters, when EpPluCheck rejects the attributes, or on any
     * exception.
     */
    private PluBean getPlumasPluBean(String orgId, String pluId, String errAlertFlg, String statusClause, String userControlCatClause, String userControlCatClauseForStkmas) {
        String sql = null;

        try {
            // The ORG_ID condition accepts shared rows with an empty or null org, rows of the
            // given org, and rows of its master org. Ascending PLU_ID order decides which row is
            // used when several qualify.
            sql = "SELECT * FROM PLUMASALL WHERE PLU_ID = ? "
                    + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                    + ((statusClause != null && !"".equals(statusClause)) ? (" AND STATUS_FLG IN (" + statusClause + ") ") : "")
                    + userControlCatClause + "ORDER BY PLU_ID ASC";
            List<Plumasall> plumasalls = EpbApplicationUtility.getEntityBeanResultList(Plumasall.class, sql, Arrays.asList(pluId, orgId, orgId));

            if (plumasalls != null && plumasalls.size() > 0) {

                PluBean pluBean = new PluBean();
                // Only the first row is used; any others matching the same code are ignored.
                Plumasall plumasall = plumasalls.get(0);

                pluBean.setPluId(plumasall.getPluId() == null ? "" : plumasall.getPluId());
                // A direct match needs no canonical code, so newPluId is simply the matched
                // PLU_ID.
                pluBean.setNewPluId(plumasall.getPluId() == null ? "" : plumasall.getPluId());
                pluBean.setStkId(plumasall.getStkId() == null ? "" : plumasall.getStkId());
                pluBean.setName(plumasall.getName() == null ? "" : plumasall.getName());
                pluBean.setLineType(plumasall.getLineType() == null ? "" : plumasall.getLineType().toString());
                pluBean.setModel(plumasall.getModel() == null ? "" : plumasall.getModel());
                pluBean.setUomId(plumasall.getUomId() == null ? "" : plumasall.getUomId());
                pluBean.setCat1Id(plumasall.getCat1Id() == null ? "" : plumasall.getCat1Id());
                pluBean.setCat2Id(plumasall.getCat2Id() == null ? "" : plumasall.getCat2Id());
                pluBean.setCat3Id(plumasall.getCat3Id() == null ? "" : plumasall.getCat3Id());
                pluBean.setCat4Id(plumasall.getCat4Id() == null ? "" : plumasall.getCat4Id());
                pluBean.setCat5Id(plumasall.getCat5Id() == null ? "" : plumasall.getCat5Id());
                pluBean.setCat6Id(plumasall.getCat6Id() == null ? "" : plumasall.getCat6Id());
                pluBean.setCat7Id(plumasall.getCat7Id() == null ? "" : plumasall.getCat7Id());
                pluBean.setCat8Id(plumasall.getCat8Id() == null ? "" : plumasall.getCat8Id());
                pluBean.setBrandId(plumasall.getBrandId() == null ? "" : plumasall.getBrandId());
                pluBean.setStkattr1Id(plumasall.getStkattr1Id() == null ? "" : plumasall.getStkattr1Id());
                pluBean.setStkattr1(plumasall.getStkattr1() == null ? "" : plumasall.getStkattr1());
                pluBean.setStkattr2Id(plumasall.getStkattr2Id() == null ? "" : plumasall.getStkattr2Id());
                pluBean.setStkattr2(plumasall.getStkattr2() == null ? "" : plumasall.getStkattr2());
                pluBean.setStkattr3Id(plumasall.getStkattr3Id() == null ? "" : plumasall.getStkattr3Id());
                pluBean.setStkattr3(plumasall.getStkattr3() == null ? "" : plumasall.getStkattr3());
                pluBean.setStkattr4Id(plumasall.getStkattr4Id() == null ? "" : plumasall.getStkattr4Id());
                pluBean.setStkattr4(plumasall.getStkattr4() == null ? "" : plumasall.getStkattr4());
                pluBean.setStkattr5Id(plumasall.getStkattr5Id() == null ? "" : plumasall.getStkattr5Id());
                pluBean.setStkattr5(plumasall.getStkattr5() == null ? "" : plumasall.getStkattr5());
                pluBean.setUnitWeightUom(plumasall.getUnitWeightUom() == null ? "" : plumasall.getUnitWeightUom());
                pluBean.setUnitWeight(plumasall.getUnitWeight() == null ? BigDecimal.ZERO : plumasall.getUnitWeight());
                pluBean.setVolumn(plumasall.getVolumn() == null ? BigDecimal.ZERO : plumasall.getVolumn());


                // Prices, flags and UOMs exist only on STKMAS, so a row without a stock id keeps
                // them unset.
                if (plumasall.getStkId() != null && plumasall.getStkId().length() != 0) {
                    sql = "SELECT * FROM STKMAS WHERE STK_ID = ? "
                            + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID "
                            + "IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))"
                            + ((statusClause != null && !"".equals(statusClause)) ? (" AND STATUS_FLG IN (" + statusClause + ") ") : "")
                            + userControlCatClauseForStkmas;

                    Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                            sql, Arrays.asList(plumasall.getStkId(), orgId, orgId));

                    // The row points to a stock that is missing or excluded by the status or
                    // category clauses, so the whole match is rejected.
                    if (stkmas == null) {

                        pluBean.setStkattr1Flg(new Character('N'));
                        pluBean.setStkattr2Flg(new Character('N'));
                        pluBean.setStkattr3Flg(new Character('N'));
                        pluBean.setStkattr4Flg(new Character('N'));
                        pluBean.setStkattr5Flg(new Character('N'));
                        pluBean.setB2bFlg(new Character('N'));

                        return null;
                    }
                    // Secondary and purchase UOMs, control flags and both wholesale and retail
                    // price sets come from STKMAS, not from the PLUMASALL row.
                    pluBean.setSuomId(stkmas.getSuomId() == null ? "" : stkmas.getSuomId());
                    pluBean.setPuomId(stkmas.getPuomId() == null ? "" : stkmas.getPuomId());
                    pluBean.setStkattr1Flg(stkmas.getStkattr1Flg() == null ? new Character('N') : stkmas.getStkattr1Flg());
                    pluBean.setStkattr2Flg(stkmas.getStkattr2Flg() == null ? new Character('N') : stkmas.getStkattr2Flg());
                    pluBean.setStkattr3Flg(stkmas.getStkattr3Flg() == null ? new Character('N') : stkmas.getStkattr3Flg());
                    pluBean.setStkattr4Flg(stkmas.getStkattr4Flg() == null ? new Character('N') : stkmas.getStkattr4Flg());
                    pluBean.setStkattr5Flg(stkmas.getStkattr5Flg() == null ? new Character('N') : stkmas.getStkattr5Flg());
                    pluBean.setLeadTime(stkmas.getLeadTime()); //Lead Time
                    pluBean.setSrnContFlg(stkmas.getSrnContFlg() == null ? "N" : stkmas.getSrnContFlg().toString()); //Cont Ser Flg
                    pluBean.setRefFlg1(stkmas.getRefFlg1() == null ? "N" : stkmas.getRefFlg1().toString()); //CONT Ref Flg1
                    pluBean.setRefFlg2(stkmas.getRefFlg2() == null ? "N" : stkmas.getRefFlg2().toString()); //CONT Ref Flg2
                    pluBean.setRefFlg3(stkmas.getRefFlg3() == null ? "N" : stkmas.getRefFlg3().toString()); //CONT Ref Flg3
                    pluBean.setRefFlg4(stkmas.getRefFlg4() == null ? "N" : stkmas.getRefFlg4().toString()); //CONT Ref Flg4
                    pluBean.setB2bFlg(stkmas.getB2bFlg() == null ? new Character('N') : stkmas.getB2bFlg());
                    pluBean.setHsId(stkmas.getHsId());
                    pluBean.setHsName(stkmas.getHsName());

                    pluBean.setListPrice(stkmas.getListPrice()); //List Price
                    pluBean.setNetPrice(stkmas.getNetPrice());  //NetPrice
                    pluBean.setDiscChr(stkmas.getDiscChr());
                    pluBean.setDiscNum(stkmas.getDiscNum());
                    pluBean.setMinPrice(stkmas.getMinPrice());

                    pluBean.setRetailListPrice(stkmas.getRetailListPrice());
                    pluBean.setRetailNetPrice(stkmas.getRetailNetPrice());
                    pluBean.setRetailDiscChr(stkmas.getRetailDiscChr());
                    pluBean.setRetailDiscNum(stkmas.getRetailDiscNum());
                    pluBean.setRetailMinPrice(stkmas.getRetailMinPrice());
                } else {
                    // A row without a stock gets every attribute flag and the B2B flag set to 'N',
                    // and no price fields.
                    pluBean.setStkattr1Flg(new Character('N'));
                    pluBean.setStkattr2Flg(new Character('N'));
                    pluBean.setStkattr3Flg(new Character('N'));
                    pluBean.setStkattr4Flg(new Character('N'));
                    pluBean.setStkattr5Flg(new Character('N'));
                    pluBean.setB2bFlg(new Character('N'));
                }

                // Only the attribute check runs on this path; the attribute-master check used in
                // the splitting step is not applied here.
                if (!EpPluCheck.getCheckStkAttribute(pluBean, errAlertFlg)) {
                    return null;
                }

                return pluBean;
            } else {
                return null;
            }
        } catch (Throwable ex) {
            // Same handling as the caller: log, show, then null. The caller then treats this the
            // same as "no row found".
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return null;
        }
    }

    /**
     * Finds the PLU code for a stock and attribute set. It tries PLUMAS first, preferring
     * oriPluId. Next it uses the stock's first non-blank barcode. Last, unless attrValidate is Y,
     * it joins the parts with the separator. The stock id is the default result and the value
     * returned on any exception.
     */
    private String doGetPluId(ApplicationHomeVariable vApplicationHomeVariable, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, String oriPluId) {

        try {

            // Default result when no PLUMAS row matches and attrValidate is Y.
            String pluId = stkId;

            String orgId = vApplicationHomeVariable.getHomeOrgId();

            List<Object> parametersList = new ArrayList<Object>();

            StringBuilder querySql = new StringBuilder();

            querySql.append("SELECT * FROM PLUMAS WHERE ");

            // An empty stock id matches only PLUMAS rows whose STK_ID is empty or null, rather
            // than any stock.
            if (stkId != null && stkId.length() != 0) {
                parametersList.add(stkId);
                querySql.append(" STK_ID = ? ");
            } else {
                querySql.append(" (STK_ID = '' OR STK_ID IS NULL) ");
            }

            querySql.append(" AND ");

            // An empty value or "*" does not act as a wildcard. It requires the column to be empty
            // or null, so ("ABC","RED","*") matches only rows with STKATTR2 to STKATTR5 unset.
            // Parameters are added in the same order as their placeholders.
            if (stkattr1 != null && stkattr1.length() != 0 && (!stkattr1.equals("*"))) {
                parametersList.add(stkattr1);
                querySql.append(" STKATTR1 = ? ");
            } else {
                querySql.append(" (STKATTR1= '' OR STKATTR1 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr2 != null && stkattr2.length() != 0 && (!stkattr2.equals("*"))) {
                parametersList.add(stkattr2);
                querySql.append(" STKATTR2 = ? ");
            } else {
                querySql.append(" (STKATTR2 = '' OR STKATTR2 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr3 != null && stkattr3.length() != 0 && (!stkattr3.equals("*"))) {
                parametersList.add(stkattr3);
                querySql.append(" STKATTR3 = ? ");
            } else {
                querySql.append(" (STKATTR3 = '' OR STKATTR3 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr4 != null && stkattr4.length() != 0 && (!stkattr4.equals("*"))) {
                parametersList.add(stkattr4);
                querySql.append(" STKATTR4 = ? ");
            } else {
                querySql.append(" (STKATTR4 = '' OR STKATTR4 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr5 != null && stkattr5.length() != 0 && (!stkattr5.equals("*"))) {
                parametersList.add(stkattr5);
                querySql.append(" STKATTR5 = ? ");
            } else {
                querySql.append(" (STKATTR5 = '' OR STKATTR5 IS NULL) ");
            }

            querySql.append(" AND ");

            // This org rule has no master-org branch, unlike the PLUMASALL queries. The org
            // parameter is added last because its placeholder is last.
            String compositeOrgAdditionalClause = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)";
            parametersList.add(orgId);

            querySql.append(compositeOrgAdditionalClause);

            // Sorting makes the fallback choice deterministic: the lowest PLU_ID wins when
            // oriPluId is not among the results.
            String sql = querySql.toString() + " ORDER BY PLU_ID ASC";

            // 以 stkId + " AND " + stkattr1 + " AND " + stkattr2 + " AND " + stkattr3 + " AND " + stkattr4 + " AND " + stkattr5
            List<Plumas> queryPlumasResult = EpbApplicationUtility.getEntityBeanResultList(Plumas.class, sql, parametersList);

            if (queryPlumasResult != null && queryPlumasResult.size() > 0) {
                // An existing code is kept when it is one of the matches. This stops a lookup from
                // swapping a valid code for a different code of the same item.
                if (oriPluId != null && !oriPluId.equals("")) {

                    boolean isFind = false;

                    for (Plumas plumas : queryPlumasResult) {
                        if ((oriPluId == null ? "" : oriPluId).equals(plumas.getPluId() == null ? "" : plumas.getPluId())) {
                            pluId = plumas.getPluId();
                            isFind = true;
                            break;
                        }
                    }

                    if (!isFind) {
                        Plumas plumas = queryPlumasResult.get(0);
                        pluId = plumas.getPluId();
                    }

                } else {
                    Plumas plumas = queryPlumasResult.get(0);
                    pluId = plumas.getPluId();
                }

                return pluId;
            }


            //基於stkid再次進行查詢stkbar1 或 stkbar2
            String sqlB = "SELECT * FROM STKMAS WHERE  STK_ID = ? AND " + compositeOrgAdditionalClause;
            // No PLUMAS row matched, so the stock's own barcodes are tried under the same org
            // rule, with no status or category limits.
            List<Object> parameters = Arrays.asList((Object) stkId, orgId);

            Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, sqlB, parameters);

            if (stkmas != null) {
                // A barcode counts only if something is left after removing spaces, but it is
                // returned as stored, spaces included.
                if (stkmas.getBarCode1() != null && !"".equals(stkmas.getBarCode1().replaceAll(" ", ""))) {
                    pluId = stkmas.getBarCode1();
                    return pluId;
                }

                if (stkmas.getBarCode2() != null && !"".equals(stkmas.getBarCode2().replaceAll(" ", ""))) {
                    pluId = stkmas.getBarCode2();
                    return pluId;
                }
            }

            // The settings are read again here; an unset separator becomes the empty string, so
            // the null test below always passes.
            String sysSettingAttrsepFormatValue = EpbCommonQueryUtility.getSetting("attrsepFormat") == null ? "" : EpbCommonQueryUtility.getSetting("attrsepFormat");
            String sysSettingAttrValidateValue = EpbCommonQueryUtility.getSetting("attrValidate");

            // An unset attrValidate is treated as "not Y", so joining happens by default.
            if (sysSettingAttrsepFormatValue != null && !"Y".equals(sysSettingAttrValidateValue)) {

                // i is the separator length, with a minimum of 1 so the loop still reads the last
                // character when the separator is empty.
                int i = sysSettingAttrsepFormatValue.length() == 0 ? 1 : sysSettingAttrsepFormatValue.length();

                Boolean goBool = true;
                // Empty and "*" attributes are left out along with their separators. With "-",
                // stock "ABC" and attributes ("RED","*","L") the result is "ABC-RED-L".
                pluId = stkId
                        + ((stkattr1 != null && !"".equals(stkattr1) && !"*".equals(stkattr1)) ? (sysSettingAttrsepFormatValue + stkattr1) : "")
                        + ((stkattr2 != null && !"".equals(stkattr2) && !"*".equals(stkattr2)) ? (sysSettingAttrsepFormatValue + stkattr2) : "")
                        + ((stkattr3 != null && !"".equals(stkattr3) && !"*".equals(stkattr3)) ? (sysSettingAttrsepFormatValue + stkattr3) : "")
                        + ((stkattr4 != null && !"".equals(stkattr4) && !"*".equals(stkattr4)) ? (sysSettingAttrsepFormatValue + stkattr4) : "")
                        + ((stkattr5 != null && !"".equals(stkattr5) && !"*".equals(stkattr5)) ? (sysSettingAttrsepFormatValue + stkattr5) : "");

                // strip trailing separators
                while (goBool == true) {
                    // One character at length minus i is compared with the whole separator string.
                    // With "-", "ABC-" becomes "ABC" and then the loop stops at "C".
                    String s = Character.toString(pluId.charAt(pluId.length() - i));
                    if (s.equals(sysSettingAttrsepFormatValue)) {
                        pluId = pluId.subSequence(0, (pluId.length() - i)).toString();
                    } else {
                        goBool = false;
                    }
                }
            }
            // This is the joined code, or the stock id when attrValidate is Y.
            return pluId;
        } catch (Throwable ex) {
            // Failures are logged and shown, and the plain stock id is returned so callers still
            // get a usable value.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return stkId;
        }

    }

    /**
     * Runs the same PLUMAS query as doGetPluId and returns the matching PLU, preferring oriPluId.
     * With no match, it returns oriPluId itself. The attribute-splitting lookup uses it to set
     * newPluId.
     */
    private String doGetPlumasPluId(ApplicationHomeVariable applicationHomeVariable, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, String oriPluId) {

        try {

            // Default answer when PLUMAS has no row for this stock and attribute set.
            String newPluId = oriPluId;

            String orgId = applicationHomeVariable.getHomeOrgId();

            List<Object> parametersList = new ArrayList<Object>();

            StringBuilder querySql = new StringBuilder();

            // The query rules match doGetPluId exactly. Empty or "*" attributes require unset
            // columns, and the org rule has no master-org branch.
            querySql.append("SELECT * FROM PLUMAS WHERE ");

            if (stkId != null && stkId.length() != 0) {
                parametersList.add(stkId);
                querySql.append(" STK_ID = ? ");
            } else {
                querySql.append(" (STK_ID = '' OR STK_ID IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr1 != null && stkattr1.length() != 0 && (!stkattr1.equals("*"))) {
                parametersList.add(stkattr1);
                querySql.append(" STKATTR1 = ? ");
            } else {
                querySql.append(" (STKATTR1= '' OR STKATTR1 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr2 != null && stkattr2.length() != 0 && (!stkattr2.equals("*"))) {
                parametersList.add(stkattr2);
                querySql.append(" STKATTR2 = ? ");
            } else {
                querySql.append(" (STKATTR2 = '' OR STKATTR2 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr3 != null && stkattr3.length() != 0 && (!stkattr3.equals("*"))) {
                parametersList.add(stkattr3);
                querySql.append(" STKATTR3 = ? ");
            } else {
                querySql.append(" (STKATTR3 = '' OR STKATTR3 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr4 != null && stkattr4.length() != 0 && (!stkattr4.equals("*"))) {
                parametersList.add(stkattr4);
                querySql.append(" STKATTR4 = ? ");
            } else {
                querySql.append(" (STKATTR4 = '' OR STKATTR4 IS NULL) ");
            }

            querySql.append(" AND ");

            if (stkattr5 != null && stkattr5.length() != 0 && (!stkattr5.equals("*"))) {
                parametersList.add(stkattr5);
                querySql.append(" STKATTR5 = ? ");
            } else {
                querySql.append(" (STKATTR5 = '' OR STKATTR5 IS NULL) ");
            }

            querySql.append(" AND ");

            String compositeOrgAdditionalClause = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)";
            parametersList.add(orgId);

            querySql.append(compositeOrgAdditionalClause);

            String sql = querySql.toString() + " ORDER BY PLU_ID ASC";

            // 以 stkId + " AND " + stkattr1 + " AND " + stkattr2 + " AND " + stkattr3 + " AND " + stkattr4 + " AND " + stkattr5
            List<Plumas> queryPlumasResult = EpbApplicationUtility.getEntityBeanResultList(Plumas.class, sql, parametersList);

            if (queryPlumasResult != null && queryPlumasResult.size() > 0) {

                boolean isFind = false;

                // A null oriPluId is compared as the empty string, so it can only match a row
                // whose PLU_ID is empty or null.
                for (Plumas plumas : queryPlumasResult) {
                    if ((oriPluId == null ? "" : oriPluId).equals(plumas.getPluId() == null ? "" : plumas.getPluId())) {
                        newPluId = plumas.getPluId();
                        isFind = true;
                        break;
                    }
                }

                // Without an exact match, the lowest PLU_ID is returned.
                if (!isFind) {
                    Plumas plumas = queryPlumasResult.get(0);
                    newPluId = plumas.getPluId();
                }

                return newPluId;
            }

            return newPluId;
        } catch (Throwable ex) {

            // Errors are not logged or shown here; the caller simply keeps the original code.
            return oriPluId;

        }

    }

    /**
     * Decodes pluId with each STKBRAND barcode pattern in SORT_NUM and REC_KEY order. The first
     * decode whose stock and attributes exist in STKMAS, STKMAS_ATTR1 and STKMAS_ATTR2 wins. Its
     * bean carries the code without the trailing filler and reference part, plus the reference in
     * ref1.
     */
    private PluBean doGetBrandPluBean(ApplicationHomeVariable vApplicationHomeVariable, String pluId) {
        try {

            String orgId = vApplicationHomeVariable.getHomeOrgId();

            // A new home variable is filled from the caller's and given the STKBRAND app code, so
            // the app setting is read for STKBRAND. The caller's own object keeps its app code.
            ApplicationHomeVariable brandApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(vApplicationHomeVariable, brandApplicationHomeVariable);
            brandApplicationHomeVariable.setHomeAppCode("STKBRAND");
            String scanContSetting = EpbCommonQueryUtility.getAppSetting(brandApplicationHomeVariable, "SCANCONT");
            // Brand decoding is off unless SCANCONT is exactly "Y"; otherwise the method ends with
            // null.
            if (scanContSetting != null && "Y".equals(scanContSetting)) {

                // Only brands with a positive barcode length and a non-empty pattern are
                // considered, under the same org rule as the PLUMASALL lookup.
                String sql = "SELECT * FROM STKBRAND "
                        + "WHERE (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)) "
                        + "AND BARCODE_LENGTH > 0 AND BARCODE_PATTERN IS NOT NULL AND LENGTH(BARCODE_PATTERN) > 0 "
                        + "ORDER BY SORT_NUM, REC_KEY ASC";

                List<Stkbrand> queryResult = EpbApplicationUtility.getEntityBeanResultList(Stkbrand.class, sql, Arrays.asList(orgId, orgId));


                for (Stkbrand stkbrand : queryResult) {
                    Integer barcodeLength = stkbrand.getBarcodeLength();
                    String barcodePattern = stkbrand.getBarcodePattern();

                    // Every part length starts at -1, meaning "not in the pattern", and is reset
                    // for each brand.
                    String stkId = "";
                    int stkLenth = -1;

                    int d1Lenth = -1;

                    String stkattr1 = "";
                    int stkattr1Lenth = -1;
                    int d2Lenth = -1;

                    String stkattr2 = "";
                    int stkattr2Lenth = -1;

                    int d3Lenth = -1;

                    String ref1 = "";
                    int ref1Lenth = -1;

                    String newPluId = "";

                    Character flag = null;
                    String lengthString = "";

                    // pattern: a letter (S stock, A attr1, B attr2, R ref1, D filler) followed by its length digits
                    for (int position = 0; position < barcodePattern.length(); position++) {
                        // For example, the pattern "S6D1A3B2R4" reads as stock 6, filler 1, attr1
                        // 3, attr2 2 and ref 4.
                        String s = barcodePattern.substring(position, position + 1);

                        Character c = s.charAt(0);

                        // A digit before any letter ends parsing, leaving the lengths read so far.
                        if (flag == null && Character.isDigit(c)) {
                            break;
                        } else if (flag != null && Character.isDigit(c)) {
                            if (Character.isDigit(c)) {
                                lengthString += c.toString();
                            }

                        } else {
                            // Any non-digit starts a new part and clears the digits collected for
                            // the previous one.
                            flag = c;
                            lengthString = "";
                        }

                        // The length is re-parsed after each digit, so for "S12" stkLenth becomes
                        // 1 and then 12.
                        if (flag.equals(new Character('S')) && lengthString.length() > 0) {
                            stkLenth = Integer.valueOf(lengthString);
                        } else if (flag.equals(new Character('A')) && lengthString.length() > 0) {
                            stkattr1Lenth = Integer.valueOf(lengthString);
                        } else if (flag.equals(new Character('B')) && lengthString.length() > 0) {
                            stkattr2Lenth = Integer.valueOf(lengthString);
                        } else if (flag.equals(new Character('R')) && lengthString.length() > 0) {
                            ref1Lenth = Integer.valueOf(lengthString);
                        } else if (flag.equals(new Character('D')) && lengthString.length() > 0) {
                            if (d1Lenth == -1) {
                                d1Lenth = Integer.valueOf(lengthString);
                            } else if (d2Lenth == -1) {
                                d2Lenth = Integer.valueOf(lengthString);
                            } else if (d3Lenth == -1) {
                                d3Lenth = Integer.valueOf(lengthString);
                            }
                        }
                    }

                    // Missing fillers and reference count as zero length, so they drop out of the
                    // sums below.
                    d1Lenth = Math.max(d1Lenth, 0);
                    d2Lenth = Math.max(d2Lenth, 0);
                    d3Lenth = Math.max(d3Lenth, 0);
                    ref1Lenth = Math.max(ref1Lenth, 0);

                    // A pattern is used only if its parts add up to its barcode length. The code
                    // must also have either that full length or the length without the last filler
                    // and reference. With "S6D1A3B2R4" and barcode length 16, codes of 16 or 12
                    // characters pass.
                    if ((pluId.length() != barcodeLength && pluId.length() != stkLenth + d1Lenth + stkattr1Lenth + d2Lenth + stkattr2Lenth) || (stkLenth + d1Lenth + stkattr1Lenth + d2Lenth + stkattr2Lenth + d3Lenth + ref1Lenth != barcodeLength)) {
                        continue;
                    } else {

                        // For a 16-character code with that pattern, stkId is characters 0-5,
                        // attr1 is 7-9 and attr2 is 10-11. The character at 6 is filler and is
                        // skipped.
                        stkId = pluId.substring(0, stkLenth);
                        stkattr1 = pluId.substring((stkLenth + d1Lenth), (stkLenth + d1Lenth + stkattr1Lenth));
                        stkattr2 = pluId.substring((stkLenth + d1Lenth + stkattr1Lenth + d2Lenth), (stkLenth + d1Lenth + stkattr1Lenth + d2Lenth + stkattr2Lenth));

                        // The reference is characters 12-15 for a full-length code. For the
                        // 12-character form the start is clamped to the code length, giving an
                        // empty ref1.
                        ref1 = pluId.substring(Math.min(stkLenth + d1Lenth + stkattr1Lenth + d2Lenth + stkattr2Lenth + d3Lenth, pluId.length()), (pluId.length() == stkLenth + d1Lenth + stkattr1Lenth + d2Lenth + stkattr2Lenth + d3Lenth + ref1Lenth ? stkLenth + d1Lenth + stkattr1Lenth + d2Lenth + stkattr2Lenth + d3Lenth + ref1Lenth : pluId.length()));

                        // The returned PLU is the code cut after attr2, without the last filler
                        // and reference, so the 16-character example yields its first 12
                        // characters.
                        newPluId = pluId.substring(0, stkLenth + d1Lenth + stkattr1Lenth + d2Lenth + stkattr2Lenth);

                    }

                    // Skips a pattern that gives an empty stock id, for example one with a zero
                    // stock length.
                    if (stkId != null && stkId.length() != 0) {
                        sql = "SELECT * FROM STKMAS WHERE STK_ID = ? "
                                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? "
                                + "OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))";

                        // This stock check applies no status or category clause, unlike the other
                        // lookup steps.
                        Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                                sql, Arrays.asList(stkId, orgId, orgId));

                        if (stkmas == null) {
                            continue;
                        } else {
                            // Each decoded non-empty attribute must exist for this stock, or the
                            // next brand pattern is tried.
                            if (stkattr1 != null && stkattr1.length() > 0) {
                                sql = "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? "
                                        + "AND STKATTR1 = ? ";

                                StkmasAttr1 stkmasAttr1 = (StkmasAttr1) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr1.class,
                                        sql, Arrays.asList(stkId, stkattr1));

                                if (stkmasAttr1 == null) {
                                    continue;
                                }
                            }

                            if (stkattr2 != null && stkattr2.length() > 0) {
                                sql = "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? "
                                        + "AND STKATTR2 = ? ";

                                StkmasAttr2 stkmasAttr2 = (StkmasAttr2) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr2.class,
                                        sql, Arrays.asList(stkId, stkattr2));

                                if (stkmasAttr2 == null) {
                                    continue;
                                }
                            }

                            // Fields are filled from the stock master, then the decoded PLU,
                            // reference and the two attributes are set over them.
                            PluBean pluBean = new PluBean();
                            EpbBeansUtility.tryToCopyContent(stkmas, pluBean);
                            pluBean.setPluId(newPluId);
                            pluBean.setRef1(ref1);
                            pluBean.setStkattr1(stkattr1);
                            pluBean.setStkattr2(stkattr2);

                            return pluBean;
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            // Errors here are only printed to standard output, then null is returned.
            System.out.println("----throwable:" + ex);
            return null;

        }

        // Reached when SCANCONT is off or no pattern decoded to an existing stock and attribute
        // set.
        return null;
    }

    /**
     * Instances are made only by the static methods of this class.
     */
    private EpPluallutl() {
    }

    /**
     * Manual check: resolves a fixed 13-character code for org and location "01" and prints the
     * stock id and the five attributes of the result.
     */
    public static void main(String[] args) {
        PluBean p = EpPluallutl.getPluallutl("01", "01", "0123456789123", "N");

        System.out.println(p);
        System.out.println("stk Id: " + p.getStkId());
        System.out.println("stkattr1: " + p.getStkattr1());
        System.out.println("stkattr2: " + p.getStkattr2());
        System.out.println("stkattr3: " + p.getStkattr3());
        System.out.println("stkattr4: " + p.getStkattr4());
        System.out.println("stkattr5: " + p.getStkattr5());
    }
}
