/*
 * Runs the stock quantity enquiry as three nested blocks in an input Document: a top block, the
 * per-store quantity block under it, and the forecast block under that. It can be started on its
 * own or from another application, whose charset, location, organisation and user it then copies.
 * That application can later call action with a GotoEnquiryActionValueContext. The stock id is
 * then run as a preloaded query, so the view shows that item without the user typing it. The
 * bookmark, undo bookmark and stock adjustment actions all act on the per-store quantity block.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.framework.InputViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class STKQTYX extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return inputView;
    }

    public Block[] getBlocks() {
        return new Block[]{tempStkqtyInfoBeanBlock, stkqtyInfoBeanBlock, forecastBeanBlock};
    }

    /**
     * Returns 0 when the view cleans up, and 1 after logging any Throwable it throws.
     */
    public int close(int closeCondition) {
        try {
            inputView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    // another application asks for the quantities of its row's stock item
    public ValueContext action(ValueContext valueContext) {
        // Any other kind of context is ignored. The method always returns null, with or without a
        // query.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            String stkId = ((GotoEnquiryActionValueContext) valueContext).getStkId();
            // A null or empty stock id runs no query, and the view keeps what it shows.
            if (stkId != null && stkId.length() != 0) {
                Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
                // The criterion is named stkId to match the key the quantity buffering thread
                // looks up.
                CriteriaItem criteriaItem = new CriteriaItem("stkId", String.class);
                criteriaItem.setValue(stkId);
                criteriaItems.add(criteriaItem);
                InputViewBuilder.queryWithPreloaded(inputView, criteriaItems);
            }
        }
        return null;
    }

    public STKQTYX() {
        // With no source home, every value comes from the shared session objects.
        this(null);
    }

    /**
     * Each of the four values comes from the source application when one is given, so the enquiry
     * runs as that application's user and organisation.
     */
    public STKQTYX(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(STKQTYX.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        tempStkqtyInfoBeanBlock = new Block(TempStkqtyInfoBean.class, TempStkqtyInfoBeanBufferingThread.class);
        stkqtyInfoBeanBlock = new Block(StkqtyInfoBean.class, StkqtyInfoBeanBufferingThread.class);
        forecastBeanBlock = new Block(ForecastBean.class, ForecastBufferingThread.class);
        // Only the forecast block has an indication switch.
        forecastBeanBlock.setIndicationSwitch(new ForecastIndicationSwitch());
        tempStkqtyInfoBeanBlock.addSubBlock(stkqtyInfoBeanBlock);
        stkqtyInfoBeanBlock.addSubBlock(forecastBeanBlock);
        // The document is rooted at the top block, so queries start there and flow down to the
        // quantity and forecast blocks.
        document = new Document(tempStkqtyInfoBeanBlock);
        document.addValueContext(applicationHome);
        inputView = InputViewBuilder.buildInputView(document, ConfigUtility.loadAppConfig(this, true));
        // All three components are installed on the quantity block, so they act on its rows.
        InputViewBuilder.installComponent(inputView, stkqtyInfoBeanBlock, new StkqtyxBookmarkAction(inputView, stkqtyInfoBeanBlock));
        InputViewBuilder.installComponent(inputView, stkqtyInfoBeanBlock, new StkqtyxUndoBookmarkAction(inputView, stkqtyInfoBeanBlock));
        InputViewBuilder.installComponent(inputView, stkqtyInfoBeanBlock, new CustomizeAdjustStockQtyAction(inputView, stkqtyInfoBeanBlock));
    }

    private static final Log LOG = LogFactory.getLog(STKQTYX.class);
    private final ApplicationHome applicationHome;
    private final Block tempStkqtyInfoBeanBlock;
    private final Block stkqtyInfoBeanBlock;
    private final Block forecastBeanBlock;
    private final Document document;
    private final View inputView;
}
