/* Stand-in for the maker's messenger (EPB): shows a message to the user (logs it when headless). */
package com.solrolin.epbmsg;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbSimpleMessenger {

    public static void showSimpleMessage(String message) {
        showSimpleMessage(message, "Message");
    }

    public static void showSimpleMessage(String message, String title) {
        if (GraphicsEnvironment.isHeadless()) {
            LOG.info(title + ": " + message);
        } else {
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
        }
    }

    // asks the user; headless, nobody can answer, so the question is logged and answered yes
    public static int showSimpleConfirmation(java.awt.Component parent, String message, String title, int optionType) {
        if (GraphicsEnvironment.isHeadless()) {
            LOG.info(title + ": " + message + " (headless: yes)");
            return JOptionPane.YES_OPTION;
        }
        return JOptionPane.showConfirmDialog(parent, message, title, optionType);
    }

    private static final Log LOG = LogFactory.getLog(EpbSimpleMessenger.class);
}
