/* Stand-in for the maker's tools (EPB): the committing thread that stores imported beans as they are
 * (see com.epb.framework.CommittingThread). */
package com.solrolin.epbtls.framework;

import com.epb.framework.CommittingThread;

public class DefaultCommittingThread extends CommittingThread {
}
