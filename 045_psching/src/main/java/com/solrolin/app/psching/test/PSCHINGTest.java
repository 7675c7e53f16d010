/*
 * Splits a limited on-hand stock among customers in proportion to their distribution rates, and
 * prints a sample run from main. Customers without a positive rate are excluded from both the rate
 * total and the request total. If stock covers every remaining request, each rated customer simply
 * gets what it asked for. Otherwise the method repeatedly hands out rate-weighted shares of the
 * stock still unassigned, rounded to whole packs and capped by request and stock. When a round
 * assigns nothing, it forces one step of stock onto customers in turn. The result maps customer id
 * to assigned quantity.
 */
package com.solrolin.app.psching.test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class PSCHINGTest {

    /**
     * Shared alias of BigDecimal.ZERO, used as the fallback rate and as the test for an empty
     * assignment.
     */
    private final static BigDecimal ZERO = BigDecimal.ZERO;

    /**
     * assign qty based on oriCustIdToDistRateMapping rate
     * 
     * @param stkId
     * @param round
     * @param roundQty
     * @param onhandQty
     * @param packQty
     * @param custIdToRequestQtyMapping
     * @param oriCustIdToDistRateMapping : origin rate mapping params
     * @return custIdToDistQtyMapping
     */
    public final static Map<String, BigDecimal> distributeQtyByDistrateFunc(String stkId, BigDecimal round, int roundQty, BigDecimal onhandQty, BigDecimal packQty, Map<String, BigDecimal> custIdToRequestQtyMapping, Map<String, BigDecimal> oriCustIdToDistRateMapping) {
        // totolRequestQty only sums customers with a positive rate; totolAssignedQty grows inside
        // the loop and drives both the remaining stock and the exit test.
        BigDecimal totolRequestQty = BigDecimal.ZERO;
        BigDecimal totolAssignedQty = BigDecimal.ZERO;

        BigDecimal totalDistRate = BigDecimal.ZERO;
        // Gets an entry for every requesting customer, zero when the original rate is absent or
        // not positive, so the rest of the method never reads oriCustIdToDistRateMapping again.
        Map<String, BigDecimal> custIdToDistRateMapping = new HashMap<String, BigDecimal>();
        Map<String, BigDecimal> custIdToDistQtyMapping = new HashMap<String, BigDecimal>();

        for (Map.Entry<String, BigDecimal> m : custIdToRequestQtyMapping.entrySet()) {
            String custId = m.getKey();

            if (oriCustIdToDistRateMapping.containsKey(custId) && oriCustIdToDistRateMapping.get(custId).compareTo(BigDecimal.ZERO) > 0) {
                custIdToDistRateMapping.put(custId, oriCustIdToDistRateMapping.get(custId));
                totolRequestQty = totolRequestQty.add(m.getValue());
                totalDistRate = totalDistRate.add(oriCustIdToDistRateMapping.get(custId));
            } else {
                custIdToDistRateMapping.put(custId, BigDecimal.ZERO);
            }
        }

        // Stock is scarce only when strictly below the rated request total; an equal amount takes
        // the plain fill-every-request path at the end.
        if (onhandQty.compareTo(totolRequestQty) < 0) {
            // Remaining stock; it is recomputed after every single assignment, so each customer's
            // share is taken from what is left at that moment, not from the round's starting
            // stock, and HashMap iteration order affects who gets what.
            BigDecimal prepareAssignQty = onhandQty.subtract(totolAssignedQty);
            int equalZeroCount = 0;
            do {
                // Counts customers that gained nothing this round (already satisfied, zero rate,
                // or a share that rounds to zero); if it reaches the map size, the forced pass
                // below runs.
                equalZeroCount = 0;
                //    distribute qty to custIds
                for (Map.Entry<String, BigDecimal> m : custIdToRequestQtyMapping.entrySet()) {
                    BigDecimal oriAssignedQty = custIdToDistQtyMapping.containsKey(m.getKey()) ? custIdToDistQtyMapping.get(m.getKey()) : BigDecimal.ZERO;
                    if (oriAssignedQty.compareTo(m.getValue()) < 0) {
                        BigDecimal distRate = custIdToDistRateMapping.get(m.getKey());
                        if (BigDecimal.ZERO.compareTo(distRate) == 0) {
                            equalZeroCount++;
                        

                            continue;
                        }

                        // Share = rate times remaining stock over the rate total, at scale
                        // roundQty; for example rate 20 of total 100 with 600 left gives 120.
                        BigDecimal assigningBQty = (distRate == null ? ZERO : distRate).multiply(prepareAssignQty).divide(totalDistRate, roundQty, RoundingMode.HALF_DOWN);

                        BigDecimal assignedQty = null;
                        if (packQty != null) {
                            // Rounds the share to whole packs with HALF_DOWN: 120/200 = 0.6
                            // becomes one pack of 200, while 80/200 = 0.4 becomes zero; a packQty
                            // of zero makes this division throw ArithmeticException.
                            assignedQty = assigningBQty.divide(packQty, 0, RoundingMode.HALF_DOWN).multiply(packQty).setScale(roundQty, RoundingMode.HALF_DOWN);
                        } else {
                            assignedQty = assigningBQty;
                        }

                        //  assigned qty cannot > requested qty
                        if ((assignedQty.add(oriAssignedQty)).compareTo(m.getValue()) > 0) {
                            assignedQty = m.getValue().subtract(oriAssignedQty);
                        }

                        //  assigned qty cannot > remaining onhand qty
                        if (assignedQty.compareTo(prepareAssignQty) > 0) {
                            assignedQty = prepareAssignQty;
                        }

                        //    zero dist qty counts as nothing assigned in this round
                        if (assignedQty.compareTo(ZERO) == 0) {
                            equalZeroCount++;
                           

                            continue;
                        }

                        //    update assigning qty
                        totolAssignedQty = totolAssignedQty.add(assignedQty);
                        custIdToDistQtyMapping.put(m.getKey(), assignedQty.add(oriAssignedQty));
                        prepareAssignQty = onhandQty.subtract(totolAssignedQty);

                    } else {
                        equalZeroCount++;
                    }
                }

                //    if nothing was assigned in this round, forcely add one pack (or round) qty
                if (equalZeroCount == custIdToRequestQtyMapping.size()) {
                    for (Map.Entry<String, BigDecimal> m : custIdToRequestQtyMapping.entrySet()) {
                        BigDecimal distRate = custIdToDistRateMapping.get(m.getKey());
                        if (distRate == null || BigDecimal.ZERO.compareTo(distRate) == 0) {
                            continue;
                        }

                        BigDecimal oriAssignedQty = custIdToDistQtyMapping.containsKey(m.getKey()) ? custIdToDistQtyMapping.get(m.getKey()) : ZERO;
                        if (oriAssignedQty.compareTo(m.getValue()) < 0 && totolRequestQty.compareTo(totolAssignedQty) > 0 && onhandQty.compareTo(totolAssignedQty) > 0) {
                            //    update assigning qty
                            BigDecimal forcedQty = (packQty != null && packQty.compareTo(round) > 0) ? packQty : round;
                            // The forced step is packQty when it exceeds round, else round, then
                            // capped by the stock left and by this customer's outstanding request,
                            // so it never overshoots either.
                            forcedQty = forcedQty.min(onhandQty.subtract(totolAssignedQty)).min(m.getValue().subtract(oriAssignedQty));
                            totolAssignedQty = totolAssignedQty.add(forcedQty);
                            custIdToDistQtyMapping.put(m.getKey(), oriAssignedQty.add(forcedQty));
                            prepareAssignQty = onhandQty.subtract(totolAssignedQty);
                        }
                    }
                }

                //    check while loop break condition
            } while (prepareAssignQty.compareTo((packQty != null && packQty.compareTo(round) > 0) ? packQty : round) >= 0 && totolRequestQty.compareTo(totolAssignedQty) > 0);

            // In this branch a customer that never received anything has no key in the result,
            // unlike the branch below, which stores an explicit zero.
            return custIdToDistQtyMapping;
        }

        //  return request qty map
        for (Map.Entry<String, BigDecimal> m : custIdToRequestQtyMapping.entrySet()) {
            BigDecimal distRate = custIdToDistRateMapping.get(m.getKey());
            // Every customer was put into custIdToDistRateMapping earlier, so distRate is never
            // null here; non-positive rates yield zero.
            if (distRate.compareTo(BigDecimal.ZERO)>0) {
                custIdToDistQtyMapping.put(m.getKey(), m.getValue());
            }else{
                 custIdToDistQtyMapping.put(m.getKey(),BigDecimal.ZERO);
            }
        }
        return custIdToDistQtyMapping;
    }
    
    
    /**
     * Sample run: five customers each request 1000 at rate 20, with 600 on hand and packs of 200.
     * In the first round, the first customer visited gets 120, rounded up to 200. Each later share
     * is 80, which rounds to zero. In the second round every share rounds to zero, so the forced
     * pass gives 200 each to the first two customers visited, leaving 0. The result is 400 and
     * 200, with the other three customers absent.
     */
    public static void main(String[] args){
        
        System.out.println("---test----");
        BigDecimal onhandQty = new BigDecimal(600);
        BigDecimal packQty = new BigDecimal(200);
        BigDecimal roundQty = new BigDecimal(1);
        Map<String, BigDecimal> custIdToRequestQtyMapping =  new HashMap<String, BigDecimal>();
        Map<String, BigDecimal> oriCustIdToDistRateMapping =  new HashMap<String, BigDecimal>();
        custIdToRequestQtyMapping.put("test001", new BigDecimal(1000));
        custIdToRequestQtyMapping.put("test002", new BigDecimal(1000));
        custIdToRequestQtyMapping.put("test003", new BigDecimal(1000));
        custIdToRequestQtyMapping.put("test004", new BigDecimal(1000));
        custIdToRequestQtyMapping.put("test005", new BigDecimal(1000));
        
        oriCustIdToDistRateMapping.put("test001", new BigDecimal(20));
        oriCustIdToDistRateMapping.put("test002", new BigDecimal(20));
        oriCustIdToDistRateMapping.put("test003", new BigDecimal(20));
        oriCustIdToDistRateMapping.put("test004", new BigDecimal(20));
        oriCustIdToDistRateMapping.put("test005", new BigDecimal(20));
        
        Map<String, BigDecimal> returnMapping = distributeQtyByDistrateFunc("LHL001", roundQty,0,onhandQty,packQty, custIdToRequestQtyMapping, oriCustIdToDistRateMapping);
        for(String key : returnMapping.keySet()){
            System.out.println(key+"= "+returnMapping.get(key));
        }
        
       
   }
}
