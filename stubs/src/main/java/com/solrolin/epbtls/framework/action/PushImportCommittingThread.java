/* Stand-in for the maker's tools (EPB): the committing thread that pushes the rows of an imported file
 * into the block's import table (see com.epb.framework.CommittingThread). */
package com.solrolin.epbtls.framework.action;

import com.solrolin.epbtls.framework.DefaultCommittingThread;

public class PushImportCommittingThread extends DefaultCommittingThread {
}
