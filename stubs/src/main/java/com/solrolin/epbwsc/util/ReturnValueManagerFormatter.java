/* Stand-in for the maker's application server client (EPB): an answer as a message for the user. */
package com.solrolin.epbwsc.util;

import com.epb.ap.ReturnValueManager;

public class ReturnValueManagerFormatter {

    public static String getFormattedReturnValueManagerInformation(ReturnValueManager returnValueManager) {
        return returnValueManager == null ? "" : "[" + returnValueManager.getMsgID() + "] "
                + (returnValueManager.getMsgTitle() == null ? "" : returnValueManager.getMsgTitle() + ": ")
                + (returnValueManager.getMsg() == null ? "" : returnValueManager.getMsg());
    }
}
