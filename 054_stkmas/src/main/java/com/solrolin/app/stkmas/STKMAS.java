/*
 * Builds the stock item master application: one item block with eleven detail blocks under it, all
 * held in a Master and shown in a master view. The constructor must run in order: application home
 * and its variable first, then the CHGTYPE setting, then every block, because the wiring loop
 * reads all twelve through getBlocks and skips any still unset. Only after that are the master,
 * its combined security control, the view and the view's three actions set up. The generate action
 * feeds generateStkId, which reads existing STKMAS ids to propose the next serial and returns an
 * unsaved item, and the view is refreshed afterwards.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.CompoundView;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Master;
import com.epb.framework.MasterViewBuilder;
import com.epb.framework.NotNullValidator;
import com.epb.framework.SecurityControl;
import com.epb.framework.View;
import com.epb.persistence.DatabaseDefaultsApplier;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasLevel;
import com.epb.pst.entity.StkmasLoc;
import com.epb.pst.entity.StkmasLocsupp;
import com.epb.pst.entity.StkmasNote;
import com.epb.pst.entity.StkmasOrg;
import com.epb.pst.entity.StkmasPrice;
import com.epb.pst.entity.StkmasRef;
import com.epb.pst.entity.StkmasRet;
import com.epb.pst.entity.StkmasSupp;
import com.epb.pst.entity.StkmasSuppPrice;
import com.epb.pst.entity.StkmasWh;
import com.solrolin.app.stkmas.importer.StkmasOrgDefaultsApplier;
import com.solrolin.app.stkmas.importer.StkmasPriceDefaultsApplier;
import com.solrolin.app.stkmas.importer.StkmasRetDefaultsApplier;
import com.solrolin.app.stkmas.importer.StkmasSuppDefaultsApplier;
import com.solrolin.app.stkmas.importer.StkmasWhDefaultsApplier;
import com.solrolin.app.stkmas.internal.StkmasImportValidator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.CustomizeImportDialog;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class STKMAS extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Builds a new array on every call, with the item block first and the location suppliers block
     * last. The constructor's wiring loop depends on this holding every block.
     */
    public Block[] getBlocks() {
        return new Block[]{stkmasBlock, stkmasOrgBlock, stkmasPriceBlock, stkmasRetBlock, stkmasSuppBlock, stkmasWhBlock, stkmasLocBlock,
            stkmasLevelBlock, stkmasNoteBlock, stkmasRefBlock, stkmasSuppPriceBlock, stkmasLocsuppBlock};
    }

    /**
     * Returns 0 when the view cleans up, and 1 after logging any Throwable it throws, so a failed
     * cleanup never escapes to the caller.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    // the customised import of items, whose rows the import validator checks
    public CustomizeImportDialog createImportDialog() {
        // A new dialog is built on each call, so validators never build up across imports.
        CustomizeImportDialog customizeImportDialog = new CustomizeImportDialog(applicationHomeVariable);
        customizeImportDialog.addImportValidator(new StkmasImportValidator(applicationHomeVariable));
        return customizeImportDialog;
    }

    public STKMAS() {
        // Every value is taken from the shared session objects, so this application always runs
        // under the logged-in user's organisation and location.
        applicationHome = new ApplicationHome(STKMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(),
                applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        // Read once here and handed to both security controls below, so a change to the setting
        // takes effect only in a newly built application.
        chgtypeSetting = BusinessUtility.getAppSetting(applicationHome, "CHGTYPE");
        stkmasBlock = createStkmasBlock();
        stkmasOrgBlock = createStkmasOrgBlock();
        stkmasPriceBlock = createBlock(StkmasPrice.class, StkmasPriceDBT.class, new StkmasPriceDefaultsApplier(applicationHomeVariable));
        stkmasRetBlock = createBlock(StkmasRet.class, StkmasRetDBT.class, new StkmasRetDefaultsApplier(applicationHomeVariable));
        // Unlike the price block, the return block also gets an automator that fills in its unit
        // of measure.
        stkmasRetBlock.addAutomator(new CustomizeUomIdAutomator());
        stkmasSuppBlock = createBlock(StkmasSupp.class, StkmasSuppDBT.class, new StkmasSuppDefaultsApplier(applicationHomeVariable));
        stkmasSuppBlock.addAutomator(new CustomizeSuppIdAutomator());
        // Adds one automator for each of the five lead time fields, each bound to its own field
        // name.
        for (String leadtimeFieldName : new String[]{"iqcLeadtime", "productionLeadtime", "transportLeadtime", "customLeadtime", "putawayLeadtime"}) {
            stkmasSuppBlock.addAutomator(new CustomLeadtimeAutomator(leadtimeFieldName));
        }
        stkmasWhBlock = createBlock(StkmasWh.class, StkmasWhDBT.class, new StkmasWhDefaultsApplier(applicationHomeVariable));
        stkmasWhBlock.addAutomator(new CustomizeBinIdAutomator());
        stkmasWhBlock.addAutomator(new CustomizeZoneIdAutomator());
        // The remaining detail blocks take only the plain database defaults, with no defaults
        // applier of their own.
        stkmasLocBlock = createBlock(StkmasLoc.class, StkmasLocDBT.class, new DatabaseDefaultsApplier());
        stkmasLocBlock.addAutomator(new CustomizeOrgIdAutomator());
        stkmasLevelBlock = createBlock(StkmasLevel.class, StkmasLevelDBT.class, new DatabaseDefaultsApplier());
        stkmasNoteBlock = createBlock(StkmasNote.class, StkmasNoteDBT.class, new DatabaseDefaultsApplier());
        stkmasRefBlock = createStkmasRefBlock();
        stkmasSuppPriceBlock = createBlock(StkmasSuppPrice.class, StkmasSuppPriceDBT.class, new DatabaseDefaultsApplier());
        stkmasLocsuppBlock = createBlock(StkmasLocsupp.class, StkmasLocsuppDBT.class, new DatabaseDefaultsApplier());
        // the suppliers of a location hang under the location; the other details under the item
        for (Block block : getBlocks()) {
            // The root can't be a sub-block of itself, and the location suppliers block is left
            // out here because it is attached under the location block just below.
            if (block != stkmasBlock && block != stkmasLocsuppBlock) {
                stkmasBlock.addSubBlock(block);
            }
        }
        stkmasLocBlock.addSubBlock(stkmasLocsuppBlock);
        // The value context lets the blocks and their buffering threads find the application home
        // through the master.
        master = new Master(stkmasBlock);
        master.addValueContext(applicationHome);
        // the item's control and its organisations' control (which reads the selected item's haveTransactions)
        final StkmasSecurityControl stkmasSecurityControl = new StkmasSecurityControl(chgtypeSetting);
        final StkmasOrgSecurityControl stkmasOrgSecurityControl = new StkmasOrgSecurityControl(stkmasOrgBlock, chgtypeSetting);
        // A field may be edited only when both controls allow it, so either one can lock a field.
        // Cleanup is passed on to both.
        master.setSecurityControl(new SecurityControl() {
            public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
                return stkmasSecurityControl.isUpdateFieldAllowed(block, rowObject, fieldName)
                        && stkmasOrgSecurityControl.isUpdateFieldAllowed(block, rowObject, fieldName);
            }

            public void cleanup() {
                stkmasSecurityControl.cleanup();
                stkmasOrgSecurityControl.cleanup();
            }
        });
        // The same configuration is used to build the view and the assign action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);
        // The label comes from the resource bundle, and each click opens a freshly built import
        // dialog.
        masterView.installAction(new AbstractAction(bundle.getString("ACTION_IMPORT")) {
            public void actionPerformed(ActionEvent e) {
                createImportDialog().setVisible(true);
            }
        });
        generateStkIdAction = new AbstractAction(bundle.getString("ACTION_GENERATE_STK_ID")) {
            public void actionPerformed(ActionEvent e) {
                GenerateStkIdView generateStkIdView = new GenerateStkIdView(applicationHomeVariable);
                // The dialog title is the action's own label.
                View.showDialog(generateStkIdView, (String) getValue(Action.NAME));
                // A cancelled dialog makes generateStkId return null, so the view is refreshed
                // only when a new item was actually created. This cast assumes the builder
                // returned a CompoundView.
                if (generateStkId(generateStkIdView) != null) {
                    ((CompoundView) masterView).refresh();
                }
            }
        };
        masterView.installAction(generateStkIdAction);
        // Assigns organisations to the selected items by adding StkmasOrg rows keyed on stkId and
        // orgId, with orgId chosen from the organisation LOV.
        masterView.installAction(new CustomAssignAction(masterView, stkmasBlock, appConfig, StkmasOrg.class,
                new String[]{"stkId"}, new String[]{"orgId"}, LOVBeanMarks.ORG()));
    }

    // a new item whose brand and categories are those chosen in the view, and whose stock id is
    // proposed from them: the chosen codes joined, then the next free four-digit number
    public Stkmas generateStkId(GenerateStkIdView generateStkIdView) {
        // When cancelled, returns null before any query runs and before any document is created.
        if (generateStkIdView.isCancelled()) {
            return null;
        }
        // The order here, brand then categories 1 to 8, must match fieldNames below index by
        // index, because both loops pair the two arrays by position.
        String[] codes = {generateStkIdView.brandIdTextField.getText(), generateStkIdView.cat1IdTextField.getText(),
            generateStkIdView.cat2IdTextField.getText(), generateStkIdView.cat3IdTextField.getText(), generateStkIdView.cat4IdTextField.getText(),
            generateStkIdView.cat5IdTextField.getText(), generateStkIdView.cat6IdTextField.getText(), generateStkIdView.cat7IdTextField.getText(),
            generateStkIdView.cat8IdTextField.getText()};
        StringBuilder prefix = new StringBuilder();
        for (String code : codes) {
            // A null code adds nothing and the rest are trimmed. When every code is blank the
            // prefix is empty, and all existing ids are then scanned.
            prefix.append(code == null ? "" : code.trim());
        }
        int serial = 0;
        try {
            // Fetches every id that starts with the prefix. For example, prefix "AB01" matches
            // both "AB010007" and "AB01X".
            List<Object[]> rows = LocalPersistence.query("SELECT STK_ID FROM STKMAS WHERE STK_ID LIKE ?", prefix + "%");
            for (Object[] row : rows) {
                // Keeps only what follows the prefix: "0007" from "AB010007", and "X" from
                // "AB01X".
                String suffix = row[0].toString().substring(prefix.length());
                // Only suffixes that are wholly one to nine digits count, which also keeps
                // parseInt inside int range. "0007" gives 7, while "X" and "12A" are ignored.
                if (suffix.matches("\\d{1,9}")) {
                    serial = Math.max(serial, Integer.parseInt(suffix));
                }
            }
        } catch (SQLException ex) {
            // A database failure is rethrown unchecked, so the caller's action stops without
            // creating a document.
            throw new IllegalStateException(ex);
        }
        // The new item comes from the master, so it gets the root block's defaults.
        Stkmas stkmas = (Stkmas) master.newDocument();
        String[] fieldNames = {"brandId", "cat1Id", "cat2Id", "cat3Id", "cat4Id", "cat5Id", "cat6Id", "cat7Id", "cat8Id"};
        for (int i = 0; i < fieldNames.length; i++) {
            // Blank codes are skipped, so a brand or category left empty keeps the value the
            // defaults gave it.
            if (codes[i] != null && codes[i].trim().length() != 0) {
                stkmasBlock.editField(stkmas, fieldNames[i], codes[i].trim());
            }
        }
        // The serial is padded to four digits: with 7 as the highest, "AB01" gives "AB010008", and
        // with no match at all it gives "AB010001". Serials past 9999 come out with five digits.
        stkmasBlock.editField(stkmas, "stkId", prefix + String.format("%04d", serial + 1));
        return stkmas;
    }

    private Block createStkmasBlock() {
        // The item block has no buffering thread class of its own; the null is passed straight to
        // Block.
        Block block = new Block(Stkmas.class, null);
        block.setDefaultsApplier(new DatabaseDefaultsApplier());
        // One name transform for the brand and one for each of the eight category levels, matching
        // the LOV beans registered below.
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        // haveTransactions is only ever set by the automator below and can't be typed in by the
        // user.
        block.registerReadOnlyFieldName("haveTransactions");
        // stkId must be filled in; the 2 is passed as given to NotNullValidator.
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new CustomizeStkIdLengthValidator());
        block.addValidator(new CustomizeStkattr1FlgValidator());
        block.addValidator(new CustomizeStkattr2FlgValidator());
        // Levels 2 to 8 each get an automator with that level's own CATn setting. Level 1 has
        // none, since nothing sits above it.
        block.addAutomator(new Cat2IdAutomator(catSetting(2)));
        block.addAutomator(new Cat3IdAutomator(catSetting(3)));
        block.addAutomator(new Cat4IdAutomator(catSetting(4)));
        block.addAutomator(new Cat5IdAutomator(catSetting(5)));
        block.addAutomator(new Cat6IdAutomator(catSetting(6)));
        block.addAutomator(new Cat7IdAutomator(catSetting(7)));
        block.addAutomator(new Cat8IdAutomator(catSetting(8)));
        block.addAutomator(new CustomizeHsIdAutomator());
        block.addAutomator(new CustomizeHaveTransactionsAutomator());
        block.registerFormGroup("stkmasGroup1", bundle.getString("STKMAS_GROUP_1"));
        return block;
    }

    private Block createStkmasOrgBlock() {
        // Built through createBlock, so stkId is read-only here as well.
        Block block = createBlock(StkmasOrg.class, StkmasOrgDBT.class, new StkmasOrgDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.addAutomator(new CustomListPriceAutomator());
        block.addAutomator(new CustomDiscChrAutomator());
        block.addAutomator(new CustomNetPriceAutomator());
        block.addAutomator(new CustomRetailDiscChrAutomator());
        block.addAutomator(new CustomTypeAutomator());
        // The same automator class is added twice, once for stkId and once for orgId, so it reacts
        // to a change in either key field.
        block.addAutomator(new CustomizeStkIdAutomator("stkId"));
        block.addAutomator(new CustomizeStkIdAutomator("orgId"));
        // One automator for each batch and serial control flag.
        for (String flagFieldName : new String[]{"batch1ContFlg", "batch2ContFlg", "batch3ContFlg", "batch4ContFlg", "srnContFlg"}) {
            block.addAutomator(new CustomizeFieldsAutomator(flagFieldName));
        }
        return block;
    }

    private Block createStkmasRefBlock() {
        // Attribute automators and validators for stkattr1 to stkattr5 are added as pairs, one
        // automator and one validator per attribute.
        Block block = createBlock(StkmasRef.class, StkmasRefDBT.class, new DatabaseDefaultsApplier());
        block.addAutomator(new CustomizeStkattr1AttrAutomator());
        block.addAutomator(new CustomizeStkattr2AttrAutomator());
        block.addAutomator(new CustomizeStkattr3NameAutomator());
        block.addAutomator(new CustomizeStkattr4NameAutomator());
        block.addAutomator(new CustomizeStkattr5NameAutomator());
        block.addValidator(new CustomStkattr1DBValidator());
        block.addValidator(new CustomStkattr2DBValidator());
        block.addValidator(new CustomStkattr3DBValidator());
        block.addValidator(new CustomStkattr4DBValidator());
        block.addValidator(new CustomStkattr5DBValidator());
        return block;
    }

    private Block createBlock(Class<?> templateClass, Class<?> bufferingThreadClass, DatabaseDefaultsApplier defaultsApplier) {
        // Every detail block made here has stkId read-only, so a detail row can't be moved to
        // another item by editing it.
        Block block = new Block(templateClass, bufferingThreadClass);
        block.setDefaultsApplier(defaultsApplier);
        block.registerReadOnlyFieldName("stkId");
        return block;
    }

    // the level a category hangs under (setting CATn of STKCAT1): N for none
    private String catSetting(int level) {
        // The key is built from the level, so level 3 reads "CAT3" under the current location and
        // organisation.
        return BusinessUtility.getAppSetting("STKCAT1", applicationHome.getLocId(), applicationHome.getOrgId(), "CAT" + level);
    }

    private static final Log LOG = LogFactory.getLog(STKMAS.class);
    /**
     * A field initializer runs before the constructor body, so the bundle is ready when the block
     * builders and actions ask it for labels.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final ApplicationHomeVariable applicationHomeVariable;
    private final String chgtypeSetting;
    private final Block stkmasBlock;
    private final Block stkmasOrgBlock;
    private final Block stkmasPriceBlock;
    private final Block stkmasRetBlock;
    private final Block stkmasSuppBlock;
    private final Block stkmasWhBlock;
    private final Block stkmasLocBlock;
    private final Block stkmasLevelBlock;
    private final Block stkmasNoteBlock;
    private final Block stkmasRefBlock;
    private final Block stkmasSuppPriceBlock;
    private final Block stkmasLocsuppBlock;
    private final Master master;
    private final View masterView;
    private final Action generateStkIdAction;
}
