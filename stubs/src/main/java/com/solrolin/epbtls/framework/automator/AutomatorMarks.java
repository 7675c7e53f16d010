/* Stand-in for the maker's automators (EPB): each mark is the automator it names; it runs when its
 * source field is edited and fills its target fields, from the database where it looks codes up. */
package com.solrolin.epbtls.framework.automator;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Automator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class AutomatorMarks {

    // the employee's department
    public static Automator EmpIdAutomator() {
        return new FieldAutomator("empId", "deptId") {
            void fill(Object bean, Object empId, ApplicationHome home) throws Exception {
                List<Object[]> rows = LocalPersistence.query("SELECT DEPT_ID FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", empId, orgId(bean, home));
                if (!rows.isEmpty()) {
                    PropertyUtils.setProperty(bean, "deptId", rows.get(0)[0]);
                }
            }
        };
    }

    // a stock quantity gives the quantity in the line's unit (stock quantity / unit ratio)
    public static Automator StkQtyAutomator() {
        return new FieldAutomator("stkQty", "uomQty") {
            void fill(Object bean, Object stkQty, ApplicationHome home) throws Exception {
                BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(bean, "uomRatio");
                PropertyUtils.setProperty(bean, "uomQty", uomRatio == null || uomRatio.signum() == 0 ? stkQty
                        : ((BigDecimal) stkQty).divide(uomRatio, 9, java.math.RoundingMode.HALF_UP).stripTrailingZeros());
            }
        };
    }

    // the same for a document line
    public static Automator StkQtyAutomatorForDocument() {
        return StkQtyAutomator();
    }

    // the tax code's rate
    public static Automator TaxIdAutomator() {
        return new FieldAutomator("taxId", "taxRate") {
            void fill(Object bean, Object taxId, ApplicationHome home) throws Exception {
                List<Object[]> rows = LocalPersistence.query("SELECT TAX_RATE FROM EP_TAX WHERE TAX_ID = ? AND ORG_ID = ?", taxId, orgId(bean, home));
                PropertyUtils.setProperty(bean, "taxRate", rows.isEmpty() ? null : rows.get(0)[0]);
            }
        };
    }

    // the term's days after the document date give the due date, where the document has one
    public static Automator TermIdAutomator() {
        return new FieldAutomator("termId", "dueDate") {
            void fill(Object bean, Object termId, ApplicationHome home) throws Exception {
                Object docDate = PropertyUtils.isReadable(bean, "docDate") ? PropertyUtils.getProperty(bean, "docDate") : null;
                List<Object[]> rows = LocalPersistence.query("SELECT DUE_DAYS FROM EP_TERM WHERE TERM_ID = ? AND ORG_ID = ?", termId, orgId(bean, home));
                if (PropertyUtils.isWriteable(bean, "dueDate") && docDate != null && !rows.isEmpty() && rows.get(0)[0] != null) {
                    PropertyUtils.setProperty(bean, "dueDate", new Date(((Date) docDate).getTime() + ((Number) rows.get(0)[0]).longValue() * 86400000L));
                }
            }
        };
    }
    // an amount in the currency gives the home amount at the rate (kept to 2 decimals)
    public static Automator CurrAmtAutomator(String currAmtFieldName, String currRateFieldName, String homeAmtFieldName) {
        return new FieldAutomator(currAmtFieldName, homeAmtFieldName) {
            void fill(Object bean, Object currAmt, ApplicationHome home) throws Exception {
                Object currRate = PropertyUtils.getProperty(bean, currRateFieldName);
                PropertyUtils.setProperty(bean, homeAmtFieldName, currRate == null ? null
                        : new BigDecimal(currAmt.toString()).multiply(new BigDecimal(currRate.toString())).setScale(2, java.math.RoundingMode.HALF_UP));
            }
        };
    }

    // the currency's rate against the home currency
    public static Automator CurrIdAutomator() {
        return new FieldAutomator("currId", "currRate") {
            void fill(Object bean, Object currId, ApplicationHome home) throws Exception {
                Object docDate = PropertyUtils.isReadable(bean, "docDate") ? PropertyUtils.getProperty(bean, "docDate") : null;
                PropertyUtils.setProperty(bean, "currRate", BusinessUtility.getCurrRate(orgId(bean, home), (String) currId,
                        docDate == null ? BusinessUtility.today() : (Date) docDate, null));
            }
        };
    }

    // the customer's term, currency and tax code, into those of the fields that the document has
    public static Automator CustIdAutomatorForDocument() {
        return new FieldAutomator("custId", "termId", "currId", "taxId") {
            void fill(Object bean, Object custId, ApplicationHome home) throws Exception {
                List<Object[]> rows = LocalPersistence.query("SELECT TERM_ID, CURR_ID, TAX_ID FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", custId, orgId(bean, home));
                for (int i = 0; !rows.isEmpty() && i < 3; i++) {
                    if (PropertyUtils.isWriteable(bean, getTargetFieldNames()[i]) && rows.get(0)[i] != null) {
                        PropertyUtils.setProperty(bean, getTargetFieldNames()[i], rows.get(0)[i]);
                    }
                }
            }
        };
    }

    // a department that the document's employee is not of clears the employee
    public static Automator DeptIdAutomator() {
        return new FieldAutomator("deptId", "empId") {
            void fill(Object bean, Object deptId, ApplicationHome home) throws Exception {
                Object empId = PropertyUtils.isReadable(bean, "empId") ? PropertyUtils.getProperty(bean, "empId") : null;
                if (empId != null && LocalPersistence.query("SELECT 1 FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ? AND DEPT_ID = ?", empId, orgId(bean, home), deptId).isEmpty()
                        && !LocalPersistence.query("SELECT 1 FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ? AND DEPT_ID IS NOT NULL", empId, orgId(bean, home)).isEmpty()) {
                    PropertyUtils.setProperty(bean, "empId", null);
                }
            }
        };
    }
    // a discount number gives the discount text and the net price
    public static Automator DiscNumAutomator() {
        return new FieldAutomator("discNum", "discChr", "netPrice") {
            void fill(Object bean, Object discNum, ApplicationHome home) throws Exception {
                PropertyUtils.setProperty(bean, "discChr", ((BigDecimal) discNum).stripTrailingZeros().toPlainString() + "%");
                BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, "listPrice");
                if (listPrice != null) {
                    PropertyUtils.setProperty(bean, "netPrice", Calculator.getNetPrice(listPrice, (BigDecimal) discNum));
                }
            }
        };
    }

    // a discount text gives the discount number and the net price
    public static Automator DiscChrAutomator() {
        return DiscChrAutomator("listPrice", "discChr", "discNum", "netPrice");
    }

    public static Automator DiscChrAutomator(String listPriceField, String discChrField, String discNumField, String netPriceField) {
        return new FieldAutomator(discChrField, discNumField, netPriceField) {
            void fill(Object bean, Object discChr, ApplicationHome home) throws Exception {
                BigDecimal discNum = Calculator.getNetDiscount((String) discChr);
                PropertyUtils.setProperty(bean, discNumField, discNum);
                BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, listPriceField);
                if (listPrice != null) {
                    PropertyUtils.setProperty(bean, netPriceField, Calculator.getNetPrice(listPrice, discNum));
                }
            }
        };
    }

    // a document date gives the financial year and period that hold it (table FPERIOD)
    public static Automator DocDateAutomator() {
        return new FieldAutomator("docDate", "fyear", "fperiod") {
            void fill(Object bean, Object docDate, ApplicationHome home) throws Exception {
                com.epb.pst.entity.Fperiod fperiod = BusinessUtility.getFperiod(orgId(bean, home), (Date) docDate);
                PropertyUtils.setProperty(bean, "fyear", fperiod == null ? null : fperiod.getFyear());
                PropertyUtils.setProperty(bean, "fperiod", fperiod == null ? null : fperiod.getFperiod());
            }
        };
    }

    // a document line's type that its stock item is not of clears the item from the line
    public static Automator LineTypeAutomatorForDocument() {
        return new FieldAutomator("lineType", "stkId", "name") {
            void fill(Object bean, Object lineType, ApplicationHome home) throws Exception {
                Object stkId = PropertyUtils.isReadable(bean, "stkId") ? PropertyUtils.getProperty(bean, "stkId") : null;
                if (stkId == null) {
                    return;
                }
                List<Object[]> rows = LocalPersistence.query("SELECT LINE_TYPE FROM STKMAS WHERE STK_ID = ?", stkId);
                if (!rows.isEmpty() && rows.get(0)[0] != null && !String.valueOf(lineType).equals(String.valueOf(rows.get(0)[0]))) {
                    PropertyUtils.setProperty(bean, "stkId", null);
                    if (PropertyUtils.isWriteable(bean, "name")) {
                        PropertyUtils.setProperty(bean, "name", null);
                    }
                }
            }
        };
    }

    // a list price gives the net price at the discount
    public static Automator ListPriceAutomator() {
        return ListPriceAutomator("listPrice", "discChr", "discNum", "netPrice");
    }

    public static Automator ListPriceAutomator(String listPriceField, String discChrField, String discNumField, String netPriceField) {
        return new FieldAutomator(listPriceField, netPriceField) {
            void fill(Object bean, Object listPrice, ApplicationHome home) throws Exception {
                BigDecimal discNum = (BigDecimal) PropertyUtils.getProperty(bean, discNumField);
                String discChr = (String) PropertyUtils.getProperty(bean, discChrField);
                if (discNum == null) {
                    discNum = discChr == null || discChr.isBlank() ? BigDecimal.ZERO : Calculator.getNetDiscount(discChr);
                }
                PropertyUtils.setProperty(bean, netPriceField, Calculator.getNetPrice((BigDecimal) listPrice, discNum));
            }
        };
    }

    // a net price gives the discount against the list price
    public static Automator NetPriceAutomator() {
        return NetPriceAutomator("listPrice", "discChr", "discNum", "netPrice");
    }

    public static Automator NetPriceAutomator(String listPriceField, String discChrField, String discNumField, String netPriceField) {
        return new FieldAutomator(netPriceField, discNumField, discChrField) {
            void fill(Object bean, Object netPrice, ApplicationHome home) throws Exception {
                BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, listPriceField);
                if (listPrice != null) {
                    BigDecimal discNum = Calculator.getDiscNum(listPrice, (BigDecimal) netPrice);
                    PropertyUtils.setProperty(bean, discNumField, discNum);
                    PropertyUtils.setProperty(bean, discChrField, discNum.toPlainString() + "%");
                }

            }
        };
    }

    // the PLU's stock, attributes and name (as PluIdAutomatorForDocument)
    public static Automator PluIdAutomator() {
        return PluIdAutomatorForDocument();
    }

    // a PLU gives its stock item and attributes (from PLUMASALL), where the row has those fields
    public static Automator PluIdAutomatorForDocument() {
        return new FieldAutomator("pluId", "stkId", "stkattr1", "stkattr2", "stkattr3", "stkattr4", "stkattr5", "name") {
            void fill(Object bean, Object pluId, ApplicationHome home) throws Exception {
                List<Object[]> rows = LocalPersistence.query("SELECT STK_ID, STKATTR1, STKATTR2, STKATTR3, STKATTR4, STKATTR5, NAME FROM PLUMASALL WHERE PLU_ID = ?", pluId);
                if (!rows.isEmpty()) {
                    for (int i = 0; i < getTargetFieldNames().length; i++) {
                        if (PropertyUtils.isWriteable(bean, getTargetFieldNames()[i])) {
                            PropertyUtils.setProperty(bean, getTargetFieldNames()[i], rows.get(0)[i]);
                        }
                    }
                }
            }
        };
    }

    // an attribute of the stock item gives the PLU of that item with those attributes
    public static Automator Stkattr1Automator() {
        return new StkattrAutomator("stkattr1");
    }

    public static Automator Stkattr2Automator() {
        return new StkattrAutomator("stkattr2");
    }

    public static Automator Stkattr3Automator() {
        return new StkattrAutomator("stkattr3");
    }

    public static Automator Stkattr4Automator() {
        return new StkattrAutomator("stkattr4");
    }

    public static Automator Stkattr5Automator() {
        return new StkattrAutomator("stkattr5");
    }

    // a stock item gives its name, model and unit, where the row has those fields
    public static Automator StkIdAutomator() {
        return new FieldAutomator("stkId", "name", "model", "uomId") {
            void fill(Object bean, Object stkId, ApplicationHome home) throws Exception {
                List<Object[]> rows = LocalPersistence.query("SELECT NAME, MODEL, UOM_ID FROM STKMAS WHERE STK_ID = ?", stkId);
                if (!rows.isEmpty()) {
                    for (int i = 0; i < getTargetFieldNames().length; i++) {
                        if (PropertyUtils.isWriteable(bean, getTargetFieldNames()[i])) {
                            PropertyUtils.setProperty(bean, getTargetFieldNames()[i], rows.get(0)[i]);
                        }
                    }
                }
            }
        };
    }

    // a time typed as 930, 0930 or 9:30 becomes 09:30; anything else is refused
    public static Automator TimeAutomator(String timeFieldName) {
        return new FieldAutomator(timeFieldName, timeFieldName) {
            void fill(Object bean, Object time, ApplicationHome home) throws Exception {
                String text = time.toString().trim();
                String[] parts = text.contains(":") ? text.split(":", 2) : new String[]{text.length() <= 2 ? text : text.substring(0, text.length() - 2), text.length() <= 2 ? "0" : text.substring(text.length() - 2)};
                if (!parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{1,2}") || Integer.parseInt(parts[0]) > 23 || Integer.parseInt(parts[1]) > 59) {
                    throw new IllegalArgumentException("not a time (HH:mm): " + text);
                }
                PropertyUtils.setProperty(bean, timeFieldName, String.format("%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
            }
        };
    }

    // an attribute of the stock item gives the PLU of that item with those attributes (PLUMAS), where the row has a pluId
    private static class StkattrAutomator extends FieldAutomator {

        StkattrAutomator(String stkattrFieldName) {
            super(stkattrFieldName, "pluId");
        }

        void fill(Object bean, Object stkattr, ApplicationHome home) throws Exception {
            if (!PropertyUtils.isWriteable(bean, "pluId") || !PropertyUtils.isReadable(bean, "stkId")) {
                return;
            }
            StringBuilder sql = new StringBuilder("SELECT PLU_ID FROM PLUMAS WHERE STK_ID = ?");
            List<Object> values = new java.util.ArrayList<>();
            values.add(PropertyUtils.getProperty(bean, "stkId"));
            for (int i = 1; i <= 5; i++) {
                Object value = PropertyUtils.isReadable(bean, "stkattr" + i) ? PropertyUtils.getProperty(bean, "stkattr" + i) : null;
                sql.append(" AND ").append(value == null ? "STKATTR" + i + " IS NULL" : "STKATTR" + i + " = ?");
                if (value != null) {
                    values.add(value);
                }
            }
            List<Object[]> rows = LocalPersistence.query(sql.toString(), values.toArray());
            if (!rows.isEmpty()) {
                PropertyUtils.setProperty(bean, "pluId", rows.get(0)[0]);
            }
        }
    }

    // a unit gives its ratio to the stock's unit (UOM_VIEW of the line's stock, 1 where none is found) and the stock quantity
    public static Automator UomAutomator() {
        return new FieldAutomator("uom", "uomRatio", "stkQty") {
            void fill(Object bean, Object uom, ApplicationHome home) throws Exception {
                Object stkId = PropertyUtils.isReadable(bean, "stkId") ? PropertyUtils.getProperty(bean, "stkId") : null;
                Object uomId = PropertyUtils.isReadable(bean, "uomId") ? PropertyUtils.getProperty(bean, "uomId") : null;
                List<Object[]> rows = LocalPersistence.query("SELECT UOM_RATIO FROM UOM_VIEW WHERE STK_ID = ? AND UOM = ? AND (UOM_ID = ? OR ? IS NULL) ORDER BY SORT_NUM", stkId, uom, uomId, uomId);
                PropertyUtils.setProperty(bean, "uomRatio", rows.isEmpty() || rows.get(0)[0] == null ? BigDecimal.ONE : new BigDecimal(rows.get(0)[0].toString()));
                setStkQty(bean);
            }
        };
    }

    // the same for a document line
    public static Automator UomAutomatorForDocument() {
        return UomAutomator();
    }

    // a quantity in the line's unit gives the stock quantity (quantity x unit ratio)
    public static Automator UomQtyAutomator() {
        return new FieldAutomator("uomQty", "stkQty") {
            void fill(Object bean, Object uomQty, ApplicationHome home) throws Exception {
                setStkQty(bean);
            }
        };
    }

    // the same for a document line
    public static Automator UomQtyAutomatorForDocument() {
        return UomQtyAutomator();
    }

    // a unit ratio gives the stock quantity
    public static Automator UomRatioAutomator() {
        return new FieldAutomator("uomRatio", "stkQty") {
            void fill(Object bean, Object uomRatio, ApplicationHome home) throws Exception {
                setStkQty(bean);
            }
        };
    }

    // the same for a document line
    public static Automator UomRatioAutomatorForDocument() {
        return UomRatioAutomator();
    }

    private static void setStkQty(Object bean) throws Exception {
        PropertyUtils.setProperty(bean, "stkQty", Calculator.getStkQty((BigDecimal) PropertyUtils.getProperty(bean, "uomQty"), (BigDecimal) PropertyUtils.getProperty(bean, "uomRatio"),
                PropertyUtils.isReadable(bean, "stkId") ? (String) PropertyUtils.getProperty(bean, "stkId") : null));
    }
    private abstract static class FieldAutomator implements Automator {

        FieldAutomator(String sourceFieldName, String... targetFieldNames) {
            this.sourceFieldName = sourceFieldName;
            this.targetFieldNames = targetFieldNames;
        }

        abstract void fill(Object bean, Object sourceValue, ApplicationHome home) throws Exception;

        public String getSourceFieldName() {
            return sourceFieldName;
        }

        public String[] getTargetFieldNames() {
            return targetFieldNames;
        }

        public void initialize(ValueContext[] valueContexts) {
        }

        public void action(Object targetBean, ValueContext[] valueContexts) {
            try {
                Object value = PropertyUtils.getProperty(targetBean, sourceFieldName);
                if (value != null && !"".equals(value)) {
                    fill(targetBean, value, ValueContextUtility.findApplicationHome(valueContexts));
                }
            } catch (Exception ex) {
                throw new IllegalStateException(sourceFieldName + ": " + ex.getMessage(), ex);
            }
        }

        public void cleanup() {
        }

        static String orgId(Object bean, ApplicationHome home) throws Exception {
            return PropertyUtils.isReadable(bean, "orgId") ? (String) PropertyUtils.getProperty(bean, "orgId") : home.getOrgId();
        }

        private final String sourceFieldName;
        private final String[] targetFieldNames;
    }
}
