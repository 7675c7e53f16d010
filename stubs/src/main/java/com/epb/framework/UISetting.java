/* Stand-in for the maker's framework (EPB): user-interface settings. The rows written to one
 * exported Excel file (setting epb.exportExcelRowsLimit; the .xls format holds 65536 rows). */
package com.epb.framework;

public class UISetting {

    public static int getExportExcelRowsLimit() {
        return Integer.getInteger("epb.exportExcelRowsLimit", 65000);
    }
}
