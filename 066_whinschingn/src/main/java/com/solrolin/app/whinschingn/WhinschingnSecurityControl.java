/*
 * Decides per field whether a row may be edited, on top of DefaultSecurityControl. Every field is
 * allowed except docDate on DataprepareMas rows, which the DOCDATE setting can lock. WHINSCHINGN
 * installs this control on its document.
 */
package com.solrolin.app.whinschingn;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.DataprepareMas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class WhinschingnSecurityControl extends DefaultSecurityControl {
	
	public WhinschingnSecurityControl() {
		super();
	}
	
	public boolean isUpdateFieldAllowed(Block block, Object newRow, String dataFieldName) {
		// The home is looked up from the block only while the cached value is null, and if none is
		// found every field stays editable. cleanup clears the cache, so the next check searches
		// again.
		applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
		if (applicationHome == null) {
			return true;
		}
		// with DOCDATE on, the document date is locked once a document number exists
		if (DataprepareMas.class.equals(block.getTemplateClass()) 
                        && "docDate".equals(dataFieldName)) {
			if("Y".equals(BusinessUtility.getSetting("DOCDATE"))){
                               String docId=((DataprepareMas)newRow).getDocId();
                                if(docId==null||"".equals(docId)){
                                    return true;
                                }else{
                                    return false;
                                }
                        }
		}
		return true;
	}
	
	@Override
	public void cleanup() {
		super.cleanup();
		applicationHome = null;
	}
	
	private ApplicationHome applicationHome = null;
}
