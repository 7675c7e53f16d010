/* Stand-in for a device: the printer. It is the default print service that the Java print system
 * finds (registered as a javax.print.PrintServiceLookup); a print job sent to it is kept (its name and
 * page count, see getPrintedJobs) and nothing is printed. */
package com.epb.start;

import java.awt.print.Pageable;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.StreamPrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

public class StandInPrinter extends PrintServiceLookup {

    // the jobs printed: "<job name>, <pages> page(s)"
    public static List<String> getPrintedJobs() {
        return JOBS;
    }

    /**
     * Attributes are ignored here, where PrintServiceLookup is meant to return only the services
     * that support them.
     */
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        return flavor == null || PRINTER.isDocFlavorSupported(flavor) ? new PrintService[]{PRINTER} : new PrintService[0];
    }

    public PrintService[] getPrintServices() {
        return new PrintService[]{PRINTER};
    }

    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    public PrintService getDefaultPrintService() {
        return PRINTER;
    }

    private static final List<String> JOBS = Collections.synchronizedList(new ArrayList<>());
    private static final PrintService PRINTER = new Printer();

    private static class Printer extends StreamPrintService {

        Printer() {
            super(new ByteArrayOutputStream());
        }

        public String getOutputFormat() { return "application/octet-stream"; }
        public String getName() { return "EPB printer stand-in"; }

        public DocPrintJob createPrintJob() {
            PrintService service = this;
            return new DocPrintJob() {
                public PrintService getPrintService() { return service; }
                public PrintJobAttributeSet getAttributes() { return new HashPrintJobAttributeSet(); }
                public void addPrintJobListener(PrintJobListener listener) { }
                public void removePrintJobListener(PrintJobListener listener) { }
                public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) { }
                public void removePrintJobAttributeListener(PrintJobAttributeListener listener) { }

                // Nothing reaches the output stream that a StreamPrintService writes to, and a doc
                // of any flavor is taken, where the API has print refuse an unsupported flavor
                // with a PrintException; Printable data is logged as -1 pages.
                public void print(Doc doc, PrintRequestAttributeSet attributes) {
                    JobName name = attributes == null ? null : (JobName) attributes.get(JobName.class);
                    int pages = -1;
                    try {
                        if (doc.getPrintData() instanceof Pageable) {
                            pages = ((Pageable) doc.getPrintData()).getNumberOfPages();
                        }
                    } catch (java.io.IOException ignored) {
                    }
                    JOBS.add((name == null ? "print job" : name.getValue()) + ", " + pages + " page(s)");
                }
            };
        }

        public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) { }
        public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) { }
        public PrintServiceAttributeSet getAttributes() { return new HashPrintServiceAttributeSet(PrinterIsAcceptingJobs.ACCEPTING_JOBS); }
        public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) { return category.cast(getAttributes().get(category)); }
        public DocFlavor[] getSupportedDocFlavors() { return new DocFlavor[]{DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE}; }

        public boolean isDocFlavorSupported(DocFlavor flavor) {
            return DocFlavor.SERVICE_FORMATTED.PAGEABLE.equals(flavor) || DocFlavor.SERVICE_FORMATTED.PRINTABLE.equals(flavor);
        }

        public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[]{JobName.class}; }
        public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return JobName.class.equals(category); }
        public Object getDefaultAttributeValue(Class<? extends Attribute> category) { return null; }
        public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) { return null; }
        /**
         * Every value counts as supported, even in categories that isAttributeCategorySupported
         * turns down, where the API reports only the values the service can use.
         */
        public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes) { return true; }
        public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) { return new HashAttributeSet(); }
        public ServiceUIFactory getServiceUIFactory() { return null; }
    }
}
