/*
 * Given a stock id on a bean, fills in stock master attributes, then BOM type and routing
 * settings, then a due date, then supplier name and delivery address fields. The stages run in a
 * fixed order over one shared connection. Each stage returns early when its lookup finds no row,
 * which also skips every later stage. The org and location ids come from the bean itself; the
 * application home is used only to resolve the default store. The supplier stage reads suppId back
 * from the bean, so it sees whatever the BOM stage wrote there.
 */
package com.solrolin.app.wochgn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.pst.entity.Bommasorg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeStkIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeStkIdAutomator.class);
    /**
     * Bean property names used with PropertyUtils; each write is guarded by a containsKey check
     * against the bean's description.
     */
    private final String stkIdFieldName = "stkId"; // NOI18N
    private final String stkNameFieldName = "stkName"; // NOI18N
    private final String stkModelFieldName = "stkModel"; // NOI18N
    private final String stkNameLangFieldName = "stkNameLang"; // NOI18N
    /**
     * orgId, locId and startDate are only read, as query keys and as the base date. suppId is both
     * read and overwritten.
     */
    private final String orgIdFieldName = "orgId"; // NOI18N
    private final String locIdFieldName = "locId"; // NOI18N
    private final String suppIdFieldName = "suppId"; // NOI18N
    private final String suppNameFieldName = "suppName"; // NOI18N
    private final String deptIdFieldName = "deptId"; // NOI18N
    private final String daddrNameFieldName = "daddrName"; // NOI18N
    private final String daddress1FieldName = "daddress1"; // NOI18N
    private final String daddress2FieldName = "daddress2"; // NOI18N
    private final String daddress3FieldName = "daddress3"; // NOI18N
    private final String daddress4FieldName = "daddress4"; // NOI18N
    private final String dcityIdFieldName = "dcityId"; // NOI18N
    private final String dstateIdFieldName = "dstateId"; // NOI18N
    private final String dcountryIdFieldName = "dcountryId"; // NOI18N
    private final String dzoneIdFieldName = "dzoneId"; // NOI18N
    private final String dpostalcodeFieldName = "dpostalcode"; // NOI18N
    private final String dphoneFieldName = "dphone"; // NOI18N
    private final String dfaxFieldName = "dfax"; // NOI18N
    private final String storeIdFieldName = "storeId"; // NOI18N
    private final String stkattr1IdFieldName = "stkattr1Id"; // NOI18N
    private final String stkattr2IdFieldName = "stkattr2Id"; // NOI18N
    private final String stkattr3IdFieldName = "stkattr3Id"; // NOI18N
    private final String stkattr4IdFieldName = "stkattr4Id"; // NOI18N
    private final String stkattr5IdFieldName = "stkattr5Id"; // NOI18N
    private final String woTypeFieldName = "woType"; // NOI18N
    private final String routeIdFieldName = "routeId"; // NOI18N
    private final String leadTimeFieldName = "leadTime"; // NOI18N
    private final String startDateFieldName = "startDate"; // NOI18N
    private final String dueDateFieldName = "dueDate"; // NOI18N

    private ApplicationHome applicationHome;

    public CustomizeStkIdAutomator() {
    }

    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{
                    suppNameFieldName, // NOI18N
                    deptIdFieldName, // NOI18N
                    daddrNameFieldName, // NOI18N
                    daddress1FieldName, // NOI18N
                    daddress2FieldName, // NOI18N
                    daddress3FieldName, // NOI18N
                    daddress4FieldName, // NOI18N
                    dcityIdFieldName, // NOI18N
                    dstateIdFieldName, // NOI18N
                    dcountryIdFieldName, // NOI18N
                    dzoneIdFieldName, // NOI18N
                    dpostalcodeFieldName, // NOI18N
                    dphoneFieldName, // NOI18N
                    dfaxFieldName, // NOI18N
                    woTypeFieldName, // NOI18N
                    stkattr1IdFieldName, // NOI18N
                    stkattr2IdFieldName, // NOI18N
                    stkattr3IdFieldName, // NOI18N
                    stkattr4IdFieldName, // NOI18N
                    stkattr5IdFieldName, // NOI18N
                    routeIdFieldName, // NOI18N                    
                    storeIdFieldName, // NOI18N
                    stkNameFieldName, // NOI18N
                    stkModelFieldName, // NOI18N
                    stkNameLangFieldName, // NOI18N
                    leadTimeFieldName // NOI18N
                };
    }

    /**
     * Stores the application home that action wraps to look up the default store.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object object, ValueContext[] valueContexts) {
        Connection conn = null; // from LocalPersistence
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try { // get value
            // orgId and locId are read from the bean itself, not from the application home, and
            // they scope the BOMMASORG and SUPPLIER queries.
            String stkId = (String) PropertyUtils.getProperty(object, stkIdFieldName);
            String orgId = (String) PropertyUtils.getProperty(object, orgIdFieldName);
            String locId = (String) PropertyUtils.getProperty(object, locIdFieldName);
            String suppId = (String) PropertyUtils.getProperty(object, suppIdFieldName);
            Map objectDesc = PropertyUtils.describe(object);

            // A blank stock id returns without clearing anything, so every target field keeps its
            // old value.
            if (stkId == null || stkId.length() == 0) { // exit                
                return;
            }
            // The default store is resolved and written before any query, so storeId is updated
            // even when STKMAS has no row for this id.
            String storeId = EpbCommonQueryUtility.getDefaultStoreId(new ApplicationHomeVariable(applicationHome), stkId);
            if (objectDesc.containsKey(storeIdFieldName)) {
                PropertyUtils.setProperty(object, storeIdFieldName, storeId);
            }

            // One connection serves all three prepared statements; it is closed only in finally,
            // while each statement and result set is closed before the next stage reuses the
            // variables.
            conn = LocalPersistence.getSharedConnection();
            stmt = conn.prepareStatement(
                    "SELECT * FROM STKMAS WHERE STK_ID = ?", // NOI18N
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, stkId);
            rset = stmt.executeQuery();
            // An unknown stock id stops here, leaving the BOM, routing, due-date and supplier
            // fields unchanged.
            if (!rset.next()) {
                return;
            } else {
                // The five attribute ids, name, model and NAME_LANG values are copied straight
                // across, and null column values overwrite existing bean values.
                String stkattr1Id = rset.getString("STKATTR1_ID"); // NOI18N
                if (objectDesc.containsKey(stkattr1IdFieldName)) {
                    PropertyUtils.setProperty(object, stkattr1IdFieldName, stkattr1Id);
                }
                String stkattr2Id = rset.getString("STKATTR2_ID"); // NOI18N
                if (objectDesc.containsKey(stkattr2IdFieldName)) {
                    PropertyUtils.setProperty(object, stkattr2IdFieldName, stkattr2Id);
                }
                String stkattr3Id = rset.getString("STKATTR3_ID"); // NOI18N
                if (objectDesc.containsKey(stkattr3IdFieldName)) {
                    PropertyUtils.setProperty(object, stkattr3IdFieldName, stkattr3Id);
                }
                String stkattr4Id = rset.getString("STKATTR4_ID"); // NOI18N
                if (objectDesc.containsKey(stkattr4IdFieldName)) {
                    PropertyUtils.setProperty(object, stkattr4IdFieldName, stkattr4Id);
                }
                String stkattr5Id = rset.getString("STKATTR5_ID"); // NOI18N
                if (objectDesc.containsKey(stkattr5IdFieldName)) {
                    PropertyUtils.setProperty(object, stkattr5IdFieldName, stkattr5Id);
                }
                String stkName = rset.getString("NAME"); // NOI18N
                if (objectDesc.containsKey(stkNameFieldName)) {
                    PropertyUtils.setProperty(object, stkNameFieldName, stkName);
                }
                String stkModel = rset.getString("MODEL"); // NOI18N
                if (objectDesc.containsKey(stkModelFieldName)) {
                    PropertyUtils.setProperty(object, stkModelFieldName, stkModel);
                }

                String stkNameLang = rset.getString("NAME_LANG"); // NOI18N
                if (objectDesc.containsKey(stkNameLangFieldName)) {
                    PropertyUtils.setProperty(object, stkNameLangFieldName, stkNameLang);
                }
            }
            // These must be closed before stmt and rset are reassigned, because finally only
            // closes the last pair.
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stmt);

            stmt = conn.prepareStatement(
                    "SELECT * FROM BOMMAS WHERE STK_ID = ?", // NOI18N
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, stkId);
            rset = stmt.executeQuery();
            // With no BOMMAS row, the method returns before the supplier stage, so supplier name
            // and delivery address are not refreshed.
            if (!rset.next()) {
                return;
            } else {
                // The first character of BOM_TYPE is stored, boxed to a Character.
                String woType = rset.getString("BOM_TYPE"); // NOI18N
                if (objectDesc.containsKey(woTypeFieldName)) {
                    PropertyUtils.setProperty(object, woTypeFieldName,
                            woType.charAt(0));
                }
                // A location-specific row is tried first. If none exists, an org-wide row whose
                // LOC_ID is null or empty is used. For example, stock S in org O at location L
                // with only a blank-location row falls through to the second query.
                List<Object> bommasorgs = LocalPersistence.getResultList(
                        Bommasorg.class,
                        "SELECT * FROM BOMMASORG WHERE STK_ID = ? AND ORG_ID = ? AND LOC_ID = ?", // NOI18N
                        new Object[]{stkId, orgId, locId});
                if (bommasorgs == null || bommasorgs.isEmpty()) {
                    bommasorgs = LocalPersistence.getResultList(
                            Bommasorg.class,
                            "SELECT * FROM BOMMASORG WHERE STK_ID = ? AND ORG_ID = ? AND (LOC_ID IS NULL OR LENGTH(LOC_ID) = 0)", // NOI18N
                            new Object[]{stkId, orgId});
                }

                if (bommasorgs != null && !bommasorgs.isEmpty()) {
                    // Only the first row is used, and neither query has an ORDER BY, so the choice
                    // among several rows depends on the database's order.
                    Bommasorg bommasOrg = (Bommasorg) bommasorgs.get(0);
                    String routeId = bommasOrg.getRouteId();                    
                    if (objectDesc.containsKey(routeIdFieldName)) {
                        PropertyUtils.setProperty(object, routeIdFieldName, routeId);
                    }
                    String orgSuppId = bommasOrg.getSuppId();                                        
                    // suppId is replaced with the BOM setting's supplier even when that is null,
                    // and this replaced value keys the supplier query below.
                    if (objectDesc.containsKey(suppIdFieldName)) {
                        PropertyUtils.setProperty(object, suppIdFieldName, orgSuppId);
                    }
                    String deptId = bommasOrg.getDeptId();
                    // A blank department in the BOM setting leaves the bean's existing deptId
                    // unchanged, unlike routeId and suppId, which are always written.
                    if (deptId != null && deptId.length() != 0) {
                        if (objectDesc.containsKey(deptIdFieldName)) {
                            PropertyUtils.setProperty(object, deptIdFieldName, deptId);
                        }
                    }
                    BigInteger leadTime = bommasOrg.getLeadTime();
                    if (objectDesc.containsKey(leadTimeFieldName)) {
                        PropertyUtils.setProperty(object, leadTimeFieldName, leadTime);
                    }

                    // The due date is the start date plus leadTime calendar days, with Calendar
                    // handling month and year rollover. For example, a start on day 28 of a 30-day
                    // month plus a lead time of 5 lands on day 3 of the next month.
                    Date startDate = (Date) PropertyUtils.getProperty(object, startDateFieldName);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);
                    // shortValue keeps only the low 16 bits of the lead time. A null leadTime or
                    // startDate throws here, after route, supplier, department and lead time have
                    // already been written.
                    cal.add(Calendar.DATE, leadTime.shortValue());
                    Date dueDate = cal.getTime();

                    if (objectDesc.containsKey(dueDateFieldName)) {
                        PropertyUtils.setProperty(object, dueDateFieldName, dueDate);
                    }
                } else {
                    // Without any BOMMASORG row, only routeId is cleared; supplier, department,
                    // lead time and due date keep their values, and the supplier stage still runs.
                    if (objectDesc.containsKey(routeIdFieldName)) {
                        PropertyUtils.setProperty(object, routeIdFieldName, null);
                    }
                }
            }
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stmt);

            stmt = conn.prepareStatement(
                    "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", // NOI18N
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            // suppId is read again from the bean rather than from the local copy taken earlier, so
            // the BOM setting's supplier wins when one was found.
            stmt.setObject(1, PropertyUtils.getProperty(object, suppIdFieldName));
            stmt.setObject(2, orgId);
            rset = stmt.executeQuery();
            // If the supplier is not found, the delivery address fields keep their previous
            // values.
            if (!rset.next()) {
                return;
            } else {
                String suppName = rset.getString("NAME"); // NOI18N
                if (objectDesc.containsKey(suppNameFieldName)) {
                    PropertyUtils.setProperty(object, suppNameFieldName, suppName);
                }
                // The delivery address name is set to the supplier name, the same value written to
                // suppName.
                if (objectDesc.containsKey(daddrNameFieldName)) {
                    PropertyUtils.setProperty(object, daddrNameFieldName, suppName);
                }
                // Each supplier address column is copied to the matching delivery field, and only
                // if the bean has that property.
                if (objectDesc.containsKey(daddress1FieldName)) {
                    PropertyUtils.setProperty(object, daddress1FieldName,
                            rset.getString("ADDRESS1"));
                }
                if (objectDesc.containsKey(daddress2FieldName)) {
                    PropertyUtils.setProperty(object, daddress2FieldName,
                            rset.getString("ADDRESS2"));
                }
                if (objectDesc.containsKey(daddress3FieldName)) {
                    PropertyUtils.setProperty(object, daddress3FieldName,
                            rset.getString("ADDRESS3"));
                }
                if (objectDesc.containsKey(daddress4FieldName)) {
                    PropertyUtils.setProperty(object, daddress4FieldName,
                            rset.getString("ADDRESS4"));
                }
                if (objectDesc.containsKey(dcityIdFieldName)) {
                    PropertyUtils.setProperty(object, dcityIdFieldName,
                            rset.getString("CITY_ID"));
                }
                if (objectDesc.containsKey(dstateIdFieldName)) {
                    PropertyUtils.setProperty(object, dstateIdFieldName,
                            rset.getString("STATE_ID"));
                }
                if (objectDesc.containsKey(dcountryIdFieldName)) {
                    PropertyUtils.setProperty(object, dcountryIdFieldName,
                            rset.getString("COUNTRY_ID"));
                }
                if (objectDesc.containsKey(dzoneIdFieldName)) {
                    PropertyUtils.setProperty(object, dzoneIdFieldName,
                            rset.getString("ZONE_ID"));
                }
                if (objectDesc.containsKey(dpostalcodeFieldName)) {
                    PropertyUtils.setProperty(object, dpostalcodeFieldName,
                            rset.getString("POSTALCODE"));
                }
                if (objectDesc.containsKey(dphoneFieldName)) {
                    PropertyUtils.setProperty(object, dphoneFieldName,
                            rset.getString("PHONE"));
                }
                if (objectDesc.containsKey(dfaxFieldName)) {
                    PropertyUtils.setProperty(object, dfaxFieldName,
                            rset.getString("FAX"));
                }
            }
        } catch (final Throwable ex) { // checked and unchecked exceptions 
            // Writes made before a failure are not rolled back, so the bean can be left updated up
            // to the stage that failed.
            LOG.error("error in action", ex); // NOI18N
        } finally {
            // Closes whichever statement and result set are current, along with the shared
            // connection, on both the return and the exception paths.
            LocalPersistence.closeResultSet(rset);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
}
