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

    // the tax code's rate
    public static Automator TaxIdAutomator() {
        return new FieldAutomator("taxId", "taxRate") {
            void fill(Object bean, Object taxId, ApplicationHome home) throws Exception {
                List<Object[]> rows = LocalPersistence.query("SELECT TAX_RATE FROM EP_TAX WHERE TAX_ID = ? AND ORG_ID = ?", taxId, orgId(bean, home));
                PropertyUtils.setProperty(bean, "taxRate", rows.isEmpty() ? null : rows.get(0)[0]);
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

    // a discount text gives the discount number and the net price
    public static Automator DiscChrAutomator() {
        return new FieldAutomator("discChr", "discNum", "netPrice") {
            void fill(Object bean, Object discChr, ApplicationHome home) throws Exception {
                BigDecimal discNum = Calculator.getNetDiscount((String) discChr);
                PropertyUtils.setProperty(bean, "discNum", discNum);
                BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, "listPrice");
                if (listPrice != null) {
                    PropertyUtils.setProperty(bean, "netPrice", Calculator.getNetPrice(listPrice, discNum));
                }
            }
        };
    }

    // a list price gives the net price at the discount
    public static Automator ListPriceAutomator() {
        return new FieldAutomator("listPrice", "netPrice") {
            void fill(Object bean, Object listPrice, ApplicationHome home) throws Exception {
                BigDecimal discNum = (BigDecimal) PropertyUtils.getProperty(bean, "discNum");
                String discChr = (String) PropertyUtils.getProperty(bean, "discChr");
                if (discNum == null) {
                    discNum = discChr == null || discChr.isBlank() ? BigDecimal.ZERO : Calculator.getNetDiscount(discChr);
                }
                PropertyUtils.setProperty(bean, "netPrice", Calculator.getNetPrice((BigDecimal) listPrice, discNum));
            }
        };
    }

    // a net price gives the discount against the list price
    public static Automator NetPriceAutomator() {
        return new FieldAutomator("netPrice", "discNum", "discChr") {
            void fill(Object bean, Object netPrice, ApplicationHome home) throws Exception {
                BigDecimal listPrice = (BigDecimal) PropertyUtils.getProperty(bean, "listPrice");
                if (listPrice != null) {
                    BigDecimal discNum = Calculator.getDiscNum(listPrice, (BigDecimal) netPrice);
                    PropertyUtils.setProperty(bean, "discNum", discNum);
                    PropertyUtils.setProperty(bean, "discChr", discNum.toPlainString() + "%");
                }
            }
        };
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
