/*
 * Opens the document that a selected row refers to. The act method reads the row's record key,
 * source code and location id through bean properties by name. It copies the current application
 * home with its location replaced by the row's location. It then calls the application named by
 * the source code, passing the key as parameters. The constructor sets the action's display name
 * from the enqsa bundle.
 */
package com.solrolin.app.enqsa;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ViewRefDocumentAction extends SingleSelectAction {

    @Override
    public void act(Object o) {
        // Nothing selected means there is nothing to open.
        if (o == null) {
            return;
        }
        ApplicationHome ah = super.getApplicationHome();
        if (ah == null) {
            return;
        }
        BigInteger refRecKey;
        String refSrcCode;
        String refLocId;
        // A missing property or a value of the wrong type is logged, and the action stops without
        // opening anything.
        try {
            refRecKey = (BigInteger) PropertyUtils.getProperty(o, PROPERTY_REF_REC_KEY);
            refSrcCode = (String) PropertyUtils.getProperty(o, PROPERTY_REF_SRC_CODE);
            refLocId = (String) PropertyUtils.getProperty(o, PROPERTY_REF_LOC_ID);

        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        // open the referenced document under the reference document's location
        ApplicationHomeVariable ahv = new ApplicationHomeVariable();
        // Copying into a fresh variable leaves the shared application home's own location
        // unchanged.
        EpbBeansUtility.copyContent(new ApplicationHomeVariable(ah), ahv);
        ahv.setHomeLocId(refLocId);

        Map<String,Object> parameters = new HashMap<String,Object>();
        // The key is passed twice: as a BigDecimal under REC_KEY, and as its decimal string
        // through the legacy parameters, for example 1001 and "1001".
        parameters.put("REC_KEY", new BigDecimal(refRecKey));
        OpenDocumentActionValueContext.setupLegacyParameters(parameters, refSrcCode, refRecKey.toString(), false);
        EpbApplicationUtility.callEpbApplication(refSrcCode,parameters,ahv);

    }

    private void postInit() {
        putValue(javax.swing.Action.NAME, bundle.getString("ACTION_VIEW_REF_SOURCE"));
    }
    private static final Log LOG = LogFactory.getLog(ViewRefDocumentAction.class);
    private static final String PROPERTY_REF_REC_KEY = "refRecKey";
    private static final String PROPERTY_REF_SRC_CODE = "refSrcCode";
    private static final String PROPERTY_REF_LOC_ID = "refLocId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsa", BundleControl.getAppBundleControl());

    public ViewRefDocumentAction(View compoundView, Block block) {
        super(compoundView, block);
        // The bundle field is already initialised here, because field initialisers run after super
        // returns.
        postInit();
    }

}
