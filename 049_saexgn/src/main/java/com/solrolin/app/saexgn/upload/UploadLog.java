package com.solrolin.app.saexgn.upload;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// the sales export's log, and the password its tasks carry to the transfer service
public class UploadLog {

    // the transfer service's password (setting epb.transPassword)
    public static String m_Password = System.getProperty("epb.transPassword", "");

    public static void fLogDebug(String message) {
        // Answers are logged at debug level, so they appear only when debug is enabled for this
        // class.
        LOG.debug(message);
    }

    private static final Log LOG = LogFactory.getLog(UploadLog.class);
}
