/* Stand-in for the maker's shell (EPB): the signed-in session. There is no sign-in: organisation,
 * location, user and charset are the settings epb.orgId, epb.locId, epb.userId and epb.charset. */
package com.solrolin.epbfrw;

public class EpbSharedObjects {

    public static String getOrgId() { return System.getProperty("epb.orgId", "01"); }
    public static String getLocId() { return System.getProperty("epb.locId", "01"); }
    public static String getUserId() { return System.getProperty("epb.userId", "ADMIN"); }
    public static String getCharset() { return System.getProperty("epb.charset", "ENG"); }
}
