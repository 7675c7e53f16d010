/*
 * Swing action that opens the framework's importer dialog for the given block, committing through
 * PushImportCommittingThread with the client configuration. It then requeries the enquiry view
 * with preset criteria: orgId equal to the current org and appCode equal to "RNSN". The requery
 * runs after showImporterDialog returns, and both steps share one try, so an error in the dialog
 * skips the query and is only logged.
 */
package com.solrolin.app.rnsimp;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.CriteriaItem;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.ImporterViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.solrolin.epbtls.framework.action.PushImportCommittingThread;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportAction extends AbstractAction {

    /**
     * compoundView is the enquiry view that is requeried after the import, and config is handed to
     * the importer dialog.
     */
    public ImportAction(final View compoundView, final Properties config,
            final Block block, final ApplicationHome applicationHome) {
        this.clientEnquiryView = compoundView;
        this.clientConfig = config;
        this.blockBlock = block;
        this.applicationHome = applicationHome;
        postInit();
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        try {
            ImporterViewBuilder.showImporterDialog(blockBlock,
                    PushImportCommittingThread.class, clientConfig);
            EnquiryViewBuilder.setSearchStyle(clientEnquiryView, 1);
            // Both criteria use the "=" keyword, so only rows for this org and the RNSN app code
            // are loaded.
            final HashSet<CriteriaItem> presetCriteriaItem = new HashSet<CriteriaItem>();
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            presetCriteriaItem.add(orgIdCriteriaItem);
            final CriteriaItem appCodeCriteriaItem = new CriteriaItem("appCode", String.class);
            appCodeCriteriaItem.setKeyWord("=");
            appCodeCriteriaItem.setValue("RNSN");
            presetCriteriaItem.add(appCodeCriteriaItem);
            EnquiryViewBuilder.queryWithPreloaded(clientEnquiryView, presetCriteriaItem);

        } catch (final Throwable throwable) {
            LOG.error("error acting", throwable);
        }
    }

    public void initialize(final ValueContext[] contexts) {
    }

    public void cleanup() {
    }

    private void postInit() {
        putValue("Name", bundle.getString("ACTION_IMPORT"));
        // The icon is loaded from the classpath when the action is built. The short and long
        // descriptions copy the Name set just above, so the label must be put first.
        putValue("SmallIcon", new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/download16.png")));
        putValue("ShortDescription", getValue("Name"));
        putValue("LongDescription", getValue("Name"));
    }

    private static final Log LOG = LogFactory.getLog(ImportAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsimp", BundleControl.getLibBundleControl());
    private final Properties clientConfig;
    private final Block blockBlock;
    private final View clientEnquiryView;
    private final ApplicationHome applicationHome;
}
