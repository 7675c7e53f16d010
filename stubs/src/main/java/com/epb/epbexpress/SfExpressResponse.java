/* Stand-in for the maker's SF Express service (EPB): the courier's answer to an order, kept for the
 * order number (the waybill number and destination code it gave). */
package com.epb.epbexpress;

public class SfExpressResponse {

    public SfExpressResponse(String orderNo, String mailNo, String destCode) {
        this.orderNo = orderNo;
        this.mailNo = mailNo;
        this.destCode = destCode;
    }

    public String getOrderNo() { return orderNo; }
    public String getMailNo() { return mailNo; }
    public String getDestCode() { return destCode; }

    private final String orderNo;
    private final String mailNo;
    private final String destCode;
}
