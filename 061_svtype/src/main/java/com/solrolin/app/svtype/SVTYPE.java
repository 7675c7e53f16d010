/*
 * A master maintenance screen for stored-value types, with stage, item and item-issue rows as
 * sub-blocks. The blocks are field initializers; the constructor wires in the defaults appliers,
 * builds the `Master` and its view, and adds a menu action. That action opens a voucher-issue view
 * for the selected type.
 */
package com.solrolin.app.svtype;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.Calculator;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Master;
import com.epb.framework.MasterViewBuilder;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.View;
import com.epb.pst.entity.Svtype;
import com.epb.pst.entity.SvtypeStage;
import com.epb.pst.entity.SvtypeStk;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;

public class SVTYPE extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    public Block[] getBlocks() {
        // The issue block counts as a fourth block in its own right, even though it nests under
        // the type block.
        return new Block[]{svtypeBlock, svtypeStageBlock, svtypeStkBlock, svtypeStkIssueBlock};
    }

    public int close(int closeCondition) {
        masterView.cleanup();
        return 0;
    }

    public SVTYPE() {
        // The same calculator instance is added to the stage block and handed to its defaults
        // applier, so the applier can read the running maximum `lineNo`.
        Calculator maxLineNoCalculator = CalculatorMarks.MaxCalculator("lineNo");
        svtypeStageBlock.addCalculator(maxLineNoCalculator);
        svtypeStageBlock.setDefaultsApplier(new SvtypeStageDefaultsApplier(new ApplicationHomeVariable(applicationHome), maxLineNoCalculator));
        svtypeStkBlock.setDefaultsApplier(new SvtypeStkDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Each defaults applier gets its own `ApplicationHomeVariable` wrapper around the same
        // home.
        svtypeStkIssueBlock.setDefaultsApplier(new SvtypeStkIssueDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        svtypeBlock.addSubBlock(svtypeStageBlock);
        svtypeBlock.addSubBlock(svtypeStkBlock);
        svtypeBlock.addSubBlock(svtypeStkIssueBlock);
        master = new Master(svtypeBlock);
        master.addValueContext(applicationHome);
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        // the vouchers of the selected stored-value type are issued in their own view
        SingleSelectAction issueVoucherAction = new SingleSelectAction(masterView, svtypeBlock) {
            public void act(Object bean) {
                Map<String, Object> svtypeMappings = new HashMap<>();
                // The dialog receives only the selected type's ID, under the key `SVTYPE_ID`.
                svtypeMappings.put("SVTYPE_ID", ((Svtype) bean).getSvtypeId());
                // The dialog title reuses the action's own name, set below from the bundle.
                View.showDialog(new SvtypeIssueVoucherView(applicationHome, svtypeMappings), (String) getValue(Action.NAME));
            }
        };
        issueVoucherAction.putValue(Action.NAME, bundle.getString("ACTION_ISSUE_VOUCHER"));
        // Installed as a menu item only.
        MasterViewBuilder.installMenu(masterView, null, new Action[]{issueVoucherAction});
    }

    /**
     * Runs before the constructor body, so `bundle` is ready when the action name is set.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("svtype", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(SVTYPE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block svtypeBlock = new Block(Svtype.class, null);
    private final Block svtypeStageBlock = new Block(SvtypeStage.class, SvtypeStageDBT.class);
    private final Block svtypeStkBlock = new Block(SvtypeStk.class, SvtypeStkDBT.class);
    private final Block svtypeStkIssueBlock = new Block(com.epb.pst.entity.SvtypeStkIssue.class, SvtypeStkIssueDBT.class);
    private final Master master;
    private final View masterView;
}
