/* Stand-in for the maker's shell (EPB): the signed-in session. There is no sign-in: organisation,
 * location, user and charset are the settings epb.orgId, epb.locId, epb.userId and epb.charset. */
package com.solrolin.epbfrw;

public class EpbSharedObjects {

    public static String getOrgId() { return System.getProperty("epb.orgId", "01"); }
    public static String getLocId() { return System.getProperty("epb.locId", "01"); }
    public static java.text.DecimalFormat getUnitPriceFormat() { return new java.text.DecimalFormat("#,##0.####", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)); }
    // amounts are shown with thousands separators and 2 decimals
    public static java.text.DecimalFormat getAmountFormat() { return new java.text.DecimalFormat("#,##0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)); }
    public static String getUserId() { return System.getProperty("epb.userId", "ADMIN"); }
    // rates are shown and kept to 8 decimals, as EP_CURR.CURR_RATE holds them
    public static java.text.DecimalFormat getCurrencyRateFormat() { return new java.text.DecimalFormat("0.########"); }
    public static String getCharset() { return System.getProperty("epb.charset", "ENG"); }
    public static java.text.DecimalFormat getQuantityFormat() { return new java.text.DecimalFormat("#,##0.####", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)); }
    // the program's window (the first shown), owner of the applications' dialogs; null when none is shown
    public static java.awt.Frame getShellFrame() {
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            if (frame.isShowing()) {
                return frame;
            }
        }
        return null;
    }
    // the address of the application server's transfer service (setting epb.transferWsdl, this machine by default)
    public static String getTransferWsdl() { return System.getProperty("epb.transferWsdl", "http://localhost:8080/EPBTRANS?wsdl"); }
    // the id of the company database the server works on (setting epb.dbId)
    public static String getDbId() { return System.getProperty("epb.dbId", "EPB"); }
    // the kind of the database: 0 one that keeps '' apart from NULL, 1 Oracle (here H2 in Oracle mode)
    public static int getDbType() { return 1; }
    public static String getSiteNum() { return System.getProperty("epb.siteNum", "1"); }
}
