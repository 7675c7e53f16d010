/*
 * Builds an inventory posting screen. Its master block holds Invpostmas records, with sub-blocks
 * for posting lines, Invqty, Invval and Whpostline rows, and each posting line has its own
 * Invqtyclr and Invvalclr sub-blocks. The constructor resolves the application home, creates every
 * block, links them into a tree and wraps the root in a Document. It then registers cost-price
 * privileges, builds the view from the app configuration and installs the extra actions. Because
 * the create and modify actions are switched off, documents reach the screen through action(),
 * which opens or adds them from a caller's context. close() cleans up the view.
 */
package com.solrolin.app.invpostn;

import com.epb.beans.Invqtyclr;
import com.epb.beans.Invvalclr;
import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Invpostline;
import com.epb.pst.entity.Invpostmas;
import com.epb.pst.entity.Invqty;
import com.epb.pst.entity.Invval;
import com.epb.pst.entity.Whpostline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVPOSTN extends AbstractApplication {

  /**
   * Shared by every instance; close() uses it to report a failure in view cleanup.
   */
  private static final Log LOG = LogFactory.getLog(INVPOSTN.class);
  /**
   * Supplies the form group title and calculator labels, so every key read from it in the block
   * factories must exist in the invpostn bundle.
   */
  private final ResourceBundle bundle = ResourceBundle.getBundle("invpostn", BundleControl.getAppBundleControl());
  /**
   * Holds the charset, location, organisation and user that every block and the app-setting lookup
   * read. It is assigned first in the constructor because createInvqtyclrBlock reads it.
   */
  private final ApplicationHome applicationHome;
  /**
   * Each block is created by its own factory method and linked into the tree in the constructor.
   * Only invpostmasBlock is handed to the Document as its root.
   */
  private final Block invpostmasBlock, invpostlineBlock, invqtyclrBlock, invvalclrBlock, invvalBlock, whpostlineBlock, invqtyBlock;
  private final Document document;
  private final View documentView;

  public INVPOSTN() {
    this(null);
  }

  /**
   * A null source makes each of charset, locId, orgId and userId fall back to EpbSharedObjects.
   * Otherwise all four come from the source home, so a child screen runs under its caller's
   * context.
   */
  public INVPOSTN(ApplicationHome sourceApplicationHome) {
    this.applicationHome = new ApplicationHome(INVPOSTN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
    // The blocks are created before any are linked. createInvqtyclrBlock reads applicationHome, so
    // the assignment above must stay ahead of these calls.
    this.invpostmasBlock = createInvpostmasBlock();
    this.invpostlineBlock = createInvpostlineBlock();
    this.invqtyBlock = createInvqtyBlock();
    this.invvalBlock = createInvvalBlock();
    this.whpostlineBlock = createWhpostlineBlock();
    this.invqtyclrBlock = createInvqtyclrBlock();
    this.invvalclrBlock = createInvvalclrBlock();
    // Posting lines, Invqty, Invval and Whpostline rows hang off the master, while the two clr
    // blocks hang off each posting line. Their DBT classes therefore receive a line's recKey as
    // their criterion.
    invpostmasBlock.addSubBlock(invpostlineBlock);
    invpostmasBlock.addSubBlock(invqtyBlock);
    invpostmasBlock.addSubBlock(invvalBlock);
    invpostmasBlock.addSubBlock(whpostlineBlock);
    invpostlineBlock.addSubBlock(invqtyclrBlock);
    invpostlineBlock.addSubBlock(invvalclrBlock);
    this.document = new Document(invpostmasBlock);
    // Registers the application home as a value context so the document can resolve the org,
    // location, user and charset values it holds.
    this.document.addValueContext(applicationHome);
    DefaultSecurityControl securityControl = new DefaultSecurityControl();
    // Each cost and value field is tied to the COSTPRICE privilege. Only trnStkValue uses
    // TRNCOSTPRICE, so the two can be granted separately.
    securityControl.registerPrivilege("unitCost", "COSTPRICE");
    securityControl.registerPrivilege("openUnitCost", "COSTPRICE");
    securityControl.registerPrivilege("stkValue", "COSTPRICE");
    securityControl.registerPrivilege("openValue", "COSTPRICE");
    securityControl.registerPrivilege("matValue", "COSTPRICE");
    securityControl.registerPrivilege("lbValue", "COSTPRICE");
    securityControl.registerPrivilege("fohValue", "COSTPRICE");
    securityControl.registerPrivilege("vohValue", "COSTPRICE");
    securityControl.registerPrivilege("optValue", "COSTPRICE");
    securityControl.registerPrivilege("osValue", "COSTPRICE");
    securityControl.registerPrivilege("preLbValue", "COSTPRICE");
    securityControl.registerPrivilege("preFohValue", "COSTPRICE");
    securityControl.registerPrivilege("preVohValue", "COSTPRICE");
    securityControl.registerPrivilege("preOptValue", "COSTPRICE");
    securityControl.registerPrivilege("preOsValue", "COSTPRICE");
    securityControl.registerPrivilege("preOtherValue", "COSTPRICE");
    securityControl.registerPrivilege("trnStkValue", "TRNCOSTPRICE");
    // The security control is attached before the view is built from the document below.
    document.setSecurityControl(securityControl);
    Properties appConfig = ConfigUtility.loadAppConfig(this, true);
    this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

    // The helper function group is created even when its menu is not installed below.
    DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{4});
    // Reads the ORG-level COGS setting for this location and organisation.
    String voucherViewSetting = BusinessUtility.getAppSetting("ORG", applicationHome.getLocId(), applicationHome.getOrgId(), "COGS");
    // The menu is installed only when the setting is exactly "Y". A null or any other value leaves
    // it out, with no error.
    if ("Y".equals(voucherViewSetting)) {
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
    }
    // One StockQuantityAction instance serves both the line block's component and its menu item,
    // so the two share one action.
    Action stockQuantityActionForLine = new StockQuantityAction(documentView, invpostlineBlock);
    DocumentViewBuilder.installComponent(documentView, invpostlineBlock, stockQuantityActionForLine);
    DocumentViewBuilder.installMenuItem(documentView, invpostlineBlock, new Action[]{stockQuantityActionForLine});
    // With create and modify turned off, new or edited postings cannot start from this view, and
    // action() becomes the entry point.
    DocumentViewBuilder.setCreateDocumentActionAvailable(documentView, false);
    DocumentViewBuilder.setModifyDocumentActionAvailable(documentView, false);
    // Lets the user open the document behind a selected Invqtyclr row, both from a component on
    // that block and from its menu.
    Action viewInvqtySourceAction = new ViewQtyclrSourceDocumentAction (documentView, invqtyclrBlock);
    DocumentViewBuilder.installComponent(documentView, invqtyclrBlock, viewInvqtySourceAction, true);
    DocumentViewBuilder.installMenuItem(documentView, invqtyclrBlock, new Action[]{viewInvqtySourceAction});
  }

  @Override
  public ApplicationHome getApplicationHome() {
    return this.applicationHome;
  }

  @Override
  public View getApplicationView() {
    return this.documentView;
  }

  /**
   * Returns a new array on each call, listing all seven blocks in a flat order that differs from
   * both the tree and the creation order.
   */
  @Override
  public Block[] getBlocks() {
    return new Block[]{invpostmasBlock, invpostlineBlock, invqtyBlock, invvalBlock, whpostlineBlock, invqtyclrBlock, invvalclrBlock};
  }

  @Override
  public int close(int closeCondition) {
    try {
      documentView.cleanup();
      return 0;
    } catch (Throwable throwable) {
      LOG.error(this, throwable);
    }
    return 1;
  }

  @Override
  public ValueContext action(ValueContext valueContext) {
    if (valueContext instanceof OpenDocumentActionValueContext) {
      OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
      Character todoType = openDocumentActionValueContext.getTodoType();
      if (openDocumentActionValueContext.getSourceCompoundView() != null) {
        document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
      } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
        document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit(), todoType);
      }
    } else if (valueContext instanceof AddDocumentActionValueContext) {
      // Adds a document built from the caller's compound view. An add context carries no position
      // or edit flag.
      AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
      document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
    }
    return null;
  }

  /**
   * Unlike the other blocks, the master block is given no database buffering thread class, only a
   * null. Its transforms resolve the location, organisation, user, employee, charset and warehouse
   * names, plus the status flag text.
   */
  private Block createInvpostmasBlock() {
    Block block = new Block(Invpostmas.class, null);
    block.addTransformSupport(PQMarks.EpLoc_Name());
    block.addTransformSupport(PQMarks.EpOrg_Name());
    block.addTransformSupport(PQMarks.EpUser_Name());
    block.addTransformSupport(PQMarks.EpEmp_Name());
    block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
    block.addTransformSupport(PQMarks.Whmas_Name());
    block.addTransformSupport(SystemConstantMarks.Invpostmas_StatusFlg());
    // Registers one form group whose title comes from the bundle.
    block.registerFormGroup("invpostnGroup1", bundle.getString("INVPOSTN_GROUP_1"));
    return block;
  }

  /**
   * Posting lines are loaded through InvpostlineDBT and carry the widest set of name lookups.
   * These include the stock, UOM, store, supplier, campaign, transaction type and the move, true
   * and consignment flags.
   */
  private Block createInvpostlineBlock() {
    Block block = new Block(Invpostline.class, InvpostlineDBT.class);
    block.addTransformSupport(PQMarks.Stkmas_Name());
    block.addTransformSupport(PQMarks.Stkmas_NameLang());
    block.addTransformSupport(PQMarks.EpUser_Name());
    block.addTransformSupport(PQMarks.Valarea_Name());
    block.addTransformSupport(PQMarks.Invmove_Name());
    block.addTransformSupport(PQMarks.Projmas_Name());
    block.addTransformSupport(PQMarks.Customer_ConsignCustName());
    block.addTransformSupport(PQMarks.Mlvessel_Name());
    block.addTransformSupport(PQMarks.Marking_Name());
    block.addTransformSupport(PQMarks.EpEmp_Name());
    block.addTransformSupport(PQMarks.EpDept_Name());
    block.addTransformSupport(PQMarks.Storemas_Name());
    block.addTransformSupport(PQMarks.StkmasAttr1_Name());
    block.addTransformSupport(PQMarks.StkmasAttr2_Name());
    block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
    block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
    block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
    block.addTransformSupport(PQMarks.Stkuom_UomName());
    block.addTransformSupport(PQMarks.Stkuom_UomIdName());
    block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
    block.addTransformSupport(PQMarks.EpOrg_Name());
    block.addTransformSupport(PQMarks.EpLoc_Name());
    block.addTransformSupport(PQMarks.Crmcampaign_Name());
    block.addTransformSupport(PQMarks.Optmas_Description());
    block.addTransformSupport(PQMarks.Invtrntype_Name());
    block.addTransformSupport(PQMarks.Supplier_Name());
    block.addTransformSupport(PQMarks.Storemas_ToStoreName());
    block.addTransformSupport(PQMarks.Stkmas_SrcChgStkName());
    block.addTransformSupport(SystemConstantMarks.Invpostmas_StatusFlg());
    block.addTransformSupport(SystemConstantMarks.Invmove_MoveFlg());
    block.addTransformSupport(SystemConstantMarks._TrueFlg());
    block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
    // The three calculators total stkQty, stkValue and recKey into totalQty, totalValue and
    // totalStdValue. Their labels come from the bundle.
    block.addCalculator(new CustomCalculatorInvpostline("stkQty", bundle.getString("CALCULATOR_STK_QTY"), "totalQty"));
    block.addCalculator(new CustomCalculatorInvpostline("stkValue", bundle.getString("CALCULATOR_TOTAL_VALUE"), "totalValue"));
    block.addCalculator(new CustomCalculatorInvpostline("recKey", bundle.getString("CALCULATOR_TOTAL_STD_VALUE"), "totalStdValue"));
    return block;
  }

  /**
   * Invqty rows load through InvqtyDBT and have a plain field calculator on stkQty.
   */
  private Block createInvqtyBlock() {
    Block block = new Block(Invqty.class, InvqtyDBT.class);
    block.addTransformSupport(PQMarks.Stkmas_Name());
    block.addTransformSupport(PQMarks.Stkmas_NameLang());
    block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
    block.addTransformSupport(PQMarks.EpOrg_Name());
    block.addTransformSupport(PQMarks.StkmasAttr1_Name());
    block.addTransformSupport(PQMarks.StkmasAttr2_Name());
    block.addTransformSupport(PQMarks.Storemas_Name());
    block.addTransformSupport(PQMarks.Storemas_ToStoreName());
    block.addTransformSupport(PQMarks.Projmas_Name());
    block.addTransformSupport(PQMarks.Supplier_Name());
    block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));
    return block;
  }

  /**
   * Invval rows load through InvvalDBT. Their calculator is a CustomCalculator keyed on stkQty,
   * unlike the CalculatorMarks field calculator that the Invqty and Whpostline blocks use.
   */
  private Block createInvvalBlock() {
    Block block = new Block(Invval.class, InvvalDBT.class);
    block.addTransformSupport(PQMarks.Stkmas_Name());
    block.addTransformSupport(PQMarks.Stkmas_NameLang());
    block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
    block.addTransformSupport(PQMarks.EpOrg_Name());
    block.addTransformSupport(PQMarks.Storemas_Name());
    block.addTransformSupport(PQMarks.Storemas_ToStoreName());
    block.addTransformSupport(PQMarks.Supplier_Name());
    block.addCalculator(new CustomCalculator("stkQty", bundle.getString("CALCULATOR_TOTAL_STD_VALUE")));
    return block;
  }

  /**
   * Warehouse posting lines load through WhpostlineDBT. Their transforms resolve owner, warehouse,
   * UOM, stock, vessel, marking, project, department, user and employee names, plus the move and
   * document status flags.
   */
  private Block createWhpostlineBlock() {
    Block block = new Block(Whpostline.class, WhpostlineDBT.class);
    block.addTransformSupport(PQMarks.Whowner_Name());
    block.addTransformSupport(PQMarks.Whmas_Name());
    block.addTransformSupport(PQMarks.Stkuom_UomIdName());
    block.addTransformSupport(PQMarks.Stkuom_UomName());
    block.addTransformSupport(PQMarks.StkmasAttr1_Name());
    block.addTransformSupport(PQMarks.StkmasAttr2_Name());
    block.addTransformSupport(PQMarks.Mlvessel_Name());
    block.addTransformSupport(PQMarks.Marking_Name());
    block.addTransformSupport(PQMarks.Projmas_Name());
    block.addTransformSupport(PQMarks.EpDept_Name());
    block.addTransformSupport(PQMarks.EpUser_Name());
    block.addTransformSupport(PQMarks.EpEmp_Name());
    block.addTransformSupport(PQMarks.Stkmas_Name());
    block.addTransformSupport(PQMarks.Stkmas_NameLang());
    block.addTransformSupport(PQMarks.EpOrg_Name());
    block.addTransformSupport(PQMarks.EpLoc_Name());
    block.addTransformSupport(SystemConstantMarks.Whpostline_MoveFlg());
    block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
    block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));
    return block;
  }
    
  /**
   * Invqtyclr rows load through InvqtyclrDBT, which selects them by the parent posting line's key.
   */
  private Block createInvqtyclrBlock() {
    Block block = new Block(Invqtyclr.class, InvqtyclrDBT.class);
    ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
    // Fills the variable from the application home's org, location, charset, user and app code.
    // This is why the home must already be set when this factory runs.
    EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
    block.addTransformSupport(PQMarks.Stkuom_UomIdName());
    block.addTransformSupport(PQMarks.Stkuom_UomName());
    block.addTransformSupport(PQMarks.Supplier_Name());
    block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
    return block;
  }
    
  /**
   * Invvalclr rows load through InvvalclrDBT and only translate supplier and charset names.
   */
  private Block createInvvalclrBlock() {
    Block block = new Block(Invvalclr.class, InvvalclrDBT.class);   
    block.addTransformSupport(PQMarks.Supplier_Name());
    block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
    return block;
  }
}
