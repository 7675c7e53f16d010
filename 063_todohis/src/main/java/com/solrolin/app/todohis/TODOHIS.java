/*
 * Enquiry application that lists to-do history records. It builds one block for EpTodoHisView,
 * with its rows loaded by EpTodoHisViewDBT, and wraps it in an Enquiry and a view that has recall
 * and view-source actions. It also acts as a value context, so the loader can ask it for mandatory
 * criteria that limit non-admin users to their own rows. The field initializers run in the order
 * they are declared, before the constructor body: the application home, then the block, then the
 * enquiry that depends on the block.
 */
package com.solrolin.app.todohis;

import com.epb.beans.EpTodoHisView;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.SearchCriteriaCompoundComponent;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TODOHIS extends AbstractApplication implements ValueContext {

    /**
     * This method simply returns a application home instance.
     *
     * @return application home
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * This method simply returns the inner enquiry view.
     *
     * @return application view
     */
    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // The application has exactly one block, the one created by createEpTodoHisViewBlock.
        return new Block[]{epTodoHisViewBlock};
    }

    /**
     * Cleans up the inner view and the search criteria component.
     *
     * @param closeCondition no use
     * @return 0 on success, 1 if the clean up failed
     */
    @Override
    public int close(int closeCondition) {
        // Any Throwable thrown during cleanup is logged and turned into the return code 1, so
        // close never throws.
        try {
            enquiryView.cleanup();
            searchCriteriaCompoundComponent.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        // The context name is the fully qualified class name.
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // This id is the only one answered; every other valueId returns null.
        if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A new list is built on each call, so a caller may clear it without side effects.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList();
        String userId = applicationHome.getUserId();
        // Admins get an empty list and so see every user's history. Any other user gets one
        // criterion, userId equal to their own id.
        if (!BusinessUtility.isAdmin(userId)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            mandatoryCriteriaItems.add(userIdCriteriaItem);
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Creates a block for business object {@linkplain EpTodoHisView }.
     *
     * @return block
     */
    private Block createEpTodoHisViewBlock() {
        // Passing EpTodoHisViewDBT here makes it the loader that builds this block's query.
        Block block = new Block(EpTodoHisView.class, EpTodoHisViewDBT.class);
        // Transform supports are registered for user, organisation, location and application
        // names, and for the completion-flag and to-do-type system constants.
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.Epappcharset_TarAppName());
        block.addTransformSupport(SystemConstantMarks.WfdNode_CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.EpTodo_TodoType());
        // List-of-values pickers are attached to the user, organisation, location and form id
        // fields.
        block.registerLOVBean("fromUserId", LOVBeanMarks.USER());
        block.registerLOVBean("tarUserId", LOVBeanMarks.USER());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("formId", LOVBeanMarks.FORM());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("srcOrgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("srcLocId", LOVBeanMarks.LOCASSIGN());
        return block;
    }
    /**
     * Logger for this class.
     */
    private static final Log LOG = LogFactory.getLog(TODOHIS.class);
    /**
     * Application home instance, identifies the unique instance of application.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(TODOHIS.class.getSimpleName(), EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The single block of this application.
     */
    private final Block epTodoHisViewBlock = createEpTodoHisViewBlock();
    /**
     * The encapsulated enquiry instance.
     */
    private final Enquiry enquiry = new Enquiry(epTodoHisViewBlock);
    /**
     * The encapsulated view instance.
     */
    private final View enquiryView;

    /**
     * Kept in a field so that close can clean it up along with the view.
     */
    private final SearchCriteriaCompoundComponent searchCriteriaCompoundComponent;

    public TODOHIS() {
        // The value contexts are added before the view is built. Adding this object lets the
        // loader find it and get the mandatory user criteria.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this,true));
        // The preloaded criteria set stays empty, so no extra default filter is added to searches.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // The user cannot change the search style fixed on the line above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.installCriteriaComponent(enquiryView, searchCriteriaCompoundComponent = new SearchCriteriaCompoundComponent(enquiryView));
        Action recallAction = new WfrecallAction(enquiryView, epTodoHisViewBlock);
        // Lets the user open the source record of the selected row, using its srcAppCode,
        // srcRecKey and srcLocId properties.
        Action viewSourceActionItem = new ViewSourceAction(enquiryView, epTodoHisViewBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Each action is installed both as a view component and as a menu item for the block.
        EnquiryViewBuilder.installComponent(enquiryView, epTodoHisViewBlock, recallAction);
        EnquiryViewBuilder.installComponent(enquiryView, epTodoHisViewBlock, viewSourceActionItem);

        EnquiryViewBuilder.installMenuItem(enquiryView, epTodoHisViewBlock, new Action[]{recallAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, epTodoHisViewBlock, new Action[]{viewSourceActionItem});
    }
}
