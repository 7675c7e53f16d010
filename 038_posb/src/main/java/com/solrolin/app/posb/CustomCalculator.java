/*
 * Turns one bean per call into a single Number for the total chosen by calTotalType, and returns
 * null for lines outside that total. calculateLine reads the transaction type, flag, line type and
 * amounts by property name through PropertyUtils. It folds type B into SALES or RETURN by the sign
 * of the quantity, then branches on calTotalType to pick which lines qualify and which fields are
 * summed. The flags taxDeposit, calNoDepositLinked and nonstk are fixed at construction and widen
 * or narrow which deposit, refund and stock lines qualify. Receipt counting is the only stateful
 * part: docIds and recKeyToDocIds persist across calls so that each document is counted once per
 * pass, and cleanup empties docIds.
 */
package com.solrolin.app.posb;

import com.epb.framework.SimpleCalculator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Overrides only calculateLine and cleanup of SimpleCalculator; the constructors pass the bound
 * field name and display name up to the superclass.
 */
class CustomCalculator extends SimpleCalculator {
    
    /**
     * Every path ends in its own return. Amounts come back as a Double built from doubleValue,
     * quantities as the bean's own stkQty object, and receipt counts as an Integer. Any exception
     * is turned into null by the catch at the end.
     */
    protected Number calculateLine(Object bean) {
        
        try {
            // transFlg may be null. It is only dereferenced after transType has matched DEPOSIT,
            // so a null flag matters only on deposit lines, where it throws into the catch.
            Character transType = (Character) PropertyUtils.getProperty(bean, PROPERTY_TRANS_TYPE);
            Character transFlg = (Character) PropertyUtils.getProperty(bean, PROPERTY_TRANS_FLG);
            Character lineType = (Character) PropertyUtils.getProperty(bean, PROPERTY_LINE_TYPE);
            
            // stkQty is read before the null guard below, so a B line whose stkQty is null throws
            // on compareTo and returns null through the catch.
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
            // Every later test calls equals on transType and lineType, so a missing value on
            // either returns null here instead of throwing further down.
            if (transType == null || lineType == null) {
                return null;
            }
            // "B" lines count as sales or returns depending on the sign of the quantity
            if (CHARACTER_B.equals(transType) && stkQty.compareTo(BigDecimal.ZERO) >= 0) {
                transType = SALES;
            } else if (CHARACTER_B.equals(transType) && stkQty.compareTo(BigDecimal.ZERO) < 0) {
                transType = RETURN;
            }
            // calTotalType is compared with the property-name constants branch by branch. A value
            // that matches none of them falls to the final else, and every line then yields null.
            // This first branch counts stock movement on SALES, RETURN and COLLECTION lines.
            if (PROPERTY_STK_QTY.equals(this.calTotalType)) {
                if (!transType.equals(SALES) && !transType.equals(RETURN) && !transType.equals(COLLECTION)) {
                    return null;
                } else {
                    // Lines of type X, Y or Z never count, and with nonstk set only type S lines
                    // do. For example, nonstk true with lineType C gives null, while nonstk false
                    // with lineType C gives stkQty.
                    return (nonstk && !lineType.equals(CHARACTER_S)) || lineType.equals(CHARACTER_X) || lineType.equals(CHARACTER_Y) || lineType.equals(CHARACTER_Z) ? null : (Number) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
                }
            } else if (PROPERTY_TOTAL_AMT.equals(this.calTotalType) || PROPERTY_TOTAL_NET.equals(this.calTotalType) || PROPERTY_TOTAL_TAX.equals(this.calTotalType)) {
                // Amount totals take SALES and COLLECTION lines in the else branch below. RETURN,
                // deposit and refund lines go through the nested checks, and any other type gives
                // null.
                if (!transType.equals(SALES) && !transType.equals(COLLECTION)) {
                    if (transType.equals(RETURN)) {
                        Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                        Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                        // The split is totalAmt = net + tax, totalNet = net, and the remaining
                        // type, totalTax, = tax. With lineTotalNet 100 and lineTax 7 that gives
                        // 107.0, 100.0 and 7.0. RETURN amounts are used with whatever sign the
                        // bean holds; nothing here negates them.
                        return PROPERTY_TOTAL_AMT.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_NET.equals(this.calTotalType) ? lineTotalNet.doubleValue() : lineTax.doubleValue();
                    } else if (calNoDepositLinked && (transType.equals(DEPOSIT) || transType.equals(REFUND))) {
                        Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                        Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                        return PROPERTY_TOTAL_AMT.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_NET.equals(this.calTotalType) ? lineTotalNet.doubleValue() : lineTax.doubleValue();
                    } else if (taxDeposit && (transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_N) || transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_I))) {
                        Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                        Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                        return PROPERTY_TOTAL_AMT.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_NET.equals(this.calTotalType) ? lineTotalNet.doubleValue() : lineTax.doubleValue();
                    } else {
                        return null;
                    }
                } else {
                    // A COLLECTION line adds its depositNet, read as 0 when null, only when
                    // neither taxDeposit nor calNoDepositLinked is set; in those modes DEPOSIT
                    // lines are already counted through the branches above. For example,
                    // lineTotalNet 60 with depositNet 40 gives 100.0. SALES lines, and collections
                    // in those modes, take lineTotalNet unchanged.
                    Number lineTotalNet = COLLECTION.equals(transType) && !taxDeposit && !calNoDepositLinked ? ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET)).doubleValue()) : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                    // The tax side mirrors the net side using depositTax, so totalAmt on such a
                    // collection includes both deposit parts.
                    Number lineTax = COLLECTION.equals(transType) && !taxDeposit && !calNoDepositLinked ? ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX)).doubleValue()) : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                    return PROPERTY_TOTAL_AMT.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_NET.equals(this.calTotalType) ? lineTotalNet.doubleValue() : lineTax.doubleValue();
                }
            } else if (PROPERTY_SALES_QTY.equals(this.calTotalType)) {
                // Sales quantity differs from stkQty above only by leaving out RETURN lines. The
                // same line-type filter then applies.
                if (!transType.equals(SALES) && !transType.equals(COLLECTION)) {
                    return null;
                } else {
                    return (nonstk && !lineType.equals(CHARACTER_S)) || lineType.equals(CHARACTER_X) || lineType.equals(CHARACTER_Y) || lineType.equals(CHARACTER_Z) ? null : (Number) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
                }
            } else if (PROPERTY_TOTAL_SALES.equals(this.calTotalType) || PROPERTY_TOTAL_SALES_EX_TAX.equals(this.calTotalType) || PROPERTY_TOTAL_SALES_TAX.equals(this.calTotalType)) {
                // Sales totals follow the amount totals except that RETURN lines never qualify.
                // With the same flags, totalAmt therefore equals totalSales plus the summed RETURN
                // lines.
                if (!transType.equals(SALES) && !transType.equals(COLLECTION)) {
                    if (calNoDepositLinked && (transType.equals(DEPOSIT) || transType.equals(REFUND))) {
                        Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                        Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                        // totalSales maps to net + tax, totalSalesExTax to net, and the remaining
                        // type, totalSalesTax, to tax.
                        return PROPERTY_TOTAL_SALES.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_SALES_EX_TAX.equals(this.calTotalType) ? lineTotalNet.doubleValue() : lineTax.doubleValue();
                    } else if (taxDeposit && (transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_N) || transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_I))) {
                        Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                        Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                        return PROPERTY_TOTAL_SALES.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_SALES_EX_TAX.equals(this.calTotalType) ? lineTotalNet.doubleValue() : lineTax.doubleValue();
                    } else {
                        return null;
                    }
                } else {
                    Number lineTotalNet = COLLECTION.equals(transType) && !taxDeposit && !calNoDepositLinked ? ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET)).doubleValue()) : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                    Number lineTax = COLLECTION.equals(transType) && !taxDeposit && !calNoDepositLinked ? ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX)).doubleValue()) : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                    return PROPERTY_TOTAL_SALES.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_SALES_EX_TAX.equals(this.calTotalType) ? lineTotalNet.doubleValue() : lineTax.doubleValue();
                }
            } else if (PROPERTY_TOTAL_RETURN.equals(this.calTotalType) || PROPERTY_TOTAL_RETURN_EX_TAX.equals(this.calTotalType) || PROPERTY_TOTAL_RETURN_TAX.equals(this.calTotalType) || PROPERTY_RETURN_QTY.equals(this.calTotalType)) {
                // Only RETURN lines feed these four types. lineTotalNet and lineTax are fetched
                // even for returnQty, which uses neither of them.
                if (transType.equals(RETURN)) {
                    Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                    Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                    // returnQty is the last case in the chain. It applies the same line-type
                    // filter as the quantity totals: X, Y and Z are excluded, and only S counts
                    // when nonstk is set.
                    return PROPERTY_TOTAL_RETURN.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_RETURN_EX_TAX.equals(this.calTotalType) ? lineTotalNet.doubleValue() : PROPERTY_TOTAL_RETURN_TAX.equals(this.calTotalType) ? lineTax.doubleValue() : (!nonstk || lineType.equals(CHARACTER_S)) && !lineType.equals(CHARACTER_X) && !lineType.equals(CHARACTER_Y) && !lineType.equals(CHARACTER_Z) ? (Number) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY) : null;
                } else {
                    return null;
                }
            } else if (PROPERTY_TOTAL_DEPOSIT.equals(this.calTotalType) || PROPERTY_TOTAL_DEPOSIT_EX_TAX.equals(this.calTotalType) || PROPERTY_TOTAL_DEPOSIT_TAX.equals(this.calTotalType) || PROPERTY_DEPOSIT_QTY.equals(this.calTotalType)) {
                // Deposit totals take every DEPOSIT line when calNoDepositLinked is set, and
                // otherwise only deposits flagged N. taxDeposit plays no part here.
                if ((calNoDepositLinked && transType.equals(DEPOSIT)) || (transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_N))) {
                    Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                    Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                    // Net, tax and their sum follow the same split as the other amount totals.
                    // depositQty gives stkQty under the usual X, Y, Z and nonstk filter.
                    return PROPERTY_TOTAL_DEPOSIT.equals(this.calTotalType) ? lineTotalNet.doubleValue() + lineTax.doubleValue() : PROPERTY_TOTAL_DEPOSIT_EX_TAX.equals(this.calTotalType) ? lineTotalNet.doubleValue() : PROPERTY_TOTAL_DEPOSIT_TAX.equals(this.calTotalType) ? lineTax.doubleValue() : PROPERTY_DEPOSIT_QTY.equals(this.calTotalType) ? ((!nonstk || lineType.equals(CHARACTER_S)) && !lineType.equals(CHARACTER_X) && !lineType.equals(CHARACTER_Y) && !lineType.equals(CHARACTER_Z)) ? (Number) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY) : null : null;
                } else {
                    return null;
                }
            } else if (PROPERTY_RECEIPT.equals(this.calTotalType) || PROPERTY_SALES_RECEIPT.equals(this.calTotalType) || PROPERTY_RETURN_RECEIPT.equals(this.calTotalType) || PROPERTY_NET_RECEIPT.equals(this.calTotalType)) {
                // recKey is rebuilt from its string form so that beans holding it as Integer, Long
                // or BigDecimal all key the map the same way. BigDecimal equality includes scale,
                // so 1 and 1.0 would be two different keys. A null recKey throws here and returns
                // null through the catch.
                BigDecimal recKey = new BigDecimal(PropertyUtils.getProperty(bean, PROPERTY_REC_KEY).toString());
                String docId = (String) PropertyUtils.getProperty(bean, PROPERTY_DOC_ID);
                
                // a line seen again (same rec key) re-registers its document so it is counted afresh
                if (recKeyToDocIds.containsKey(recKey)) {
                    if (docIds.contains(docId)) {
                        docIds.remove(docId);
                    }
                    // Keys are collected first and removed after the loop, because removing from
                    // recKeyToDocIds while iterating its keySet would throw
                    // ConcurrentModificationException.
                    List<BigDecimal> prepareToRemoveKey = new ArrayList<BigDecimal>();
                    for (BigDecimal key : recKeyToDocIds.keySet()) {
                        // docId.equals runs at least once here because recKey is in the map, so a
                        // null docId on a repeated rec key throws and returns null through the
                        // catch.
                        if (docId.equals(recKeyToDocIds.get(key))) {
                            prepareToRemoveKey.add(key);
                        }
                    }
                    for (BigDecimal key : prepareToRemoveKey) {
                        recKeyToDocIds.remove(key);
                    }
                    // The current key is put back after the sweep, since the sweep may have
                    // removed it along with the document's other keys.
                    recKeyToDocIds.put(recKey, docId);
                } else {
                    recKeyToDocIds.put(recKey, docId);
                }
                
                // A null docId never counts. Once a document is in docIds, each of its further
                // lines gives null.
                if (docId == null || docIds.contains(docId)) {
                    return null;
                } else {
                    // The document is marked as seen before the type checks, so whichever of its
                    // lines comes first decides its count. For example, a document first seen on a
                    // RETURN line adds nothing to salesReceipt, even if later lines are SALES.
                    docIds.add(docId);
                    if (PROPERTY_RECEIPT.equals(this.calTotalType)) {
                        return 1;
                    } else if (PROPERTY_SALES_RECEIPT.equals(this.calTotalType) && transType.equals(SALES)) {
                        return 1;
                    } else if (PROPERTY_RETURN_RECEIPT.equals(this.calTotalType) && transType.equals(RETURN)) {
                        return 1;
                    } else if (PROPERTY_NET_RECEIPT.equals(this.calTotalType)) {
                        // netReceipt gives 1 for a SALES document, -1 for a RETURN and 0 for any
                        // other type. For example, two sales documents and one return document add
                        // up to 1.
                        return transType.equals(SALES) ? 1 : transType.equals(RETURN) ? -1 : 0;
                    } else {
                        return null;
                    }
                }
            } else if (PROPERTY_PP_CARD_AMT.equals(this.calTotalType) || PROPERTY_PP_CARD_QTY.equals(this.calTotalType)) {
                // ppCardAmt and ppCardQty look only at SALES, RETURN and COLLECTION lines.
                if (!transType.equals(SALES) && !transType.equals(RETURN) && !transType.equals(COLLECTION)) {
                    return null;
                } else {
                    String ref4 = (String) PropertyUtils.getProperty(bean, PROPERTY_REF4);
                    // A line qualifies only when its lineType is C and ref4 is non-empty.
                    // ppCardAmt then gives lineTotalNet without tax, and ppCardQty gives stkQty
                    // with no nonstk filter.
                    if (lineType.equals(CHARACTER_C) && ref4 != null && ref4.length() > 0) {
                        Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                        return PROPERTY_PP_CARD_AMT.equals(this.calTotalType) ? lineTotalNet.doubleValue() : (Number) PropertyUtils.getProperty(bean, PROPERTY_STK_QTY);
                    } else {
                        return null;
                    }
                }
            } else if (PROPERTY_SALES_AFTDIST.equals(this.calTotalType) || PROPERTY_RETURN_AFTDIST.equals(this.calTotalType) || PROPERTY_AMT_AFTDIST.equals(this.calTotalType)) {
                // These totals drop lines of type Z, M, Y and X before looking at the transaction
                // type. M lines are left out only in this group; the other branches accept them.
                if (lineType.equals(CHARACTER_Z) || lineType.equals(CHARACTER_M) || lineType.equals(CHARACTER_Y) || lineType.equals(CHARACTER_X)) {
                    return null;
                } else {
                    if (!transType.equals(SALES) && !transType.equals(COLLECTION)) {
                        if (transType.equals(RETURN)) {
                            Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                            Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                            // Each of the six lineDist values reads as 0 when null, so a line
                            // without that distribution still sums. The property is read twice,
                            // once for the null test and once for the value.
                            Number lineDistHeaddisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC);
                            Number lineDistHeaddiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX);
                            Number lineDistVipdisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC);
                            Number lineDistVipdiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX);
                            Number lineDistBoundledisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC);
                            Number lineDistBoundlediscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX);
                            
                            // For a RETURN line, returnAftdist and amtAftdist give the same
                            // eight-part sum, and salesAftdist gives null. Example: net 90, tax 6,
                            // lineDistHeaddisc 10, lineDistHeaddiscTax 1 and the rest null give
                            // 107.0.
                            if (PROPERTY_RETURN_AFTDIST.equals(this.calTotalType)) {
                                return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                            }
                            if (PROPERTY_AMT_AFTDIST.equals(this.calTotalType)) {
                                return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                            }
                            return null;
                        } else if (calNoDepositLinked && (transType.equals(DEPOSIT) || transType.equals(REFUND))) {
                            Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                            Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                            Number lineDistHeaddisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC);
                            Number lineDistHeaddiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX);
                            Number lineDistVipdisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC);
                            Number lineDistVipdiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX);
                            Number lineDistBoundledisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC);
                            Number lineDistBoundlediscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX);
                            
                            if (PROPERTY_SALES_AFTDIST.equals(this.calTotalType)) {
                                return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                            }
                            if (PROPERTY_AMT_AFTDIST.equals(this.calTotalType)) {
                                return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                            }
                            return null;
                        } else if (taxDeposit && (transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_N) || transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_I))) {
                            Number lineTotalNet = taxDeposit ? (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET) : ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET)).doubleValue());
                            Number lineTax = taxDeposit ? (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX) : ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX)).doubleValue());
                            Number lineDistHeaddisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC);
                            Number lineDistHeaddiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX);
                            Number lineDistVipdisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC);
                            Number lineDistVipdiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX);
                            Number lineDistBoundledisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC);
                            Number lineDistBoundlediscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX);
                            
                            if (PROPERTY_SALES_AFTDIST.equals(this.calTotalType)) {
                                return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                            }
                            if (PROPERTY_AMT_AFTDIST.equals(this.calTotalType)) {
                                return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                            }
                            return null;
                        } else {
                            return null;
                        }
                    } else {
                        
                        // SALES and COLLECTION lines use the same collection-deposit rule as the
                        // plain amount totals, then add the six distributed parts. returnAftdist
                        // gets null for these lines.
                        Number lineTotalNet = COLLECTION.equals(transType) && !taxDeposit && !calNoDepositLinked ? ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_NET)).doubleValue())
                                : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                        Number lineTax = COLLECTION.equals(transType) && !taxDeposit && !calNoDepositLinked ? ((Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX)).doubleValue() + (PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX) == null ? 0 : ((Number) PropertyUtils.getProperty(bean, PROPERTY_DEPOSIT_TAX)).doubleValue())
                                : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                        
                        Number lineDistHeaddisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC);
                        Number lineDistHeaddiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_HEADDISC_TAX);
                        Number lineDistVipdisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC);
                        Number lineDistVipdiscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_VIPDISC_TAX);
                        Number lineDistBoundledisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC);
                        Number lineDistBoundlediscTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX) == null ? 0 : (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_DIST_BOUNDLEDISC_TAX);
                        
                        if (PROPERTY_SALES_AFTDIST.equals(this.calTotalType)) {
                            return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                        }
                        if (PROPERTY_AMT_AFTDIST.equals(this.calTotalType)) {
                            return lineTotalNet.doubleValue() + lineTax.doubleValue() + lineDistHeaddisc.doubleValue() + lineDistHeaddiscTax.doubleValue() + lineDistVipdisc.doubleValue() + lineDistVipdiscTax.doubleValue() + lineDistBoundledisc.doubleValue() + lineDistBoundlediscTax.doubleValue();
                        }
                        return null;
                        
                    }
                }
            } else if (PROPERTY_TOTAL_REFUND.equals(this.calTotalType)) {
                // totalRefund sums net and tax of REFUND lines only. Unlike the other amount
                // totals, it ignores taxDeposit and calNoDepositLinked.
                if (REFUND.equals(transType)) {
                    Number lineTotalNet = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_NET);
                    Number lineTax = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TAX);
                    return lineTotalNet.doubleValue() + lineTax.doubleValue();
                }
                return null;
            } else if (PROPERTY_BEFORE_DISC.equals(this.calTotalType) || PROPERTY_TOTAL_DISC.equals(this.calTotalType)) {
                // beforeDisc is lineTotal, and totalDisc is lineTotal minus lineTotalAftdisc; for
                // example, 120 and 100 give 120.0 and 20.0. The three branches compute the same
                // way and differ only in which lines they admit.
                if (transType.equals(SALES) || transType.equals(COLLECTION) || (transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_I))) {
                    Number lineTotal = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL);
                    Number lineTotalAftdisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_AFTDISC);
                    return PROPERTY_BEFORE_DISC.equals(this.calTotalType) ? lineTotal.doubleValue() : lineTotal.doubleValue() - lineTotalAftdisc.doubleValue();
                } else if (transType.equals(RETURN)) {
                    Number lineTotal = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL);
                    Number lineTotalAftdisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_AFTDISC);
                    return PROPERTY_BEFORE_DISC.equals(this.calTotalType) ? lineTotal.doubleValue() : lineTotal.doubleValue() - lineTotalAftdisc.doubleValue();
                } else if ((transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_N)) || transType.equals(REFUND) || (transType.equals(DEPOSIT) && transFlg.equals(CHARACTER_K))) {
                    Number lineTotal = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL);
                    Number lineTotalAftdisc = (Number) PropertyUtils.getProperty(bean, PROPERTY_LINE_TOTAL_AFTDISC);
                    return PROPERTY_BEFORE_DISC.equals(this.calTotalType) ? lineTotal.doubleValue() : lineTotal.doubleValue() - lineTotalAftdisc.doubleValue();
                } else {
                    return null;
                }
            } else {
                // An unrecognised calTotalType lands here for every line.
                return null;
            }
        } catch (Exception ex) {
            // A missing property (NoSuchMethodException from PropertyUtils), a wrong cast or a
            // null dereference is logged here, and the line yields null instead of propagating the
            // exception.
            LOG.error("error calculating line", ex);
            return null;
        }
    }
    
    private static final Log LOG = LogFactory.getLog(CustomCalculator.class);
    /**
     * Bean property names read through PropertyUtils. The same strings also serve as calTotalType
     * values that select a branch; stkQty is used both ways.
     */
    private static final String PROPERTY_BEFORE_DISC = "beforeDisc";
    private static final String PROPERTY_TOTAL_DISC = "totalDisc";
    private static final String PROPERTY_DEPOSIT_QTY = "depositQty";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_LINE_TAX = "lineTax";
    private static final String PROPERTY_LINE_TOTAL_NET = "lineTotalNet";
    private static final String PROPERTY_DEPOSIT_TAX = "depositTax";
    private static final String PROPERTY_DEPOSIT_NET = "depositNet";
    private static final String PROPERTY_LINE_TYPE = "lineType";
    private static final String PROPERTY_LINE_DIST_HEADDISC = "lineDistHeaddisc";
    private static final String PROPERTY_LINE_DIST_HEADDISC_TAX = "lineDistHeaddiscTax";
    private static final String PROPERTY_LINE_DIST_VIPDISC = "lineDistVipdisc";
    private static final String PROPERTY_LINE_DIST_VIPDISC_TAX = "lineDistVipdiscTax";
    private static final String PROPERTY_LINE_DIST_BOUNDLEDISC = "lineDistBoundledisc";
    private static final String PROPERTY_LINE_DIST_BOUNDLEDISC_TAX = "lineDistBoundlediscTax";
    private static final String PROPERTY_NET_RECEIPT = "netReceipt";
    private static final String PROPERTY_PP_CARD_AMT = "ppCardAmt";
    private static final String PROPERTY_PP_CARD_QTY = "ppCardQty";
    private static final String PROPERTY_RECEIPT = "receipt";
    private static final String PROPERTY_REF4 = "ref4";
    private static final String PROPERTY_RETURN_QTY = "returnQty";
    private static final String PROPERTY_RETURN_RECEIPT = "returnReceipt";
    private static final String PROPERTY_SALES_QTY = "salesQty";
    private static final String PROPERTY_SALES_RECEIPT = "salesReceipt";
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_TOTAL_AMT = "totalAmt";
    private static final String PROPERTY_TOTAL_DEPOSIT = "totalDeposit";
    private static final String PROPERTY_TOTAL_DEPOSIT_EX_TAX = "totalDepositExTax";
    private static final String PROPERTY_TOTAL_DEPOSIT_TAX = "totalDepositTax";
    private static final String PROPERTY_TOTAL_NET = "totalNet";
    private static final String PROPERTY_TOTAL_RETURN = "totalReturn";
    private static final String PROPERTY_TOTAL_RETURN_EX_TAX = "totalReturnExTax";
    private static final String PROPERTY_TOTAL_RETURN_TAX = "totalReturnTax";
    private static final String PROPERTY_TOTAL_SALES = "totalSales";
    private static final String PROPERTY_TOTAL_SALES_EX_TAX = "totalSalesExTax";
    private static final String PROPERTY_TOTAL_SALES_TAX = "totalSalesTax";
    private static final String PROPERTY_TOTAL_TAX = "totalTax";
    private static final String PROPERTY_TRANS_FLG = "transFlg";
    private static final String PROPERTY_TRANS_TYPE = "transType";
    private static final String PROPERTY_SALES_AFTDIST = "salesAftdist";
    private static final String PROPERTY_RETURN_AFTDIST = "returnAftdist";
    private static final String PROPERTY_AMT_AFTDIST = "amtAftdist";
    private static final String PROPERTY_TOTAL_REFUND = "totalRefund";
    /**
     * Codes compared by equals. SALES, RETURN, COLLECTION, DEPOSIT, REFUND and CHARACTER_B are
     * matched against transType, I, K and N against transFlg, and C, M, S, X, Y and Z against
     * lineType.
     */
    private static final Character SALES = new Character('A');
    private static final Character CHARACTER_B = new Character('B');
    private static final Character CHARACTER_C = new Character('C');
    private static final Character RETURN = new Character('E');
    private static final Character COLLECTION = new Character('H');
    private static final Character DEPOSIT = new Character('G');
    private static final Character CHARACTER_I = new Character('I');
    private static final Character REFUND = 'J';
    private static final Character CHARACTER_K = new Character('K');
    private static final Character CHARACTER_N = new Character('N');
    private static final Character CHARACTER_S = new Character('S');
    private static final Character CHARACTER_M = new Character('M');
    private static final Character CHARACTER_X = new Character('X');
    private static final Character CHARACTER_Y = new Character('Y');
    private static final Character CHARACTER_Z = new Character('Z');
    private final boolean taxDeposit;
    /**
     * When true, quantity totals count only lines of type S, on top of the X, Y and Z exclusion.
     */
    private final boolean nonstk;
    /**
     * When true, every DEPOSIT and REFUND line joins the amount and sales totals, every DEPOSIT
     * line joins the deposit totals, and COLLECTION lines stop adding deposit amounts.
     */
    private final boolean calNoDepositLinked;
    /**
     * Selects the single branch of calculateLine used for every line this instance sees.
     */
    private final String calTotalType;
    /**
     * Documents already counted by the receipt totals during the current pass; emptied by cleanup.
     */
    private final Set<String> docIds;
    /**
     * Last document seen for each rec key, so a repeated line is recognised as seen before.
     * cleanup keeps it; a key left over from before cleanup still takes the re-register path and
     * then finds docIds already empty.
     */
    private final Map<BigDecimal, String> recKeyToDocIds;
    private static final String PROPERTY_LINE_TOTAL = "lineTotal";
    private static final String PROPERTY_LINE_TOTAL_AFTDISC = "lineTotalAftdisc";

    {
        // Runs before either constructor body, so every instance owns its own receipt state from
        // the start.
        this.docIds = new HashSet<String>();
        this.recKeyToDocIds = new HashMap<BigDecimal, String>();
    }

    public CustomCalculator(boolean taxDeposit, boolean calNoDepositLinked, String boundFieldName, String suggestedDisplayName, String calTotalType) {
        // Same as the full constructor with nonstk false, so quantity totals then apply only the
        // X, Y and Z exclusion.
        this(taxDeposit, calNoDepositLinked, boundFieldName, suggestedDisplayName, calTotalType, false);
    }

    public CustomCalculator(boolean taxDeposit, boolean calNoDepositLinked, String boundFieldName, String suggestedDisplayName, String calTotalType, boolean nonstk) {
        // super receives the bound field name and display name. All the settings below are final
        // and are set only here.
        super(boundFieldName, 0, suggestedDisplayName);
        this.taxDeposit = taxDeposit;
        this.calNoDepositLinked = calNoDepositLinked;
        this.nonstk = nonstk;
        this.calTotalType = calTotalType;
    }
    
    /**
     * Empties docIds after the superclass cleanup, so the next line of each document counts it
     * again.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        docIds.clear();
    }
}
