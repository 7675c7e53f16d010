/* Stand-in for the maker's application server client (EPB): the server is not rebuilt. Each
 * request is kept (getRequests: the method's name, then its arguments) and answered positively
 * ("OK"), with new record keys where the caller asks for them; pulls of data run the caller's SQL
 * on the database. */
package com.solrolin.epbwsc;

import com.epb.ap.ReturnValueManager;
import com.epb.persistence.EntityPersistence;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EpbWebServiceConsumer {

    public ReturnValueManager consumeCommonWsInterface(String charset, String methodName, String action, String appCode, String siteNum,
            String orgId, String locId, String userId, String parameter1, String parameter2, String parameter3, String parameter4,
            String parameter5, String parameter6, String parameter7, String parameter8, String parameter9, String parameter10) {
        return answer("consumeCommonWsInterface", charset, methodName, action, appCode, siteNum, orgId, locId, userId, parameter1, parameter2,
                parameter3, parameter4, parameter5, parameter6, parameter7, parameter8, parameter9, parameter10);
    }

    public ReturnValueManager consumeDocumentLogic(String charset, String siteNum, String recKey, String timeStamp, String userId, String appCode,
            String logicType, String logicName, String parameter1, String parameter2, String parameter3) {
        ReturnValueManager answer = answer("consumeDocumentLogic", charset, siteNum, recKey, timeStamp, userId, appCode, logicType, logicName,
                parameter1, parameter2, parameter3);
        answer.setRecKey(recKey);
        return answer;
    }

    public ReturnValueManager consumeInvDateAdj(String charset, String recKey, String adjDate) {
        return answer("consumeInvDateAdj", charset, recKey, adjDate);
    }

    public ReturnValueManager consumeGetManyRecKey(String charset, String numberOfRecKeys) {
        ReturnValueManager answer = answer("consumeGetManyRecKey", charset, numberOfRecKeys);
        List<String> keys = new ArrayList<>();
        try {
            for (int i = 0; i < Integer.parseInt(numberOfRecKeys); i++) {
                keys.add(EntityPersistence.nextRecKey().toString());
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        answer.setManyRecKey(keys);
        return answer;
    }

    public static boolean isResponsive(ReturnValueManager returnValueManager) {
        return returnValueManager != null;
    }

    public static boolean isPositiveResponse(ReturnValueManager returnValueManager) {
        return returnValueManager != null && "OK".equals(returnValueManager.getMsgID());
    }

    // the requests sent so far, oldest first
    public static List<List<String>> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    private static ReturnValueManager answer(String method, String... arguments) {
        List<String> request = new ArrayList<>();
        request.add(method);
        request.addAll(Arrays.asList(arguments));
        synchronized (REQUESTS) {
            REQUESTS.add(Collections.unmodifiableList(request));
        }
        ReturnValueManager answer = new ReturnValueManager();
        answer.setMsgID("OK");
        answer.setMsg("Done");
        try {
            answer.setRecKey(EntityPersistence.nextRecKey().toString());
        } catch (SQLException | RuntimeException ex) {
            answer.setRecKey(null);
        }
        return answer;
    }

    private static final List<List<String>> REQUESTS = new ArrayList<>();
}
