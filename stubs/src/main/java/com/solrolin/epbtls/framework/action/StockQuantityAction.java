/* Stand-in for the maker's tools (EPB): shows the stock quantities of the selected row's item by
 * opening the stock quantity enquiry (STKQTYX) on it. */
package com.solrolin.epbtls.framework.action;

import com.epb.framework.Block;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.util.HashMap;
import java.util.Map;

public class StockQuantityAction extends SingleSelectAction {

    public StockQuantityAction(View compoundView, Block block) {
        super(compoundView, block);
        putValue(NAME, "Stock Quantity");
    }

    public void act(Object bean) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(ValueContext.class.getName(), new GotoEnquiryActionValueContext(bean));
        EpbApplicationUtility.callEpbApplication("STKQTYX", parameters, new ApplicationHomeVariable(getApplicationHome()));
    }
}
