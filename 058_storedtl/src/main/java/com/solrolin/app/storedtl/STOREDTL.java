/*
 * An enquiry screen over store detail rows, with two sub-blocks of quantity-clearing and
 * value-clearing lines under each row. The constructor builds the blocks and the enquiry with its
 * value contexts, then derives the view and installs an edit action and an inventory-date
 * adjustment action. As a value context, the class supplies a mandatory criterion that limits rows
 * to the home organisation. Its `action` method lets another screen open this one pre-filtered and
 * already queried.
 */
package com.solrolin.app.storedtl;

import com.epb.beans.Storedtl;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Enquiry;
import com.epb.framework.EnquiryViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.pq.PQMarks;
import com.epb.pst.entity.InvpostlineQtyclr;
import com.epb.pst.entity.InvpostlineValclr;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** The store detail enquiry: the posted inventory lines, with their quantity and value clearings. */
public class STOREDTL extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(STOREDTL.class);
    /**
     * The only fields copied from an incoming goto request; each one must also be a writable
     * property of `Storedtl`.
     */
    private static final String[] GOTO_ENQUIRY_FIELD_NAMES = {"stkId", "storeId", "invmoveId", "srcDocId", "srcLocId"};
    private final ResourceBundle bundle = ResourceBundle.getBundle("storedtl", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block storedtlBlock;
    private final Block invpostlineQtyclrBlock;
    private final Block invpostlineValclrBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Without a source home, every identity value is taken from the shared session objects.
     */
    public STOREDTL() {
        this(null);
    }

    public STOREDTL(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user each come from the calling application's home
        // when one is given, otherwise from the shared session.
        applicationHome = new ApplicationHome(STOREDTL.class.getSimpleName(), (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()), (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()), (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()), (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        storedtlBlock = new Block(Storedtl.class, StoredtlDBT.class);
        storedtlBlock.addTransformSupport(PQMarks.Stkmas_Name());
        storedtlBlock.addTransformSupport(PQMarks.Storemas_Name());
        storedtlBlock.addTransformSupport(PQMarks.Invmove_Name());
        // Adds a calculator on the `stdCost` field, labelled from the bundle.
        storedtlBlock.addCalculator(new CustomCalculator("stdCost", bundle.getString("CALCULATOR_STD_VALUE")));
        invpostlineQtyclrBlock = new Block(InvpostlineQtyclr.class, InvpostlineQtyclrDBT.class);
        invpostlineValclrBlock = new Block(InvpostlineValclr.class, InvpostlineValclrDBT.class);
        // Both clearing blocks hang off the store detail block, so their rows follow the selected
        // detail row.
        storedtlBlock.addSubBlock(invpostlineQtyclrBlock);
        storedtlBlock.addSubBlock(invpostlineValclrBlock);
        enquiry = new Enquiry(storedtlBlock);
        enquiry.addValueContext(applicationHome);
        // Registering `this` lets the enquiry ask `getContextValue` for the mandatory organisation
        // criterion.
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        Action editAction = new StoredtlEditAction(enquiryView, storedtlBlock);
        Action adjInvDateAction = new AdjInvDateAction(enquiryView, storedtlBlock);
        // Each action is installed both as a component and as a menu item, so the two entry points
        // share one action instance.
        EnquiryViewBuilder.installComponent(enquiryView, storedtlBlock, editAction);
        EnquiryViewBuilder.installComponent(enquiryView, storedtlBlock, adjInvDateAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, storedtlBlock, new Action[]{editAction, adjInvDateAction});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{storedtlBlock, invpostlineQtyclrBlock, invpostlineValclrBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Any other value ID yields null.
        return "mandatoryCriteriaItems".equals(valueId) ? getMandatoryCriteriaItems() : null;
    }

    // another application's row (an inventory closing line) asks for the store details it refers to
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            // Insertion order follows `GOTO_ENQUIRY_FIELD_NAMES`; a field absent from the request
            // adds no criterion.
            Set<CriteriaItem> criteriaItems = new LinkedHashSet<CriteriaItem>();
            for (String fieldName : GOTO_ENQUIRY_FIELD_NAMES) {
                Object value = ((GotoEnquiryActionValueContext) valueContext).getContextValue(fieldName);
                // A fresh `Storedtl` is used only to check that the property can be written, so a
                // field name the bean lacks is skipped.
                if (value != null && PropertyUtils.isWriteable(new Storedtl(), fieldName)) {
                    // The criterion's type is the runtime class of the incoming value, and it uses
                    // an exact "=" match.
                    CriteriaItem criteriaItem = new CriteriaItem(fieldName, value.getClass());
                    criteriaItem.setKeyWord("=");
                    criteriaItem.setValue(value);
                    criteriaItems.add(criteriaItem);
                }
            }
            // The criteria are first stored as the view's preloaded set, then used to run the
            // query at once.
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, criteriaItems);
            EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        }
        // Always returns null; a context of any other type is ignored.
        return null;
    }

    // the rows of the session's organisation only
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A fresh list on each call, holding one `orgId` equality criterion set to the home
        // organisation.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }
}
