/*
 * Builds two independent master-detail enquiries, one for transfer packings and one for transfer
 * requests, and shows them as two tabs of one view. Each master view block has three sub-blocks:
 * its lines, its Invtrniref references and its WfStatus rows. The application home comes from a
 * source application when one is given and from the shared objects otherwise, and it is added to
 * both enquiries. Closing cleans up both enquiry views.
 */
package com.solrolin.app.invtrni;

import com.epb.beans.InvtrnpmasView;
import com.epb.beans.InvtrnrmasView;
import com.epb.beans.WfStatus;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.View;
import com.epb.persistence.DatabaseBufferingThread;
import com.epb.persistence.pq.PQMarks;
import com.epb.pst.entity.Invtrniref;
import com.epb.pst.entity.Invtrnpline;
import com.epb.pst.entity.Invtrnrline;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.BorderLayout;
import java.util.Properties;

import javax.swing.JTabbedPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stock transfer in: the transfer packings and the transfer requests sent to the stores of this
 * location, each head with its lines, its references and its workflow status.
 */
public class INVTRNI extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(INVTRNI.class);
    private final ApplicationHome applicationHome;
    private final Block invtrnpmasViewBlock;
    private final Block invtrnplineBlock;
    private final Block invtrnpRefBlock;
    private final Block invtrnpWfStatusBlock;
    private final Block invtrnrmasViewBlock;
    private final Block invtrnrlineBlock;
    private final Block invtrnrRefBlock;
    private final Block invtrnrWfStatusBlock;
    private final View packingView;
    private final View requestView;
    /**
     * A plain container created at declaration; the constructor puts the tab pane in its centre.
     */
    private final View applicationView = new View();

    public INVTRNI() {
        // With no source application, every home value comes from the shared objects.
        this(null);
    }

    public INVTRNI(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user are each taken from the source home when one is
        // given. The application code is always "INVTRNI".
        applicationHome = new ApplicationHome(INVTRNI.class.getSimpleName(), (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()), (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()), (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()), (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // One config is loaded and used to build both enquiry views.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        invtrnpmasViewBlock = new Block(InvtrnpmasView.class, InvtrnpmasViewDBT.class);
        // The line blocks are built through createLineBlock, so each gets the stock and store name
        // transform supports.
        invtrnplineBlock = createLineBlock(Invtrnpline.class, InvtrnplineDBT.class);
        // The reference and workflow blocks use the same classes in both trees, but each tree has
        // its own Block instances, attached under its own master.
        invtrnpRefBlock = new Block(Invtrniref.class, InvtrnirefDBT.class);
        invtrnpWfStatusBlock = new Block(WfStatus.class, WfStatusDBT.class);
        invtrnpmasViewBlock.addSubBlock(invtrnplineBlock);
        invtrnpmasViewBlock.addSubBlock(invtrnpRefBlock);
        invtrnpmasViewBlock.addSubBlock(invtrnpWfStatusBlock);
        invtrnrmasViewBlock = new Block(InvtrnrmasView.class, InvtrnrmasViewDBT.class);
        invtrnrlineBlock = createLineBlock(Invtrnrline.class, InvtrnrlineDBT.class);
        invtrnrRefBlock = new Block(Invtrniref.class, InvtrnirefDBT.class);
        invtrnrWfStatusBlock = new Block(WfStatus.class, WfStatusDBT.class);
        invtrnrmasViewBlock.addSubBlock(invtrnrlineBlock);
        invtrnrmasViewBlock.addSubBlock(invtrnrRefBlock);
        invtrnrmasViewBlock.addSubBlock(invtrnrWfStatusBlock);
        // Each tree gets its own enquiry, and each enquiry needs the home added as a value
        // context.
        Enquiry packingEnquiry = new Enquiry(invtrnpmasViewBlock);
        packingEnquiry.addValueContext(applicationHome);
        Enquiry requestEnquiry = new Enquiry(invtrnrmasViewBlock);
        requestEnquiry.addValueContext(applicationHome);
        packingView = EnquiryViewBuilder.buildEnquiryView(packingEnquiry, appConfig);
        requestView = EnquiryViewBuilder.buildEnquiryView(requestEnquiry, appConfig);
        JTabbedPane tabs = new JTabbedPane();
        // The tab titles are fixed English strings, not bundle entries.
        tabs.addTab("Transfer packing", packingView);
        tabs.addTab("Transfer request", requestView);
        applicationView.setLayout(new BorderLayout());
        applicationView.add(tabs, BorderLayout.CENTER);
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return applicationView;
    }

    public View getPackingView() {
        // Gives callers direct access to the packing tab's enquiry view; getRequestView does the
        // same for the request tab.
        return packingView;
    }

    public View getRequestView() {
        return requestView;
    }

    @Override
    public Block[] getBlocks() {
        // All eight blocks are returned, the packing tree first, then the request tree, each
        // master before its sub-blocks.
        return new Block[]{invtrnpmasViewBlock, invtrnplineBlock, invtrnpRefBlock, invtrnpWfStatusBlock, invtrnrmasViewBlock, invtrnrlineBlock, invtrnrRefBlock, invtrnrWfStatusBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            // If the packing view's cleanup throws, the request view is not cleaned up and 1 is
            // returned.
            packingView.cleanup();
            requestView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Wraps a line block with the PQMarks Stkmas_Name and Storemas_Name transform supports; both
     * the packing and request lines use it.
     */
    private Block createLineBlock(Class<?> templateClass, Class<? extends DatabaseBufferingThread> bufferingThreadClass) {
        Block block = new Block(templateClass, bufferingThreadClass);
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        return block;
    }
}
