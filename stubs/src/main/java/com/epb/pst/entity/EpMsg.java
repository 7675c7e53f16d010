/* Stand-in for the maker's bean (EPB): a plain bean of table or view EP_MSG, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class EpMsg {

    private BigDecimal recKey;
    private String charset;
    private String appCode;
    private String objName;
    private String msgId;
    private String msg;
    private String msgTitle;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getCharset() { return charset; }
    public void setCharset(String charset) { this.charset = charset; }
    public String getAppCode() { return appCode; }
    public void setAppCode(String appCode) { this.appCode = appCode; }
    public String getObjName() { return objName; }
    public void setObjName(String objName) { this.objName = objName; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getMsgTitle() { return msgTitle; }
    public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }
}
