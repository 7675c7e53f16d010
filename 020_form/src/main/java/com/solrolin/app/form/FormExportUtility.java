/*
 * Runs a FormExporter on a background thread while a modal progress dialog is shown. export
 * returns at once, and the dialog is shown later on the event thread. Its windowOpened handler
 * starts the worker. The worker disposes the dialog when the export finishes or throws, which ends
 * the modal wait.
 */
package com.solrolin.app.form;

import com.epb.framework.CriteriaItem;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class FormExportUtility {

    private static final int WIDTH = 200;
    private static final int HEIGHT = 25;
    private static final int MIN = 0;
    private static final int MAX = 100;

    /**
     * blockSize and description go to FormExporter unchanged, and the exporter is given the bar,
     * whose range is 0 to 100.
     */
    public static void export(final File exportFile, final List<CriteriaItem> criteriaItems, final int blockSize, final String description) {
        final JProgressBar progressBar = createProgressBar();
        final JDialog progressDialog = createProgressDialog(progressBar, "Exporting");

        progressDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent we) {
                // Starting the worker only once the dialog is open means dispose cannot run before
                // the dialog has been shown.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            new FormExporter(exportFile, progressBar, criteriaItems, blockSize, description).export();
                        } finally {
                            // The finally block disposes the dialog even when export throws, since
                            // the close button does nothing.
                            progressDialog.dispose();
                        }
                    }
                };
                thread.start();
            }
        });

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                progressDialog.setVisible(true);
            }
        });
    }

    private static JProgressBar createProgressBar() {
        final JProgressBar progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        progressBar.setIndeterminate(false);
        progressBar.setStringPainted(false);
        progressBar.setMinimum(MIN);
        progressBar.setMaximum(MAX);
        return progressBar;
    }

    private static JDialog createProgressDialog(JProgressBar progressBar, String title) {
        final JDialog progressDialog = new JDialog((Frame) null, title, true);
        progressDialog.getContentPane().add(progressBar);
        progressDialog.pack();
        // With null the dialog is centred on the screen.
        progressDialog.setLocationRelativeTo(null);
        // The close button is ignored; only the worker's dispose removes the dialog.
        progressDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        return progressDialog;
    }
}
