package com.solrolin.app.saexgn.upload;

import com.epb.trans.EPBTRANS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

// the sales export's traffic: the tasks' XML written to files or sent, zipped, to the transfer service
public class SaexgUpload {

    // the port of the transfer service at the address
    public EPBTRANS create_Trans_Webservice(String url) {
        return new EPBTRANS(url);
    }

    // the text in UTF-8, gzip-compressed, as the transfer service takes a task
    public byte[] zipString(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so the bytes are read only after the try
        // block ends; before that they would be incomplete.
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    // a value as the text of an XML element (null as empty)
    public static String xmlStringReplace(String value) {
        if (value == null) {
            return "";
        }
        // The ampersand goes first; otherwise the ampersands of the entities added after it would
        // be escaped again, so "<" would become "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    // writes the text to the file in UTF-8, replacing what it held
    public static void writeFile(String fileName, String text) throws IOException {
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
