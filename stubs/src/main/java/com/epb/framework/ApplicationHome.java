/* Stand-in for the maker's framework (EPB): the session an application runs in. */
package com.epb.framework;

public class ApplicationHome implements ValueContext {

    public static final String CONTEXT_NAME_APPLICATION_HOME = "applicationHome";

    public ApplicationHome(String appCode, String charset, String locId, String orgId, String userId) {
        this.appCode = appCode;
        this.charset = charset;
        this.locId = locId;
        this.orgId = orgId;
        this.userId = userId;
    }

    public String getConextName() {
        return CONTEXT_NAME_APPLICATION_HOME;
    }

    public Object getContextValue(String valueId) {
        switch (valueId) {
            case "appCode": return appCode;
            case "charset": return charset;
            case "locId": return locId;
            case "orgId": return orgId;
            case "userId": return userId;
            default: return null;
        }
    }

    // the home of the application in front (the start sets it when it opens one or its window comes to front)
    public static ApplicationHome getRunning() { return running; }
    public static void setRunning(ApplicationHome applicationHome) { running = applicationHome; }

    public String getAppCode() { return appCode; }
    public String getCharset() { return charset; }
    public String getLocId() { return locId; }
    public String getOrgId() { return orgId; }
    public String getUserId() { return userId; }

    private static volatile ApplicationHome running;
    private final String appCode;
    private final String charset;
    private final String locId;
    private final String orgId;
    private final String userId;
}
