/*
 * Prints the configured report for each document linked to the selected pick list. act loads the
 * PICKMASDOC rows whose MAS_REC_KEY equals the selected rec key. It reads one report file name per
 * document type from the PICKLISTN app settings for the user's location and organisation, keeping
 * only non-blank settings. Linked documents whose source code has a report are grouped by that
 * code. Each one is then printed as its own job from a jasper print pulled from the server.
 * Nothing is printed and no message is shown when there are no linked documents or no matching
 * reports.
 */
package com.solrolin.app.picklistn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Pickmasdoc;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PicklistPrintAction extends SingleSelectAction {

    @Override
    public final void act(Object bean) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // The rec key is used as the bind value for the PICKMASDOC lookup rather than
            // concatenated into the SQL.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            Map<String, List<Pickmasdoc>> appToPickmasdocs = new HashMap<String, List<Pickmasdoc>>();
            // Rows come back ordered by REC_KEY ascending, so documents inside each source-code
            // group print in that order.
            List<Object> entites = EPBRemoteFunctionCall.pullEntities(
                    "SELECT * FROM PICKMASDOC WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                    new Object[]{recKey}, Pickmasdoc.class);
            // With no linked documents the action ends silently, without the done message.
            if (entites.isEmpty()) {
                return;
            }
            // Nine settings are read, one per supported document type, all under the PICKLISTN app
            // code for the current location and organisation.
            String dnRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "DNRPTFILENAME");
            String invoutRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "INVOUTRPTFILENAME");
            String invtrnRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "INVTRNRPTFILENAME");
            String invtrniRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "INVTRNIRPTFILENAME");
            String rnsRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "RNSRPTFILENAME");
            String sampleiRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "SAMPLEIRPTFILENAME");
            String replaceiRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "REPLACEIRPTFILENAME");
            String matiRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "MATIRPTFILENAME");
            String whbintrnRptFileName = BusinessUtility.getAppSetting("PICKLISTN", applicationHome.getLocId(), applicationHome.getOrgId(), "WHBINTRNRPTFILENAME");
            Map<String, String> docToRptMapping = new HashMap<String, String>();
            // A null or blank setting leaves its document type out of the mapping, so documents of
            // that type are never printed; for example, a setting of only spaces for
            // INVOUTRPTFILENAME drops every INVOUTN document.
            if (dnRptFileName != null && dnRptFileName.trim().length() != 0) {
                docToRptMapping.put("DNN", dnRptFileName);
            }
            if (invoutRptFileName != null && invoutRptFileName.trim().length() != 0) {
                docToRptMapping.put("INVOUTN", invoutRptFileName);
            }
            if (invtrnRptFileName != null && invtrnRptFileName.trim().length() != 0) {
                docToRptMapping.put("INVTRNN", invtrnRptFileName);
            }
            if (invtrniRptFileName != null && invtrniRptFileName.trim().length() != 0) {
                docToRptMapping.put("INVTRNIN", invtrniRptFileName);
            }
            if (rnsRptFileName != null && rnsRptFileName.trim().length() != 0) {
                docToRptMapping.put("RNSN", rnsRptFileName);
            }
            if (sampleiRptFileName != null && sampleiRptFileName.trim().length() != 0) {
                docToRptMapping.put("SAMPLEIN", sampleiRptFileName);
            }
            if (replaceiRptFileName != null && replaceiRptFileName.trim().length() != 0) {
                docToRptMapping.put("REPLACEIN", replaceiRptFileName);
            }
            if (matiRptFileName != null && matiRptFileName.trim().length() != 0) {
                docToRptMapping.put("MATIN", matiRptFileName);
            }
            if (whbintrnRptFileName != null && whbintrnRptFileName.trim().length() != 0) {
                docToRptMapping.put("WHBINTRNN", whbintrnRptFileName);
            }
            //divide by app_code
            for (Iterator iterator = entites.iterator(); iterator.hasNext();) {
                Pickmasdoc pickmasdoc = (Pickmasdoc) iterator.next();
                // Removing each entity as it is read empties the pulled list while the grouping is
                // built.
                iterator.remove();
                // Documents whose source code has no configured report are skipped here, so every
                // group key is also a key of the report mapping.
                if (docToRptMapping.containsKey(pickmasdoc.getSrcCode())) {
                    List<Pickmasdoc> pickmasdocs;
                    // The first document of a source code creates its list; later ones reuse it,
                    // and the put stores the same list again.
                    if (appToPickmasdocs.containsKey(pickmasdoc.getSrcCode())) {
                        pickmasdocs = appToPickmasdocs.get(pickmasdoc.getSrcCode());
                    } else {
                        pickmasdocs = new ArrayList<Pickmasdoc>();
                    }
                    pickmasdocs.add(pickmasdoc);
                    appToPickmasdocs.put(pickmasdoc.getSrcCode(), pickmasdocs);
                }
            }
            // Either map being empty means no document has a report to print, so the action ends
            // without the done message.
            if (docToRptMapping.isEmpty() || appToPickmasdocs.isEmpty()) {
                return;
            }
            // The groups come from a HashMap, so the order in which source codes are printed is
            // not fixed.
            for (String printAppCode : appToPickmasdocs.keySet()) {
                List<Pickmasdoc> pickmasdocs = appToPickmasdocs.get(printAppCode);
                for (Pickmasdoc pickmasdoc : pickmasdocs) {
                    if (printAppCode == null || "".equals(printAppCode)) {
                        continue;
                    }
                    String ireportFileName = docToRptMapping.get(printAppCode);
                    // Passing a single source rec key makes each document a separate report and
                    // print job.
                    String[] documentRecKeys = new String[]{pickmasdoc.getSrcRecKey().toString()};
                    // The report is produced for the document's own source location, while the
                    // organisation and user come from the current session.
                    JasperPrint jasperPrint = EPBRemoteFunctionCall.pullJasperPrint(EpbSharedObjects.getCharset(), printAppCode,
                            applicationHome.getOrgId(), pickmasdoc.getSrcLocId(), applicationHome.getUserId(), ireportFileName, documentRecKeys);
                    // The false flag prints without showing a print dialog.
                    JasperPrintManager.printReport(jasperPrint, false);
                }
            }
            appToPickmasdocs.clear();
            docToRptMapping.clear();
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * Only the rec key is checked: any non-null, non-negative key enables printing, whatever the
     * record's status.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
        }
        return false;
    }

    /**
     * Called from the constructor once the bundle field is set, to name the action.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_BATCH_PRINT"));
    }

    public PicklistPrintAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    private static final Log LOG = LogFactory.getLog(PicklistPrintAction.class);
           
    private static final String PROPERTY_REC_KEY = "recKey";
    private final ResourceBundle bundle = ResourceBundle.getBundle("picklistn", BundleControl.getAppBundleControl());
}
