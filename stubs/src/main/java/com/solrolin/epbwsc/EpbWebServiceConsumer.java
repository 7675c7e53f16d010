/* Stand-in for the maker's application server client (EPB): the server is not rebuilt. Each
 * request is kept (getRequests: the method's name, then its arguments) and answered positively
 * ("OK"), with new record keys where the caller asks for them (and PLUMAS's AUTOGEN with the PLU id
 * made); pulls of data run the caller's SQL on the database. */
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
        ReturnValueManager answer = answer("consumeCommonWsInterface", charset, methodName, action, appCode, siteNum, orgId, locId, userId, parameter1, parameter2,
                parameter3, parameter4, parameter5, parameter6, parameter7, parameter8, parameter9, parameter10);
        if ("AUTOGEN".equals(action) && "PLUMAS".equals(appCode)) {
            // the new PLU id: the stock id and the attributes given (STK_ID^=^S1^STKATTR1^=^RED...), joined by the setting SEPARATOR
            String[] parts = parameter1.split("\\^", -1);
            List<String> values = new ArrayList<>();
            for (int i = 2; i < parts.length; i += 3) {
                if (!parts[i].isEmpty()) {
                    values.add(parts[i]);
                }
            }
            String separator = com.epb.persistence.utl.BusinessUtility.getAppSetting(appCode, locId, orgId, "SEPARATOR");
            answer.setMsg(String.join(separator == null ? "" : separator, values));
        }
        return answer;
    }

    public ReturnValueManager consumeDocumentLogic(String charset, String siteNum, String recKey, String timeStamp, String userId, String appCode,
            String logicType, String logicName, String parameter1, String parameter2, String parameter3) {
        ReturnValueManager answer = answer("consumeDocumentLogic", charset, siteNum, recKey, timeStamp, userId, appCode, logicType, logicName,
                parameter1, parameter2, parameter3);
        answer.setRecKey(recKey);
        if ("GETSVID".equals(logicName)) {
            // the id of the stored-value voucher issued: a new key
            try {
                answer.setMsg(EntityPersistence.nextRecKey().toString());
            } catch (SQLException ex) {
                throw new IllegalStateException(ex);
            }
        }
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

    // the server's XML (B2B) of a shipment line and its document, built from their rows, as a String
    // serialized and zlib-compressed the way the caller reads it; null when no line has the key
    public byte[] exportSipXml(String charset, String userId, String recKey) {
        answer("exportSipXml", charset, userId, recKey);
        try {
            List<Object[]> lines = com.epb.persistence.LocalPersistence.query("SELECT MAS_REC_KEY FROM SIPLINE WHERE REC_KEY = ?", new java.math.BigDecimal(recKey));
            if (lines.isEmpty()) {
                return null;
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><B2B>");
            appendRows(xml, "SIPMAS", "SELECT * FROM SIPMAS WHERE REC_KEY = ?", lines.get(0)[0]);
            appendRows(xml, "SIPLINE", "SELECT * FROM SIPLINE WHERE REC_KEY = ?", new java.math.BigDecimal(recKey));
            xml.append("</B2B>");
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new com.jcraft.jzlib.ZOutputStream(bytes, 9))) {
                out.writeObject(xml.toString());
            }
            return bytes.toByteArray();
        } catch (SQLException | java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    // a shipment's XML sent to the server (kept as its text); the answer keys the sales document it makes
    public ReturnValueManager importSipXml(String charset, String siteNum, String userId, String recKey, byte[] compressedXml) {
        String xml;
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new com.jcraft.jzlib.ZInputStream(new java.io.ByteArrayInputStream(compressedXml)))) {
            xml = String.valueOf(in.readObject());
        } catch (java.io.IOException | ClassNotFoundException ex) {
            throw new IllegalArgumentException("not a compressed XML text", ex);
        }
        return answer("importSipXml", charset, siteNum, userId, recKey, xml);
    }

    public ReturnValueManager importSalesmasGenerateDoc(String charset, String orgId, String locId, String salesmasRecKey, String userId, String sipType) {
        return answer("importSalesmasGenerateDoc", charset, orgId, locId, salesmasRecKey, userId, sipType);
    }

    // each row as an element of its table, its columns as elements
    private static void appendRows(StringBuilder xml, String table, String sql, Object key) throws SQLException {
        try (java.sql.Connection connection = com.epb.persistence.LocalPersistence.getSharedConnection();
                java.sql.PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setObject(1, key);
            try (java.sql.ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    xml.append('<').append(table).append('>');
                    for (int i = 1; i <= rows.getMetaData().getColumnCount(); i++) {
                        Object value = rows.getObject(i);
                        String column = rows.getMetaData().getColumnLabel(i);
                        xml.append('<').append(column).append('>')
                                .append(value == null ? "" : (value instanceof java.math.BigDecimal ? ((java.math.BigDecimal) value).toPlainString() : value.toString()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                                .append("</").append(column).append('>');
                    }
                    xml.append("</").append(table).append('>');
                }
            }
        }
    }

    public static boolean isResponsive(ReturnValueManager returnValueManager) {
        return returnValueManager != null;
    }

    public static boolean isPositiveResponse(ReturnValueManager returnValueManager) {
        return returnValueManager != null && "OK".equals(returnValueManager.getMsgID());
    }

    // the requests sent so far, oldest first
    // a page of the rows of the caller's SQL (at most maxRows, after skipping skipRows), run on the
    // database, as the Oracle cached row set the server sends
    public oracle.jdbc.rowset.OracleCachedRowSet consumeGetOracleCachedRowSet(String sql, int maxRows, int skipRows) {
        try (java.sql.Connection connection = com.epb.persistence.LocalPersistence.getSharedConnection();
                java.sql.PreparedStatement statement = connection.prepareStatement("SELECT * FROM (" + sql + ") OFFSET " + Math.max(skipRows, 0) + " ROWS FETCH NEXT " + Math.max(maxRows, 0) + " ROWS ONLY");
                java.sql.ResultSet resultSet = statement.executeQuery()) {
            oracle.jdbc.rowset.OracleCachedRowSet rowSet = new oracle.jdbc.rowset.OracleCachedRowSet();
            rowSet.populate(resultSet);
            return rowSet;
        } catch (java.sql.SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static List<List<String>> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    /**
     * Every request is only recorded and answered "OK" with the message "Done" and a new key,
     * whatever the method or its arguments. Unlike the real client, nothing reaches the
     * application server, so no refusal or error answer ever comes back. When no key can be drawn,
     * the key is left null instead of failing the call.
     */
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
