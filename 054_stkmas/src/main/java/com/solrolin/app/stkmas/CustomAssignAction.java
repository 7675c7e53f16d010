/*
 * Lets the user pick, from a list-of-values dialog, the rows to link to one referencing record,
 * then replaces that record's existing link rows with the picked ones. act first queries the rows
 * already linked to the referencing object, so the dialog opens with them preselected. It then
 * runs persistAssignment on a worker thread behind a modal progress dialog. persistAssignment
 * builds one new entity per picked value and pushes the entities to the server with a delete
 * clause; only on a positive response does it swap in the server's record keys and repeat the
 * delete-and-insert locally before the block is reselected. The referencing and assigning
 * field-name arrays given to the constructor are used by every query here and must name bean
 * properties of the referencing and assigning classes.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.ConfigUtility;
import com.epb.framework.CriteriaItem;
import com.epb.framework.LOVBean;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.PropertyUtility;
import com.epb.framework.SingleSelectAction;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.SQLUtility;
import com.epb.persistence.StyleConvertor;
import com.epb.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JProgressBar;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomAssignAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(CustomAssignAction.class);
    private static final String CONNECTOR = " ";
    private static final String EMPTY_STRING = "";
    private static final String SINGLE_QUOTE = "\'";
    private static final String DOUBLE_QUOTES = "\'";
    private static final String PROPERTY_REC_KEY = "recKey";
    /**
     * Preferred size in pixels of the indeterminate progress bar shown while the assignment is
     * saved.
     */
    private static final int WIDTH = 200;
    private static final int HEIGHT = 25;
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl());
    /**
     * Readable block description of the assigning class, appended to the action name by postInit.
     */
    private final String assigningTemplateDescription;
    private final Properties clientConfig;
    private final Class assigningTemplateClass;
    /**
     * Fields copied from the referencing object into each new entity. They also form the equality
     * filter that finds rows already assigned to that object, and the delete clause sent to the
     * server. The first entry alone narrows the LOV record lookup.
     */
    private final String[] referecingFieldNames;
    /**
     * Fields set on each new entity from the selection; the first one supplies the keys used to
     * preselect existing assignments in the dialog.
     */
    private final String[] assigningFieldNames;
    private final LOVBean lovBean;

    public CustomAssignAction(
            final View compoundView,
            final Block block,
            final Properties clientConfig,
            final Class assigningTemplateClass,
            final String[] referencingFieldNames,
            final String[] assigningFieldNames,
            final LOVBean lovBean) {
        super(compoundView, block);
        this.clientConfig = clientConfig;
        this.assigningTemplateClass = assigningTemplateClass;
        this.referecingFieldNames = referencingFieldNames;
        this.assigningFieldNames = assigningFieldNames;
        this.lovBean = lovBean;
        // The assigning class's simple name is the block name whose description is looked up.
        final String blockName = assigningTemplateClass.getSimpleName();
        if (this.clientConfig != null) {
            this.assigningTemplateDescription = PropertyUtility.getBlockDescription(this.clientConfig, blockName);
        } else {
            // Without a client config the description comes from the common config, which is
            // cleared once the description has been read.
            final Properties commonConfig = ConfigUtility.loadCommonConfig();
            this.assigningTemplateDescription = PropertyUtility.getBlockDescription(commonConfig, blockName);
            commonConfig.clear();
        }
        // Sets the action's name and icon, so it must run after assigningTemplateDescription has
        // been assigned.
        postInit();
    }

    public final void act(final Object referencingObject) {
        final ValueContext[] valueContexts = super.getValueContexts();
        // Values of the first assigning field for rows already assigned to this referencing
        // object, passed to the dialog as the selections to restore.
        final Object[] recoveringSelectionKeys = getRecoveringSelectionKeysFromReferencingObject(referencingObject);
        final Object[] selectedObjects = LOVViewBuilder.showLOVDialog((String) getValue(Action.NAME), lovBean, valueContexts, true, null, recoveringSelectionKeys);
        Arrays.fill(valueContexts, null);
        Arrays.fill(recoveringSelectionKeys, null);

        // A null result means the dialog closed without a choice, so existing assignments are left
        // untouched.
        if (selectedObjects == null) {
            return;
        }

        final JProgressBar progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        progressBar.setIndeterminate(true);
        // Modal and without an owner: setVisible below blocks the calling thread until the worker
        // disposes the dialog, so act returns only after the save has finished.
        final JDialog progressDialog = new JDialog((Frame) null, (String) getValue(Action.NAME), true);
        progressDialog.getContentPane().add(progressBar);
        progressDialog.pack();
        progressDialog.setLocationRelativeTo(null);
        // The user cannot close the dialog while the save runs; only the worker's dispose in its
        // finally block closes it.
        progressDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        final Thread thread = new Thread(
                new Runnable() {
            public void run() {
                try {
                    // Runs off the event thread, so the progress dialog stays responsive during
                    // the server and database work.
                    final boolean persisted = persistAssignment(referencingObject, selectedObjects);
                    Arrays.fill(selectedObjects, null);
                    if (persisted) {
                        // The block is refreshed only when both the server push and the local
                        // persist succeeded.
                        CustomAssignAction.super.reselect();
                    }
                } finally {
                    // Disposing in finally closes the modal dialog, and lets act return, even if
                    // reselect or anything else above throws.
                    progressDialog.dispose();
                }
            }
        });

        // The worker starts only once the window is open, so dispose cannot run before setVisible
        // has shown the dialog, which would leave a modal dialog open with nothing to close it.
        progressDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                thread.start();
            }
        });
        progressDialog.setVisible(true);
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_ASSIGN") + " " + assigningTemplateDescription);
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/assign16.png")));
    }

    /**
     * Selects the assigning fields of rows whose referencing fields equal those of the referencing
     * object, then keeps only the first assigning field of each row. For example, two linked rows
     * whose first assigning values are X and Y give {X, Y}. Any failure is logged and returns
     * null.
     */
    private Object[] getRecoveringSelectionKeysFromReferencingObject(
            final Object referencingObject) {
        try {
            final List<Object> feedBackParameters = new ArrayList<Object>();
            final CriteriaItem[] criteriaItemsArray = getCriteriaItems(referencingObject, referecingFieldNames);

            final String clause = SQLUtility.toClauseWithAnds(criteriaItemsArray, feedBackParameters);
            final String sql = SQLUtility.toSQL(assigningTemplateClass, assigningFieldNames, clause);
            final List assignedObjects = EpbApplicationUtility.getEntityBeanResultList(assigningTemplateClass, sql, feedBackParameters);
            feedBackParameters.clear();
            Arrays.fill(criteriaItemsArray, null);
            // The result array is reused in place: each row object is overwritten by its key
            // value.
            final Object[] assignedObjectArray = assignedObjects.toArray();
            assignedObjects.clear();

            for (int i = 0; i < assignedObjectArray.length; i++) {
                final Object assignedObject = assignedObjectArray[i];
                final Object recoveringSelectionKey = PropertyUtils.getProperty(assignedObject, assigningFieldNames[0]);
                assignedObjectArray[i] = recoveringSelectionKey;
            }

            return assignedObjectArray;

        } catch (final Throwable throwable) {
            LOG.error("error getting recovering selection keys from referencing object", throwable);
            return null;
        }
    }

    /**
     * Looks up the LOV template row that matches both the referencing object's first referencing
     * field and the given LOV output value. The row is returned only when exactly one row matches;
     * no match, several matches or an error give null.
     */
    private Object getLOVRecord(final Object referencingObject, final String lovOutputFieldName, final Object lovOutputValue) {
        try {
            final CriteriaItem referencingCriteriaItem = new CriteriaItem(referecingFieldNames[0], String.class);
            referencingCriteriaItem.setKeyWord("=");
            referencingCriteriaItem.setValue(PropertyUtils.getProperty(referencingObject, referecingFieldNames[0]));

            final CriteriaItem criteriaItem = new CriteriaItem(lovOutputFieldName, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(lovOutputValue);

            final List<Object> feedBackParameters = new ArrayList<Object>();
            final CriteriaItem[] criteriaItemsArray = {referencingCriteriaItem, criteriaItem};
            final String clause = SQLUtility.toClauseWithAnds(criteriaItemsArray, feedBackParameters);
            final String sql = SQLUtility.toSQL(lovBean.getTemplateClass(), null, clause);
            final List lovRecords = EpbApplicationUtility.getEntityBeanResultList(lovBean.getTemplateClass(), sql, feedBackParameters);
            final Object singleRecord = lovRecords.size() == 1 ? lovRecords.get(0) : null;
            feedBackParameters.clear();
            Arrays.fill(criteriaItemsArray, null);
            lovRecords.clear();

            return singleRecord;

        } catch (final Throwable throwable) {
            LOG.error("error getting LOV record", throwable);
            return null;
        }
    }

    /**
     * Returns true only when the server accepted the entities and the local database was updated;
     * any failure is logged and returns false.
     */
    private boolean persistAssignment(
            final Object referencingObject,
            final Object[] selectedObjects) {

        try {
            // Picked values are values of this field: the LOV's declared output field if it has
            // one, otherwise its first selecting field.
            final String lovOutputFieldName = lovBean.getOutputFieldName() != null
                    ? lovBean.getOutputFieldName()
                    : lovBean.getSelectingFieldNames()[0];
            final long now = System.currentTimeMillis();
            final List<Object> entitiesToPersist = new ArrayList<Object>();

            for (final Object selectedObject : selectedObjects) {
                // Each new entity gets its own negative placeholder key. With now = 5000, the
                // first entity gets -5000 and the second -5001; the server response later maps
                // each placeholder string to the real key.
                final Object entityToPersist = assigningTemplateClass.newInstance();
                // temporary negative rec key, replaced by the key returned from the server
                PropertyUtils.setProperty(entityToPersist, PROPERTY_REC_KEY, new BigDecimal(-(now + entitiesToPersist.size())));
                for (final String referencingFieldName : referecingFieldNames) {
                    BeanUtils.setProperty(entityToPersist, referencingFieldName, PropertyUtils.getProperty(referencingObject, referencingFieldName));
                }
                // When the only assigning field is the LOV output field itself, the picked value
                // is stored directly. Otherwise the whole LOV record is fetched and each assigning
                // field is copied from it, so a lookup that does not find exactly one row makes
                // the property read throw and the whole save return false.
                if (assigningFieldNames.length == 1 && assigningFieldNames[0].equals(lovOutputFieldName)) {
                    BeanUtils.setProperty(entityToPersist, assigningFieldNames[0], selectedObject);
                } else {
                    final Object lovRecord = getLOVRecord(referencingObject, lovOutputFieldName, selectedObject);
                    for (final String assigningFieldName : assigningFieldNames) {
                        final Object propertyValue = PropertyUtils.getProperty(lovRecord, assigningFieldName);
                        BeanUtils.setProperty(entityToPersist, assigningFieldName, propertyValue);
                    }
                }
                entitiesToPersist.add(entityToPersist);
            }

            // Builds the delete filter from the referencing fields, with names converted by
            // StyleConvertor and values quoted by wrap; two fields give a clause of the form A =
            // 'x' AND B = 'y'.
            final StringBuilder stringBuilder = new StringBuilder();
            for (final String referencingFieldName : referecingFieldNames) {
                if (stringBuilder.length() != 0) {
                    stringBuilder.append(" AND ");
                }
                stringBuilder.append(StyleConvertor.toDatabaseStyle(referencingFieldName));
                stringBuilder.append(" = ");
                stringBuilder.append(wrap(PropertyUtils.getProperty(referencingObject, referencingFieldName)));
            }

            final ApplicationHome applicationHome = super.getApplicationHome();
            final String deletingTable = StyleConvertor.toDatabaseStyle(assigningTemplateClass.getSimpleName());
            final String deletingSQLWhereClause = stringBuilder.toString();
            // Pushes the new entities to the server, together with the assigning table's
            // database-style name and the delete clause built above.
            final Properties responseProperties = EPBRemoteFunctionCall.pushFlatEntities(
                    applicationHome.getCharset(),
                    applicationHome.getAppCode(),
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    applicationHome.getUserId(),
                    entitiesToPersist,
                    deletingTable,
                    deletingSQLWhereClause);

            // On success the response maps each placeholder key string to the key the server
            // assigned, and each entity's recKey is swapped before local persisting. On failure
            // nothing is written locally.
            if (EPBRemoteFunctionCall.isResponsive(responseProperties, true)
                    && EPBRemoteFunctionCall.isPositiveResponse(responseProperties, true)) {
                for (final Object entityToPersist : entitiesToPersist) {
                    final String oldRecKeyString = BeanUtils.getProperty(entityToPersist, PROPERTY_REC_KEY);
                    final String newRecKeyString = responseProperties.getProperty(oldRecKeyString);
                    BeanUtils.setProperty(entityToPersist, PROPERTY_REC_KEY, newRecKeyString);
                }
            } else {
                entitiesToPersist.clear();
                return false;
            }

            // Reads the existing local rows for this referencing object, selecting only recKey, so
            // they are removed in the same local step that inserts the new entities.
            final List<Object> feedBackParameters = new ArrayList<Object>();
            final CriteriaItem[] criteriaItemsArray = getCriteriaItems(referencingObject, referecingFieldNames);

            final String clause = SQLUtility.toClauseWithAnds(criteriaItemsArray, feedBackParameters);
            final String sql = SQLUtility.toSQL(assigningTemplateClass, new String[]{PROPERTY_REC_KEY}, clause);
            final List entitiesToRemove = EpbApplicationUtility.getEntityBeanResultList(assigningTemplateClass, sql, feedBackParameters);

            final boolean locallyPersisted = EpbApplicationUtility.removeAndPersistEntityBeanWithRecKey(entitiesToRemove, entitiesToPersist);

            feedBackParameters.clear();
            Arrays.fill(criteriaItemsArray, null);
            entitiesToPersist.clear();
            entitiesToRemove.clear();

            if (locallyPersisted) {
                return true;
            } else {
                return false;
            }

        } catch (final Throwable throwable) {
            LOG.error("error persisting assignment", throwable);
            return false;
        }
    }

    /**
     * Builds one equality criterion for each requested field that exists as a bean property of the
     * record's class, typed by that property. Names with no matching property are skipped without
     * notice. Any error returns null.
     */
    private CriteriaItem[] getCriteriaItems(Object recordObject, String[] fieldNames) {
        try {
            final Class referencingTemplateClass = recordObject.getClass();
            final Map<String, PropertyDescriptor> fieldNameToPropertyDescriptor = new HashMap<String, PropertyDescriptor>();

            final PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(referencingTemplateClass);
            for (final PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                fieldNameToPropertyDescriptor.put(propertyDescriptor.getName(), propertyDescriptor);
            }

            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            for (final String referencingFieldName : fieldNames) {

                if (fieldNameToPropertyDescriptor.containsKey(referencingFieldName)) {

                    final Class type = fieldNameToPropertyDescriptor.get(referencingFieldName).getPropertyType();
                    final Object value = PropertyUtils.getProperty(recordObject, referencingFieldName);

                    final CriteriaItem criteriaItem = new CriteriaItem(referencingFieldName, type);
                    criteriaItem.setKeyWord("=");
                    criteriaItem.setValue(value);

                    criteriaItems.add(criteriaItem);
                }
            }

            final CriteriaItem[] criteriaItemArray = criteriaItems.toArray(new CriteriaItem[0]);
            fieldNameToPropertyDescriptor.clear();
            criteriaItems.clear();

            return criteriaItemArray;

        } catch (final Throwable t) {
            LOG.error("error getting criteria items", t);
        }
        return null;
    }

    /**
     * Quotes a value for inline SQL and doubles any single quotes inside it: O'Neil becomes
     * 'O''Neil', and null becomes the empty quoted string ''.
     */
    private String wrap(final Object objectToWrap) {
        if (objectToWrap == null) {
            return SINGLE_QUOTE + SINGLE_QUOTE;
        }
        return SINGLE_QUOTE + objectToWrap.toString().replace(SINGLE_QUOTE, SINGLE_QUOTE + SINGLE_QUOTE) + SINGLE_QUOTE;
    }
}
