/* Stand-in for the maker's Memberson client (EPB CRM): the Memberson loyalty service is not rebuilt.
 * Each request is kept (getRequests: the method's name, then its arguments) and answered positively
 * (msgId "OK"); the members, their points and the redeeming rates it answers with are the rows of
 * the stand-in's own tables MEMBERSON_MEMBER and MEMBERSON_RATE (the service's data, kept locally). */
package com.epb.epbcrm.memberson;

import com.epb.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Epbmemberson {

    // the basic authorisation of the application key and secret
    public static String getAuth(String appKey, String appSecret) {
        return "Basic " + Base64.getEncoder().encodeToString((appKey + ":" + appSecret).getBytes(StandardCharsets.UTF_8));
    }

    // the members whose VIP id (or other given key) matches: CUSTOMERMAPLIST of CustomerNumber, Name
    public static Map<String, Object> searchVip(String url, String auth, String accessToken, String orgId, String locId, String vipId,
            String cardNo, String name, String phone, String email, String dateOfBirth, String nric) {
        keep("searchVip", url, auth, accessToken, orgId, locId, vipId, cardNo, name, phone, email, dateOfBirth, nric);
        List<Map<String, String>> customers = new ArrayList<>();
        for (Object[] row : rows("SELECT CUSTOMER_NUMBER, NAME FROM MEMBERSON_MEMBER WHERE VIP_ID = ? ORDER BY CUSTOMER_NUMBER", vipId)) {
            Map<String, String> customer = new HashMap<>();
            customer.put("CustomerNumber", (String) row[0]);
            customer.put("Name", (String) row[1]);
            customers.add(customer);
        }
        Map<String, Object> answer = ok();
        answer.put("CUSTOMERMAPLIST", customers);
        return answer;
    }

    // the rate of redeeming points into the currency: FromRate points give ToRate amount
    public static Map<String, Object> getRedeemPointsConversionRate(String url, String auth, String accessToken, String currId) {
        keep("getRedeemPointsConversionRate", url, auth, accessToken, currId);
        Map<String, Object> answer = ok();
        List<Object[]> rates = rows("SELECT FROM_RATE, TO_RATE FROM MEMBERSON_RATE WHERE CURR_ID = ?", currId);
        if (!rates.isEmpty()) {
            answer.put("FromRate", new BigDecimal(rates.get(0)[0].toString()));
            answer.put("ToRate", new BigDecimal(rates.get(0)[1].toString()));
        }
        return answer;
    }

    // the member's points balance and whether points may be redeemed (pointsRedeem Y/N)
    public static Map<String, Object> getVipSummary(String url, String auth, String accessToken, String orgId, String locId, String customerNumber) {
        keep("getVipSummary", url, auth, accessToken, orgId, locId, customerNumber);
        List<Object[]> members = rows("SELECT BALANCE, POINTS_REDEEM FROM MEMBERSON_MEMBER WHERE CUSTOMER_NUMBER = ?", customerNumber);
        Map<String, Object> answer = ok();
        if (members.isEmpty()) {
            answer.put("msgId", "NOTFOUND");
            return answer;
        }
        answer.put("Balance", members.get(0)[0] == null ? "0" : new BigDecimal(members.get(0)[0].toString()).toPlainString());
        answer.put("pointsRedeem", members.get(0)[1] == null ? "Y" : members.get(0)[1].toString());
        return answer;
    }

    // the requests sent so far, oldest first
    public static List<List<String>> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new HashMap<>();
        answer.put("msgId", "OK");
        return answer;
    }

    private static void keep(String method, String... arguments) {
        List<String> request = new ArrayList<>();
        request.add(method);
        request.addAll(Arrays.asList(arguments));
        synchronized (REQUESTS) {
            REQUESTS.add(request);
        }
    }

    private static List<Object[]> rows(String sql, Object... parameters) {
        try {
            return LocalPersistence.query(sql, parameters);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static final List<List<String>> REQUESTS = new ArrayList<>();
}
