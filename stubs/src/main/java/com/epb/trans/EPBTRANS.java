/* Stand-in for the maker's transfer service (EPBTRANS, the application server's data-transfer web
 * service): nothing is sent anywhere. Each request is kept (getRequests: the endpoint, company id,
 * charset and the task's XML, unzipped when gzip-compressed) and answered positively with the
 * service's result XML, /IF/RESULT/STATUS S. */
package com.epb.trans;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class EPBTRANS {

    // the port of the service at the endpoint (the WSDL's address)
    public EPBTRANS(String endpoint) {
        this.endpoint = endpoint;
    }

    public String transData(String password, String compId, String charset, byte[] data) {
        synchronized (REQUESTS) {
            REQUESTS.add(Arrays.asList(endpoint, compId, charset, text(data)));
        }
        return "<?xml version='1.0' encoding='utf-8'?>\r\n<IF>\r\n  <RESULT>\r\n\t<STATUS>S</STATUS>\r\n\t<MSG>Done</MSG>\r\n  </RESULT>\r\n</IF>\r\n";
    }

    // the requests sent so far, oldest first
    public static List<List<String>> getRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    private static String text(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException ex) {
                // kept as it came
            }
        }
        return Base64.getEncoder().encodeToString(data);
    }

    private static final List<List<String>> REQUESTS = new ArrayList<>();
    private final String endpoint;
}
