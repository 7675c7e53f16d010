/* Stand-in for the maker's tools (EPB): opens the source document of the selected row in its own
 * application. Mode 0: the application code is given, then (optionally) the fields of the key and
 * of the location (default recKey, locId); mode 3: the fields of the code, the key and the location.
 * A last extra argument is the action's name. */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.Block;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class ViewSourceAction extends SingleSelectAction {

    public ViewSourceAction(View compoundView, Block block, int mode, String... arguments) {
        super(compoundView, block);
        this.mode = mode;
        this.arguments = arguments;
        putValue(NAME, arguments.length > 3 ? arguments[3] : "View Source");
    }

    public void act(Object bean) {
        try {
            String appCode = mode == 0 ? arguments[0] : (String) PropertyUtils.getProperty(bean, arguments[0]);
            Object recKey = PropertyUtils.getProperty(bean, arguments.length > 1 ? arguments[1] : "recKey");
            String locIdField = arguments.length > 2 ? arguments[2] : "locId";
            String locId = PropertyUtils.isReadable(bean, locIdField) ? (String) PropertyUtils.getProperty(bean, locIdField) : null;
            if (appCode == null || recKey == null) {
                compoundView.showMessage("The row names no source document");
                return;
            }
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(getApplicationHome());
            if (locId != null) {
                applicationHomeVariable.setHomeLocId(locId);
            }
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("REC_KEY", recKey);
            EpbApplicationUtility.callEpbApplication(appCode, parameters, applicationHomeVariable);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private final int mode;
    private final String[] arguments;
}
