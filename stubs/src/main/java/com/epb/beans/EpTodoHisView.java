/* Stand-in for the maker's bean (EPB): a plain bean of table or view EP_TODO_HIS_VIEW, with the properties that callers use. */
package com.epb.beans;

import java.math.BigDecimal;
import java.util.Date;

public class EpTodoHisView {

    private BigDecimal recKey;
    private String todoId;
    private Date docDate;
    private String orgId;
    private String locId;
    private String userId;
    private String fromUserId;
    private String tarUserId;
    private String formId;
    private Character todoType;
    private Character completeFlg;
    private String srcOrgId;
    private String srcLocId;
    private String srcAppCode;
    private String srcDocId;
    private BigDecimal srcRecKey;
    private String tarAppCode;
    private String remark;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public String getTodoId() { return todoId; }
    public void setTodoId(String todoId) { this.todoId = todoId; }
    public Date getDocDate() { return docDate; }
    public void setDocDate(Date docDate) { this.docDate = docDate; }
    public String getOrgId() { return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId; }
    public String getLocId() { return locId; }
    public void setLocId(String locId) { this.locId = locId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getFromUserId() { return fromUserId; }
    public void setFromUserId(String fromUserId) { this.fromUserId = fromUserId; }
    public String getTarUserId() { return tarUserId; }
    public void setTarUserId(String tarUserId) { this.tarUserId = tarUserId; }
    public String getFormId() { return formId; }
    public void setFormId(String formId) { this.formId = formId; }
    public Character getTodoType() { return todoType; }
    public void setTodoType(Character todoType) { this.todoType = todoType; }
    public Character getCompleteFlg() { return completeFlg; }
    public void setCompleteFlg(Character completeFlg) { this.completeFlg = completeFlg; }
    public String getSrcOrgId() { return srcOrgId; }
    public void setSrcOrgId(String srcOrgId) { this.srcOrgId = srcOrgId; }
    public String getSrcLocId() { return srcLocId; }
    public void setSrcLocId(String srcLocId) { this.srcLocId = srcLocId; }
    public String getSrcAppCode() { return srcAppCode; }
    public void setSrcAppCode(String srcAppCode) { this.srcAppCode = srcAppCode; }
    public String getSrcDocId() { return srcDocId; }
    public void setSrcDocId(String srcDocId) { this.srcDocId = srcDocId; }
    public BigDecimal getSrcRecKey() { return srcRecKey; }
    public void setSrcRecKey(BigDecimal srcRecKey) { this.srcRecKey = srcRecKey; }
    public String getTarAppCode() { return tarAppCode; }
    public void setTarAppCode(String tarAppCode) { this.tarAppCode = tarAppCode; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
