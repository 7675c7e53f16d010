/*
 * Swing action whose label comes from the "plumas" bundle. When triggered, it shows a stock list
 * dialog; if a stock id is chosen, it opens a simplified importer for Plumas records. The block
 * given to the importer carries the chosen id through a value context, and the importer registers
 * the transform supports for line type, organisation, attribute and stock names. A cancelled
 * selection ends the action, and any exception is logged.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.Importer;
import com.epb.framework.ImporterViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.pst.entity.Plumas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblovext.GeneralLov;
import com.solrolin.epbtls.framework.DefaultCommittingThread;

import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeneratePluIdAction extends AbstractAction {

    private static final Log LOG = LogFactory.getLog(GeneratePluIdAction.class);
    /**
     * Read with the application bundle control; it provides the ACTION_GENERATE_PLU_ID label set
     * in postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("plumas", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final View compoundView;
    private final Block block;
    private final Properties config;

    /**
     * Stores the collaborators, then sets the action name through postInit.
     */
    public GeneratePluIdAction(final View compoundView, final ApplicationHome applicationHome, final Block block, final Properties config) {
        this.applicationHome = applicationHome;
        this.compoundView = compoundView;
        this.block = block;
        this.config = config;

        postInit();
    }

    public void actionPerformed(ActionEvent ae) {
        try {
            GeneralLov stkmasLov = new GeneralLov(EpbSharedObjects.getShellFrame(), true, applicationHome.getCharset(), applicationHome.getOrgId(), applicationHome.getLocId(), "STKMAS", null, false);
            // Pre-fills the search field with "%" before the dialog is packed, centred and shown.
            stkmasLov.getFindTextField().setText("%");
            stkmasLov.pack();
            stkmasLov.setLocationRelativeTo(null);
            stkmasLov.setVisible(true);

            // The selected stock id is read from the list's first value position after setVisible
            // returns.
            final String stkId = stkmasLov.getValueAtPosition1();
            // A null or whitespace-only selection stops here, so no importer dialog opens.
            if (stkId == null || stkId.trim().length() == 0) {
                return;
            }

            Block plumasBlock = new Block(Plumas.class, PlumasBufferingThread.class);
            // Context named after PLUMAS's simple name; it returns the chosen stkId for any
            // valueId asked of it. stkId is final so that this anonymous class can capture it.
            plumasBlock.addValueContext(new ValueContext() {
                public String getConextName() {
                    return PLUMAS.class.getSimpleName();
                }

                public Object getContextValue(String valueId) {
                    return stkId;
                }
            });

            // Importer for Plumas entities, with no associated view and DefaultCommittingThread
            // for committing.
            Importer importer = new Importer(
                    Plumas.class,
                    null, //associatedView
                    DefaultCommittingThread.class
                    );
            // Registers eight transform supports taken from the system-constant and PQ mark sets.
            importer.addTransformSupport(SystemConstantMarks.Plumas_LineType());
            importer.addTransformSupport(PQMarks.EpOrg_Name());
            importer.addTransformSupport(PQMarks.StkmasAttr1_Name());
            importer.addTransformSupport(PQMarks.StkmasAttr2_Name());
            importer.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
            importer.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
            importer.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
            importer.addTransformSupport(PQMarks.Stkmas_Name());
            ImporterViewBuilder.showSimplifiedImporterDialog(importer, plumasBlock, config);
        } catch (Exception ex) {
            // Exceptions from the list, the block or the importer are logged and not rethrown.
            LOG.error("error exporting", ex);
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE_PLU_ID"));
    }
}
