package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * The due date of a document under payment terms, as EpbCommonSysUtility.getTermsDueDate works it out.
 */
public class TermsInfoBean implements Serializable {
  private String termId;
  /**
   * Integer rather than int, so an unset value is null, not zero.
   */
  private Integer dueDays;
  private Date dueDate;

  public String getTermId() {
    return termId;
  }

  public void setTermId(String termId) {
    this.termId = termId;
  }

  public Integer getDueDays() {
    return dueDays;
  }

  public void setDueDays(Integer dueDays) {
    this.dueDays = dueDays;
  }

  public Date getDueDate() {
    return dueDate;
  }

  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;
  }
}
