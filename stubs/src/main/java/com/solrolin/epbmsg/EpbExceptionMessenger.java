/* Stand-in for the maker's messenger (EPB): shows a caught exception to the user (on the console
 * when headless). */
package com.solrolin.epbmsg;

import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

public class EpbExceptionMessenger {

    public static void showExceptionMessage(Throwable throwable) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println("exception: " + throwable);
        } else {
            JOptionPane.showMessageDialog(null, String.valueOf(throwable), "Exception", JOptionPane.ERROR_MESSAGE);
        }
    }
}
