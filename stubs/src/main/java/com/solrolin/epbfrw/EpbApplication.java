/* Stand-in for the maker's framework (EPB): an application of the older kind (a window of its own)
 * that the shell or another application opens with parameters and reads outputs from. */
package com.solrolin.epbfrw;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.awt.Container;
import java.util.Map;

public interface EpbApplication {

    String getAppCode();

    void setParameters(Map<String, Object> parameters);

    void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable);

    Container getApplicationView();

    Map<String, Object> getOutputs();
}
