/* Stand-in for the maker's SF Express courier service (EPB): nothing is sent anywhere. Each request
 * is kept (getRequests: the service's name and its parameters) and answered positively: an order gets
 * a new waybill number (mailNo) and the destination code asked for (or 000); a search, a route and a
 * print of a known order answer OK (the route lists the order and its waybill). */
package com.epb.epbexpress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Sfexpress {

    public static Map<String, String> orderService(Map<String, String> requestParamMap) {
        keep("orderService", requestParamMap);
        String orderNo = requestParamMap.get("orderNo");
        String mailNo = String.format("SF%010d", NEXT_MAIL_NO.incrementAndGet());
        String destCode = requestParamMap.get("destCode") == null ? "000" : requestParamMap.get("destCode");
        RESPONSES.put(orderNo, new SfExpressResponse(orderNo, mailNo, destCode));
        Map<String, String> answer = ok();
        answer.put("mailNo", mailNo);
        answer.put("destCode", destCode);
        return answer;
    }

    public static Map<String, String> orderSearchService(Map<String, String> requestParamMap) {
        keep("orderSearchService", requestParamMap);
        SfExpressResponse response = RESPONSES.get(requestParamMap.get("orderNo"));
        Map<String, String> answer = ok();
        if (response != null) {
            answer.put("mailNo", response.getMailNo());
            answer.put("destCode", response.getDestCode());
        }
        return answer;
    }

    public static Map<String, String> orderRouteService(Map<String, String> requestParamMap) {
        keep("orderRouteService", requestParamMap);
        SfExpressResponse response = RESPONSES.get(requestParamMap.get("orderNo"));
        Map<String, String> answer = ok();
        answer.put("route", "Order " + requestParamMap.get("orderNo") + (response == null ? "" : ", waybill " + response.getMailNo()) + ": received by the courier");
        return answer;
    }

    // the courier's answer to the order, as the order service gave it (one for any order no known)
    public static SfExpressResponse getSfExpressResponse(String orderNo) {
        keep("getSfExpressResponse", Collections.singletonMap("orderNo", orderNo));
        SfExpressResponse response = RESPONSES.get(orderNo);
        return response == null ? new SfExpressResponse(orderNo, null, null) : response;
    }

    // the waybill goes to the courier's printing: the stand-in keeps it
    public static Map<String, String> sfExpressPrint(Map<String, String> requestParamMap, SfExpressResponse sfExpressResponse) {
        keep("sfExpressPrint", requestParamMap);
        return ok();
    }

    public static List<Map<String, String>> getRequests() {
        return REQUESTS;
    }

    private static void keep(String service, Map<String, String> parameters) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("service", service);
        request.putAll(parameters);
        REQUESTS.add(request);
    }

    private static Map<String, String> ok() {
        Map<String, String> answer = new HashMap<>();
        answer.put("code", "OK");
        answer.put("message", "OK");
        return answer;
    }

    private static final List<Map<String, String>> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, SfExpressResponse> RESPONSES = Collections.synchronizedMap(new HashMap<>());
    private static final java.util.concurrent.atomic.AtomicLong NEXT_MAIL_NO = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() % 1000000L * 1000L);
}
