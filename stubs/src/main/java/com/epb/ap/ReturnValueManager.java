/* Stand-in for the maker's application server (EPB): the answer to a request, its message id
 * ("OK" when done), message, and the record keys it gives. */
package com.epb.ap;

import java.util.ArrayList;
import java.util.List;

public class ReturnValueManager {

    public String getAppID() { return appID; }
    public void setAppID(String appID) { this.appID = appID; }
    public String getMsgID() { return msgID; }
    public void setMsgID(String msgID) { this.msgID = msgID; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getMsgTitle() { return msgTitle; }
    public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }
    public String getRecKey() { return recKey; }
    public void setRecKey(String recKey) { this.recKey = recKey; }
    public List<String> getManyRecKey() { return manyRecKey; }
    public void setManyRecKey(List<String> manyRecKey) { this.manyRecKey = manyRecKey; }

    private String appID;
    private String msgID;
    private String msg;
    private String msgTitle;
    private String recKey;
    private List<String> manyRecKey = new ArrayList<>();
}
