/*
 * Builds and runs a single-block editing application for DataprepareMas records. The constructor
 * fixes the ApplicationHome, taken from a caller's home or from the shared session values, and
 * reads the REMARKLOV setting. It configures the block's defaults, transforms, lookup lists,
 * read-only fields and validators. It then wraps the block in a Document with
 * WhinschingnSecurityControl and builds the view with its menus and components. Afterwards, action
 * routes open and add requests to the Document, and close tears the view down.
 */
package com.solrolin.app.whinschingn;

import com.epb.framework.AbstractApplication;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.Document;
import com.epb.framework.DocumentViewBuilder;
import com.epb.framework.NotNullValidator;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.pq.PQMarks;
import com.epb.persistence.sc.SystemConstantMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.persistence.validator.ForeignDatabaseValidator;
import com.epb.pst.entity.DataprepareMas;
import com.epb.pst.entity.PosShopMas;
import com.epb.pst.entity.Projmas;
import com.epb.pst.entity.Purtype;
import com.epb.pst.entity.Stkbrand;
import com.epb.pst.entity.Stkcat1;
import com.epb.pst.entity.Stkcat2;
import com.epb.pst.entity.Stkcat3;
import com.epb.pst.entity.Stkcat4;
import com.epb.pst.entity.Stkcat5;
import com.epb.pst.entity.Stkcat6;
import com.epb.pst.entity.Stkcat7;
import com.epb.pst.entity.Stkcat8;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.Storemas;
import com.epb.pst.entity.Supplier;
import com.epb.pst.entity.Suppliercat;
import com.epb.pst.entity.Whmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WHINSCHINGN extends AbstractApplication {
	public ApplicationHome getApplicationHome() {
		return applicationHome;
	}
	
	public View getApplicationView() {
		return documentView;
	}
	
	/**
	 * A new array is returned on each call, and it always holds just the one DataprepareMas block.
	 */
	public Block[] getBlocks() {
		return new Block[] {dataprepareMasBlock};
	}
	
	/**
	 * The code argument is not used. Returns 0 once the view is cleaned up, or 1 when cleanup
	 * throws anything, including Errors since Throwable is caught; the failure is logged rather
	 * than rethrown.
	 */
	public int close(int code) {
		try {
			documentView.cleanup();
			return 0;
		} catch (Throwable ex) {
			LOG.error(this, ex);
			return 1;
		}
	}
	
	/**
	 * Only two request types do anything: an open request loads rows into the document, and an add
	 * request adds a document from a compound view. Any other context, including null, falls
	 * through, and the result is null in every case.
	 */
	public ValueContext action(ValueContext actionContext) {
		if (actionContext instanceof OpenDocumentActionValueContext) {
			OpenDocumentActionValueContext facter = (OpenDocumentActionValueContext) actionContext;
			Character todoType = facter.getTodoType();
			if (facter.getSourceCompoundView() != null) {
				document.openDocument(
						facter.getSourceCompoundView(),
						facter.getSourcePosition(),
						facter.isOpenForEdit(),
						todoType);
			} else if (facter.getSourceSampleBeans() != null) {
				document.openDocument(
						facter.getSourceSampleBeans(),
						facter.getSourcePosition(),
						facter.isOpenForEdit(),
						todoType);
			}
		} else if (actionContext instanceof AddDocumentActionValueContext) {
			AddDocumentActionValueContext facter = (AddDocumentActionValueContext) actionContext;
			document.addDocument(facter.getSourceCompoundView());
		}
		return null;
	}
	
	/**
	 * Called once from the constructor, after applicationHome and remarklovSetting are assigned,
	 * because it reads both; the bundle it uses is a field initializer and so is already set.
	 */
	private Block createDataprepareMasBlock() {
		Block dataprepareMasBlock = new Block(DataprepareMas.class, null);
		
		// This variable is seeded with the home's org, location, charset, user and app code and
		// handed to the defaults applier, which copies the org, location, user and app code into
		// each new row.
		ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
		dataprepareMasBlock.setDefaultsApplier(new DataprepareMasDefaultsApplier(applicationHomeVariable));
		// Transform supports are registered for the same master tables the validators below check,
		// plus org, location and user names and system-constant code fields such as status, purge
		// flag and schedule mode.
		dataprepareMasBlock.addTransformSupport(PQMarks.EpLoc_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.EpOrg_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.EpUser_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Whmas_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Projmas_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Supplier_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Suppliercat_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkbrand_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Purtype_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat1_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat2_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat3_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat4_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat5_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat6_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat7_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkcat8_Name());
		dataprepareMasBlock.addTransformSupport(PQMarks.Storemas_StoreName1());
		dataprepareMasBlock.addTransformSupport(PQMarks.Storemas_StoreName2());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkmas_Name1());
		dataprepareMasBlock.addTransformSupport(PQMarks.Stkmas_Name2());
		dataprepareMasBlock.addTransformSupport(PQMarks.PosShopMas_ShopName1());
		dataprepareMasBlock.addTransformSupport(PQMarks.PosShopMas_ShopName2());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks.DataprepareMas_SchMode());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks.DataprepareMas_SchType());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks.DataprepareMas_SrcType());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks.DataprepareMas_OrderType());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks._PurgeFlg());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks.Stkmas_PoCategory());
		dataprepareMasBlock.addTransformSupport(SystemConstantMarks.Stkmas_PrCategory());
		
		// The warehouse field always gets its lookup list, while remark gets one only when
		// REMARKLOV is exactly "Y"; a null or any other setting value leaves it without one, and
		// "Y".equals never fails on null.
		dataprepareMasBlock.registerLOVBean("whId", LOVBeanMarks.WHMAS());
		if("Y".equals(remarklovSetting)){
                dataprepareMasBlock.registerLOVBean("remark",LOVBeanMarks.EPREMARK());
		}	
		// The org, location, user and app code fields filled by DataprepareMasDefaultsApplier are
		// locked here, so they keep the home values. docDate is not in this list; whether it can
		// be edited is decided per row by WhinschingnSecurityControl.
		dataprepareMasBlock.registerReadOnlyFieldName("userId");
		dataprepareMasBlock.registerReadOnlyFieldName("orgId");
		dataprepareMasBlock.registerReadOnlyFieldName("locId");
		dataprepareMasBlock.registerReadOnlyFieldName("nextSchDate");
		dataprepareMasBlock.registerReadOnlyFieldName("actionDate");
		dataprepareMasBlock.registerReadOnlyFieldName("finishDate");
		dataprepareMasBlock.registerReadOnlyFieldName("jobNo");
		dataprepareMasBlock.registerReadOnlyFieldName("appCode");
		dataprepareMasBlock.registerReadOnlyFieldName("brandId");
		dataprepareMasBlock.registerReadOnlyFieldName("cat1Id");
		dataprepareMasBlock.registerReadOnlyFieldName("cat2Id");
		dataprepareMasBlock.registerReadOnlyFieldName("cat3Id");
		dataprepareMasBlock.registerReadOnlyFieldName("cat4Id");
		dataprepareMasBlock.registerReadOnlyFieldName("cat5Id");
		dataprepareMasBlock.registerReadOnlyFieldName("cat6Id");
		dataprepareMasBlock.registerReadOnlyFieldName("cat7Id");
		dataprepareMasBlock.registerReadOnlyFieldName("cat8Id");
		dataprepareMasBlock.registerReadOnlyFieldName("nomth");
		dataprepareMasBlock.registerReadOnlyFieldName("orderType");
		dataprepareMasBlock.registerReadOnlyFieldName("projId");
		dataprepareMasBlock.registerReadOnlyFieldName("purtypeId");
		dataprepareMasBlock.registerReadOnlyFieldName("shopId1");
		dataprepareMasBlock.registerReadOnlyFieldName("shopId2");
		dataprepareMasBlock.registerReadOnlyFieldName("siteNum");
		dataprepareMasBlock.registerReadOnlyFieldName("srcType");
		dataprepareMasBlock.registerReadOnlyFieldName("startDate");
		dataprepareMasBlock.registerReadOnlyFieldName("stkId1");
		dataprepareMasBlock.registerReadOnlyFieldName("stkId2");
		dataprepareMasBlock.registerReadOnlyFieldName("storeId1");
		dataprepareMasBlock.registerReadOnlyFieldName("storeId2");
		dataprepareMasBlock.registerReadOnlyFieldName("suppId");
		dataprepareMasBlock.registerReadOnlyFieldName("suppliercatId");
		dataprepareMasBlock.registerReadOnlyFieldName("type");
		
		// The three required fields are all filled by the defaults applier, so a fresh row passes
		// these checks unless a value is cleared.
		dataprepareMasBlock.addValidator(new NotNullValidator("locId", 2));
		dataprepareMasBlock.addValidator(new NotNullValidator("orgId", 2));
		dataprepareMasBlock.addValidator(new NotNullValidator("docDate", 2));
		// Each foreign check ties a row field to a master table. Supplier and supplier category
		// are checked together with orgId. The two-string form is used where the row field
		// (storeId1, stkId2, shopId1 and so on) is named differently from the storeId, stkId or
		// shopId passed with it.
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String [] {"suppId", "orgId"}, 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Suppliercat.class, new String [] {"suppliercatId", "orgId"}, 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId1", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId2", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId1", 2));
		dataprepareMasBlock.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId2", 2));
		
		// ResourceBundle.getString throws MissingResourceException if WHINSCHINGN_GROUP_1 is
		// absent, which would abort the constructor.
		dataprepareMasBlock.registerFormGroup("whinschingnGroup1", bundle.getString("WHINSCHINGN_GROUP_1"));
		dataprepareMasBlock.registerFormPair("schHour", "schMin");
		
		return dataprepareMasBlock;
	}
	
	/**
	 * Passing null makes every home value come from EpbSharedObjects.
	 */
	public WHINSCHINGN() {
		this(null);
	}
	
	public WHINSCHINGN(ApplicationHome sourceApplicationHome) {
		// Each of charset, location, org and user comes from the source home when one is given,
		// and otherwise from the shared session; the first argument is the simple class name.
		applicationHome = new ApplicationHome(
				WHINSCHINGN.class.getSimpleName(),
				sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
				sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
				sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
				sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
		// Read once here, so a later change to REMARKLOV has no effect on this instance.
		remarklovSetting = BusinessUtility.getSetting("REMARKLOV");
		// The order matters: the block needs the home and the setting, the Document needs the
		// block, and the view is built from the finished Document.
		dataprepareMasBlock = createDataprepareMasBlock();
		document = new Document(dataprepareMasBlock);
		document.addValueContext(applicationHome);
		// The control is not given the home directly; on its first field check it searches for one
		// from the block and caches it.
		WhinschingnSecurityControl securityControl = new WhinschingnSecurityControl();
		document.setSecurityControl(securityControl);
		Properties viewConfig = ConfigUtility.loadAppConfig(this, true);
		documentView = DocumentViewBuilder.buildDocumentView(document, viewConfig);
		// Each int array selects which entries of its function group go into the menu, and the
		// transition and helper groups use different selections.
		DocumentTransitionFunctionGroup transitionFunctionGroup = new DocumentTransitionFunctionGroup(
				documentView,
				new int [] {0, 1, 2, 3, 19, 11, 12, 13});
		DocumentViewBuilder.installMenu(documentView, transitionFunctionGroup.getName(), transitionFunctionGroup.getActions());
		DocumentHelperFunctionGroup helperFunctionGroup = new DocumentHelperFunctionGroup(
				documentView,
				new int [] {1, 10, 11, 12, 13, 14});
		DocumentViewBuilder.installMenu(documentView, helperFunctionGroup.getName(), helperFunctionGroup.getActions());
		// The shortcut actions are installed along with the block's components rather than as a
		// menu.
		DocumentViewBuilder.installComponents(
				documentView,
				dataprepareMasBlock,
				(new DocumentShortcutFunctionGroup(documentView)).getActions(),
				false);
		// Editing during approval is allowed only when APPROVINGEDIT is exactly "Y".
		DocumentViewBuilder.setModifyWhileApprovingAllowed(documentView, "Y".equals(BusinessUtility.getSetting("APPROVINGEDIT")));
	}
	
	private static final Log LOG = LogFactory.getLog(WHINSCHINGN.class);
	/**
	 * Initialized before the constructor body runs, so createDataprepareMasBlock can read it.
	 */
	private final ResourceBundle bundle = ResourceBundle.getBundle("whinschingn", BundleControl.getAppBundleControl());
	private final ApplicationHome applicationHome;
	private final Block dataprepareMasBlock;
	private final Document document;
	private final View documentView;
        /**
         * Holds the REMARKLOV value captured at construction; it may be null and is only compared
         * with "Y".
         */
        private final String remarklovSetting;

}
