/*
 * Builds a journal voucher editor with a Jvmas header block and a Jvline sub-block. The
 * constructor creates the application home first, because the header defaults, the document's
 * value context and both transfer actions read it. It then wires the line-number calculator,
 * builds the view from the app config and installs two transfer actions on the line block: an AP
 * one (type 'S', TrnFromApdtlDBT) and an AR one (type 'C', TrnFromArdtlDBT). Line rows are loaded
 * by JvlineDBT, which turns a positive recKey criterion into a masRecKey query. The accessors
 * return the fields set here, and close cleans up the view.
 */
package com.solrolin.app.jvn;

import com.epb.beans.TrnFromArapdtl;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.SelectionControl;
import com.epb.framework.View;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.SQLUtility;
import com.epb.pst.entity.Jvline;
import com.epb.pst.entity.Jvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.HomeDefaultsApplier;
import com.solrolin.epbett.util.LineNoDefaultsApplier;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;

public class JVN extends AbstractApplication {

    public JVN() {
        applicationHome = new ApplicationHome(JVN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        // The header names no buffering-thread class, unlike the line block, which loads through
        // JvlineDBT.
        jvmasBlock = new Block(Jvmas.class, null);
        jvmasBlock.setDefaultsApplier(new HomeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        jvlineBlock = new Block(Jvline.class, JvlineDBT.class);
        // This one calculator instance is both registered on the block and handed to the
        // LineNoDefaultsApplier, so a new line's default number comes from the maximum lineNo the
        // block computes; the two must stay the same object.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo"); //NOI18N
        jvlineBlock.addCalculator(maxLineNoCalculator);
        jvlineBlock.setDefaultsApplier(new LineNoDefaultsApplier(maxLineNoCalculator));
        jvmasBlock.addSubBlock(jvlineBlock);
        Document document = new Document(jvmasBlock);
        document.addValueContext(applicationHome);
        // The config is loaded once and shared by the view and both actions, so they all read the
        // same settings.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Any type other than 'S' is labelled AR, so the 'C' action shows "(AR)" after the bundle
        // text.
        DocumentViewBuilder.installComponents(documentView, jvlineBlock, new Action[]{
            new TransferFromOpenAction(appConfig, 'S', TrnFromApdtlDBT.class, "APDTL"),
            new TransferFromOpenAction(appConfig, 'C', TrnFromArdtlDBT.class, "ARDTL")}, true);
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    public Block[] getBlocks() {
        return new Block[]{jvmasBlock, jvlineBlock};
    }

    /**
     * The view is cleaned up and 0 is returned whatever closeCondition is.
     */
    public int close(int closeCondition) {
        documentView.cleanup();
        return 0;
    }

    // lists the open AP (S) or AR (C) items of the selected line's account and currency, chosen through the selection control
    private class TransferFromOpenAction extends DefaultTransferAction {

        /**
         * Rows are offered as TrnFromArapdtl beans loaded by the given buffering thread, with
         * "clrCurrOpenAmt" and the source app code passed on to the base transfer action.
         */
        TransferFromOpenAction(Properties appConfig, char type, Class<? extends DatabaseBufferingThread> bufferingThreadClass, String srcAppCode) {
            super(documentView, jvlineBlock, appConfig, TrnFromArapdtl.class, bufferingThreadClass, "clrCurrOpenAmt", srcAppCode, JVN.class.getSimpleName());
            this.type = type;
            // The bundle field is ready here because field initialisers run before the JVN
            // constructor body that creates these actions.
            putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_OPEN") + " (" + (type == 'S' ? "AP" : "AR") + ")");
        }

        @Override
        public SelectionControl setupSelectionControl() {
            try {
                // The destination line's recKey is read by reflection; a missing context value or
                // property is handled by the catch below.
                BigDecimal lineRecKey = (BigDecimal) PropertyUtils.getProperty(getContextValue("destinationLineBean"), "recKey");
                return new TransferFromOpenSelectionControl(getApplicationHome(), type, lineRecKey);
            } catch (ReflectiveOperationException | RuntimeException ex) {
                // Any reflective or runtime failure yields null instead of an exception.
                return null;
            }
        }

        @Override
        protected boolean allowAutoQuery() {
            // Auto-query is switched on for every instance.
            return true;
        }

        private final Character type;
    }

    // the lines of the selected voucher
    public static class JvlineDBT extends DatabaseBufferingThread {

        public JvlineDBT(Block block) {
            super(block);
        }

        public void setup() {
            // Only a recKey criterion with a positive value changes the query. A null, zero or
            // negative value leaves the SQL unset, and if several recKey items qualify, the last
            // one wins.
            for (CriteriaItem item : getCriteriaItems()) {
                if ("recKey".equals(item.getFieldName()) && item.getValue() != null && ((BigDecimal) item.getValue()).signum() > 0) {
                    List<Object> parameters = new ArrayList<>();
                    // The criterion's value is used as the header key, e.g. recKey 1001 becomes
                    // masRecKey = ? with parameters [1001].
                    CriteriaItem masRecKey = new CriteriaItem("masRecKey", BigDecimal.class);
                    masRecKey.setValue(item.getValue());
                    // Ordering by lineNo and then recKey keeps lines with equal numbers in a
                    // stable order.
                    preparedStatementSQL = SQLUtility.toSQLWithAnds(Jvline.class, null, new CriteriaItem[]{masRecKey}, parameters)
                            + SQLUtility.toOrderBy(new String[]{"lineNo", "recKey"});
                    preparedStatementParameters = parameters.toArray();
                }
            }
        }
    }

    /**
     * This is the "jvn" bundle that supplies the action label ACTION_TRANSFER_FROM_OPEN.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jvn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block jvmasBlock;
    private final Block jvlineBlock;
    private final View documentView;
}
