/* Stand-in for the maker's EPB shell: the program's start. With no argument it lists the
 * application codes found on the class path and opens the one chosen; with a code (BILL3PLN) it
 * opens that application (class com.solrolin.app.<code in lower case>.<CODE>, or in its ui package) in a frame. */
package com.epb.start;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.MouseInputAdapter;

public class EpbStart {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            if (args.length > 0) {
                showApplication(args[0].toUpperCase(), WindowConstants.EXIT_ON_CLOSE);
            } else {
                showApplicationList();
            }
        });
    }

    // class com.solrolin.app.<code lower>.<CODE>, else com.solrolin.app.<code lower>.ui.<CODE>
    public static Class<?> findApplicationClass(String appCode) throws ClassNotFoundException {
        try {
            return Class.forName(APP_PACKAGE + "." + appCode.toLowerCase() + "." + appCode, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException ex) {
            return Class.forName(APP_PACKAGE + "." + appCode.toLowerCase() + ".ui." + appCode, true, Thread.currentThread().getContextClassLoader());
        }
    }

    // the application made is the one running (its home is that of the blocks its actions make on their own)
    public static AbstractApplication createApplication(String appCode) throws ReflectiveOperationException {
        AbstractApplication application = (AbstractApplication) findApplicationClass(appCode).getDeclaredConstructor().newInstance();
        ApplicationHome.setRunning(application.getApplicationHome());
        return application;
    }

    // shows the application's view in a frame of its own
    public static void showInFrame(AbstractApplication application, String title, int closeOperation) {
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(closeOperation);
        frame.setContentPane(application.getApplicationView());
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent e) {
                ApplicationHome.setRunning(application.getApplicationHome());
            }
        });
        frame.setSize(1100, 700);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    // opens the application in a frame; a code with no class here gets a message
    public static AbstractApplication showApplication(String appCode, int closeOperation) {
        try {
            AbstractApplication application = createApplication(appCode);
            showInFrame(application, appCode, closeOperation);
            return application;
        } catch (ClassNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Application " + appCode + " is not in this program");
        } catch (ReflectiveOperationException | RuntimeException ex) {
            Throwable cause = ex.getCause() == null ? ex : ex.getCause();
            JOptionPane.showMessageDialog(null, "Application " + appCode + " cannot start: " + cause);
        }
        return null;
    }

    // the codes of the application classes on the class path
    public static TreeSet<String> findApplicationCodes() throws Exception {
        TreeSet<String> codes = new TreeSet<>();
        Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(APP_PACKAGE.replace('.', '/'));
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                    for (JarEntry entry : java.util.Collections.list(jar.entries())) {
                        addCode(codes, entry.getName());
                    }
                }
            } else {
                File[] packages = new File(root.toURI()).listFiles(File::isDirectory);
                for (File packageDirectory : packages == null ? new File[0] : packages) {
                    String code = packageDirectory.getName().toUpperCase();
                    if (new File(packageDirectory, code + ".class").isFile() || new File(packageDirectory, "ui/" + code + ".class").isFile()) {
                        codes.add(code);
                    }
                }
            }
        }
        return codes;
    }

    private static void addCode(TreeSet<String> codes, String entryName) {
        String[] parts = entryName.split("/");
        if (parts.length == 5 && parts[4].equals(parts[3].toUpperCase() + ".class")
                || parts.length == 6 && parts[4].equals("ui") && parts[5].equals(parts[3].toUpperCase() + ".class")) {
            codes.add(parts[3].toUpperCase());
        }
    }

    private static void showApplicationList() {
        try {
            JList<String> list = new JList<>(findApplicationCodes().toArray(new String[0]));
            list.addMouseListener(new MouseInputAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                        showApplication(list.getSelectedValue(), WindowConstants.DISPOSE_ON_CLOSE);
                    }
                }
            });
            JFrame frame = new JFrame("EPB applications (double-click to open)");
            frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            frame.setContentPane(new JScrollPane(list));
            frame.setSize(360, 480);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Cannot list the applications: " + ex);
        }
    }

    private static final String APP_PACKAGE = "com.solrolin.app";
}
