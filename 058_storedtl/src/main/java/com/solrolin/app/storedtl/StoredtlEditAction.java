/*
 * Lets a user edit the analysis, department, project, reference and remark fields of one selected
 * inventory posting line, and pushes only those columns to the server. update checks the UPDATE
 * privilege, reads the selected bean's properties by reflection, and opens StoredtlEditDialog
 * seeded with the current editable values. It then builds an Invpostline from the dialog's values
 * plus the bean's other values. getSkippingFieldNames lists every mapped column so update can
 * exclude all but the editable ones from the push. The bean is updated only after the server gives
 * a responsive, positive reply.
 */
package com.solrolin.app.storedtl;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Invpostline;
import com.epb.rfc.EPBRemoteFunctionCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.persistence.Column;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single-selection update action bound to a view and block; its label and record-control flag are
 * set from the constructor through postInit.
 */
public class StoredtlEditAction extends SingleSelectUpdateAction {

    /**
     * Only a missing privilege produces a message; every other early exit returns silently, and
     * any Throwable is caught and logged at the end. The bean is changed only on the success path,
     * after the push.
     */
    public void update(Object beanCopyToUpdate) {
        try {
            // With no selected bean there is nothing to edit, so the action does nothing.
            if (beanCopyToUpdate == null) {
                return;
            }
            final ApplicationHome applicationHome
                    = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // The privilege is checked for the current user, location and application code before
            // anything is read or shown.
            if (!BusinessUtility.checkPrivilege(
                    applicationHome.getUserId(),
                    applicationHome.getLocId(),
                    applicationHome.getAppCode(),
                    "UPDATE")) {
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_NO_PRI_TO_EDIT"),
                        (String) getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // The locals are declared final outside the try so they can be used after it; because
            // the catch returns, the compiler accepts them as definitely assigned.
            final BigDecimal recKey;
            final String anaId1;
            final String anaId2;
            final String anaId3;
            final String anaId4;
            final String anaId5;
            final String anaId6;
            final String anaId7;
            final String anaId8;
            final String anaId9;
            final String anaId10;
            final String deptId;
            final String projId;
            final String ref1;
            final String ref2;
            final String ref3;
            final String ref4;
            final String remark;
            final Date docDate;
            final Short fyear;
            final Short fperiod;
            final String invmoveId;
            final Character moveFlg;
            final String storeId;
            final BigDecimal uomQty;
            final BigDecimal stkQty;
            final String uomId;
            final String currId;
            final BigDecimal currRate;
            final BigDecimal srcPrice;
            final BigDecimal stkValue;
            final BigDecimal trnSrcPrice;
            final BigDecimal trnStkValue;
            try {
                // The key may arrive as BigInteger or BigDecimal, and is normalised to BigDecimal
                // for setRecKey; for example, BigInteger 1001 becomes BigDecimal 1001 with scale
                // 0. Any other type fails the cast and is handled by the catch below.
                recKey
                        = PropertyUtils.getProperty(
                                beanCopyToUpdate, PROPERTY_REC_KEY) instanceof BigInteger
                        ? new BigDecimal((BigInteger) PropertyUtils.getProperty(
                                        beanCopyToUpdate, PROPERTY_REC_KEY))
                        : (BigDecimal) PropertyUtils.getProperty(
                                beanCopyToUpdate, PROPERTY_REC_KEY);
                anaId1 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID1);
                anaId2 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID2);
                anaId3 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID3);
                anaId4 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID4);
                anaId5 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID5);
                anaId6 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID6);
                anaId7 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID7);
                anaId8 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID8);
                anaId9 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID9);
                anaId10 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID10);
                deptId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DEPT_ID);
                projId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PROJ_ID);
                ref1 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF1);
                ref2 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF2);
                ref3 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF3);
                ref4 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF4);
                remark = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REMARK);
                // These casts assume the bean's property types; a mismatch throws
                // ClassCastException, which the catch turns into a logged, silent abort.
                docDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DOC_DATE);
                fyear = (Short) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_FYEAR);
                fperiod = (Short)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_FPERIOD);
                invmoveId = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_INVMOVE_ID);
                moveFlg = (Character)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_MOVE_FLG);
                storeId = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_STORE_ID);
                uomQty = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_UOM_QTY);
                stkQty = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_STK_QTY);
                uomId = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_UOM_ID);
                currId = (String)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CURR_ID);
                currRate = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CURR_RATE);
                srcPrice = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_SRC_PRICE);
                stkValue = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_STK_VALUE);
                trnSrcPrice = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TRN_SRC_PRICE);
                trnStkValue = (BigDecimal)PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TRN_STK_VALUE);
            } catch (Exception ex) {
                // A missing property or a failed cast ends the edit before the dialog opens, so
                // nothing is pushed or changed.
                LOG.error("error getting properties", ex);
                return;
            }
            // Keys are upper-case column names, the same spelling later removed from the skip set.
            // Only the key and the 17 editable fields seed the dialog, 18 entries in all.
            final Map<String, Object> parameterMap = new HashMap<String, Object>();
            parameterMap.put("REC_KEY", recKey);
            parameterMap.put("ANA_ID1", anaId1);
            parameterMap.put("ANA_ID2", anaId2);
            parameterMap.put("ANA_ID3", anaId3);
            parameterMap.put("ANA_ID4", anaId4);
            parameterMap.put("ANA_ID5", anaId5);
            parameterMap.put("ANA_ID6", anaId6);
            parameterMap.put("ANA_ID7", anaId7);
            parameterMap.put("ANA_ID8", anaId8);
            parameterMap.put("ANA_ID9", anaId9);
            parameterMap.put("ANA_ID10", anaId10);
            parameterMap.put("DEPT_ID", deptId);
            parameterMap.put("PROJ_ID", projId);
            parameterMap.put("REF1", ref1);
            parameterMap.put("REF2", ref2);
            parameterMap.put("REF3", ref3);
            parameterMap.put("REF4", ref4);
            parameterMap.put("REMARK", remark);
            final StoredtlEditDialog dialog = new StoredtlEditDialog(
                    applicationHome,
                    parameterMap);
            // isCancelled is read as soon as showDialog returns; a cancelled dialog leaves both
            // the server and the bean untouched.
            View.showDialog(dialog, (String) getValue(Action.NAME));
            if (dialog.isCancelled()) {
                return;
            }
            // every column except the editable ones is skipped when pushing
            final Set<String> skippingFieldNames = getSkippingFieldNames();
            // The names removed here must match the upper-cased @Column names exactly. A name that
            // differs stays in the set, and that column is skipped in the push. REC_KEY is removed
            // as well, so the key column is not skipped.
            skippingFieldNames.remove("REC_KEY");
            skippingFieldNames.remove("ANA_ID1");
            skippingFieldNames.remove("ANA_ID2");
            skippingFieldNames.remove("ANA_ID3");
            skippingFieldNames.remove("ANA_ID4");
            skippingFieldNames.remove("ANA_ID5");
            skippingFieldNames.remove("ANA_ID6");
            skippingFieldNames.remove("ANA_ID7");
            skippingFieldNames.remove("ANA_ID8");
            skippingFieldNames.remove("ANA_ID9");
            skippingFieldNames.remove("ANA_ID10");
            skippingFieldNames.remove("DEPT_ID");
            skippingFieldNames.remove("PROJ_ID");
            skippingFieldNames.remove("REF1");
            skippingFieldNames.remove("REF2");
            skippingFieldNames.remove("REF3");
            skippingFieldNames.remove("REF4");
            skippingFieldNames.remove("REMARK");
            // Each remaining column name is prefixed with the table name for the push; for
            // example, a column named STORE_ID would become "INVPOSTLINE.STORE_ID". The array
            // grows by one element per name, and its order follows HashSet iteration, so it is
            // unspecified.
            String[] skippingArrays = new String[0];
            int i = 0;
            for (String fieldName : skippingFieldNames) {
                skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
                skippingArrays[skippingArrays.length - 1] = "INVPOSTLINE." + fieldName;
                i++;
            }
            // The entity combines the bean's key with the values returned by the dialog for the
            // editable columns.
            final Invpostline invpostline = new Invpostline();
            invpostline.setRecKey(recKey);
            invpostline.setAnaId1(dialog.getAnaId1());
            invpostline.setAnaId2(dialog.getAnaId2());
            invpostline.setAnaId3(dialog.getAnaId3());
            invpostline.setAnaId4(dialog.getAnaId4());
            invpostline.setAnaId5(dialog.getAnaId5());
            invpostline.setAnaId6(dialog.getAnaId6());
            invpostline.setAnaId7(dialog.getAnaId7());
            invpostline.setAnaId8(dialog.getAnaId8());
            invpostline.setAnaId9(dialog.getAnaId9());
            invpostline.setAnaId10(dialog.getAnaId10());
            invpostline.setDeptId(dialog.getDeptId());
            invpostline.setProjId(dialog.getProjId());
            invpostline.setRef1(dialog.getRef1());
            invpostline.setRef2(dialog.getRef2());
            invpostline.setRef3(dialog.getRef3());
            invpostline.setRef4(dialog.getRef4());
            invpostline.setRemark(dialog.getRemark());
            // The non-editable values are copied from the bean as read earlier, although their
            // columns appear in skippingArrays.
            invpostline.setDocDate(docDate);
            invpostline.setFyear(fyear);
            invpostline.setFperiod(fperiod);
            invpostline.setInvmoveId(invmoveId);
            invpostline.setMoveFlg(moveFlg);
            invpostline.setStoreId(storeId);
            invpostline.setUomQty(uomQty);
            invpostline.setStkQty(stkQty);
            invpostline.setUomId(uomId);
            invpostline.setCurrId(currId);
            invpostline.setCurrRate(currRate);
            invpostline.setSrcPrice(srcPrice);
            invpostline.setStkValue(stkValue);
            invpostline.setTrnSrcPrice(trnSrcPrice);
            invpostline.setTrnStkValue(trnStkValue);
            // customPushEntities takes a list of entities; here it holds exactly one.
            final List<Object> arapdtls
                    = new ArrayList<Object>();
            arapdtls.add(invpostline);
            // The push is made with the application's charset, code, organisation, location and
            // user.
            final Properties properties
                    = EPBRemoteFunctionCall.customPushEntities(applicationHome.getCharset(),
                            applicationHome.getAppCode(),
                            applicationHome.getOrgId(),
                            applicationHome.getLocId(),
                            applicationHome.getUserId(),
                            arapdtls, skippingArrays);
            // Success needs a responsive reply that is also positive; the && short-circuits, so
            // isPositiveResponse is not consulted when isResponsive is false. On failure the
            // method returns without a message and the bean keeps its old values.
            final boolean isPushSuccess
                    = EPBRemoteFunctionCall.isResponsive(properties)
                    && EPBRemoteFunctionCall.isPositiveResponse(properties);
            if (!isPushSuccess) {
                return;
            }

            // The bean is updated only after a successful push, so the displayed row reflects what
            // the server accepted. BeanUtils.setProperty converts each value to the property's
            // type when needed.
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID1, dialog.getAnaId1());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID2, dialog.getAnaId2());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID3, dialog.getAnaId3());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID4, dialog.getAnaId4());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID5, dialog.getAnaId5());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID6, dialog.getAnaId6());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID7, dialog.getAnaId7());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID8, dialog.getAnaId8());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID9, dialog.getAnaId9());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID10, dialog.getAnaId10());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_DEPT_ID, dialog.getDeptId());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_PROJ_ID, dialog.getProjId());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF1, dialog.getRef1());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF2, dialog.getRef2());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF3, dialog.getRef3());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF4, dialog.getRef4());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REMARK, dialog.getRemark());
            // Confirmation is shown only after every property has been written back; an exception
            // in any setProperty skips it and is logged.
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_DONE"),
                    (String) getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable throwable) {
            // Catching Throwable keeps failures from reaching the Swing caller; the user sees no
            // error, only the log records it.
            LOG.error("error editing", throwable);
        }
    }

    private Set<String> getSkippingFieldNames() {
        final Set<String> skippingFieldNames = new HashSet<String>();
        final Field[] entityClassFields;
        try {
            entityClassFields = Invpostline.class.getDeclaredFields();
        } catch (SecurityException ex) {
            return skippingFieldNames;
        }
        for (Field field : entityClassFields) {
            final Annotation fieldAnnotation = field.getAnnotation(Column.class);
            if (fieldAnnotation != null) {
                final String columnName
                        = ((Column) fieldAnnotation).name();
                // Upper-casing makes annotation names match the keys update removes; for example,
                // "ana_id1" becomes "ANA_ID1".
                skippingFieldNames.add(columnName.toUpperCase());
            }
        }
        return skippingFieldNames;
    }

    /**
     * Called once from the constructor. It sets the superclass's byPassRecordControl flag and
     * takes the action's label from the bundle.
     */
    private void postInit() {
        super.byPassRecordControl = true;
        putValue(Action.NAME, bundle.getString("ACTION_EDIT"));
    }
    // Data member declaration----------------------------------------------------------------------
    private static final Log LOG = LogFactory.getLog(StoredtlEditAction.class);
    /**
     * Bean property names used with PropertyUtils and BeanUtils; each must match a getter or
     * setter name on the bean class, or reading or writing throws.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_ANA_ID1 = "anaId1";
    private static final String PROPERTY_ANA_ID2 = "anaId2";
    private static final String PROPERTY_ANA_ID3 = "anaId3";
    private static final String PROPERTY_ANA_ID4 = "anaId4";
    private static final String PROPERTY_ANA_ID5 = "anaId5";
    private static final String PROPERTY_ANA_ID6 = "anaId6";
    private static final String PROPERTY_ANA_ID7 = "anaId7";
    private static final String PROPERTY_ANA_ID8 = "anaId8";
    private static final String PROPERTY_ANA_ID9 = "anaId9";
    private static final String PROPERTY_ANA_ID10 = "anaId10";
    private static final String PROPERTY_PROJ_ID = "projId";
    private static final String PROPERTY_DEPT_ID = "deptId";
    private static final String PROPERTY_REF1 = "ref1";
    private static final String PROPERTY_REF2 = "ref2";
    private static final String PROPERTY_REF3 = "ref3";
    private static final String PROPERTY_REF4 = "ref4";
    private static final String PROPERTY_REMARK = "remark";
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";
    private static final String PROPERTY_INVMOVE_ID = "invmoveId";
    private static final String PROPERTY_MOVE_FLG = "moveFlg";
    private static final String PROPERTY_STORE_ID = "storeId";
    private static final String PROPERTY_UOM_QTY = "uomQty";
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_UOM_ID = "uomId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_SRC_PRICE = "srcPrice";
    private static final String PROPERTY_STK_VALUE = "stkValue";
    private static final String PROPERTY_TRN_SRC_PRICE = "trnSrcPrice";
    private static final String PROPERTY_TRN_STK_VALUE = "trnStkValue";
    /**
     * Field initialisers run after the superclass constructor returns and before postInit, so the
     * bundle is loaded by the time postInit reads ACTION_EDIT.
     */
    private final ResourceBundle bundle
            = ResourceBundle.getBundle("storedtl", BundleControl.getAppBundleControl());

    // Constructor----------------------------------------------------------------------------------
    public StoredtlEditAction(View compoundView, Block block) {
        // postInit must follow super(...), because it relies on the superclass being built and on
        // this instance's bundle being initialised.
        super(compoundView, block);
        postInit();
    }
}
