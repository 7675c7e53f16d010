/* Stand-in for the maker's tools (EPB): asks an application to open a document found in another
 * view (or among sample beans) at a position. */
package com.solrolin.epbtls.framework;

import com.epb.framework.ValueContext;
import com.epb.framework.View;

public class OpenDocumentActionValueContext implements ValueContext {

    public OpenDocumentActionValueContext(View sourceCompoundView, Object[] sourceSampleBeans, int sourcePosition, boolean openForEdit, Character todoType) {
        this.sourceCompoundView = sourceCompoundView;
        this.sourceSampleBeans = sourceSampleBeans;
        this.sourcePosition = sourcePosition;
        this.openForEdit = openForEdit;
        this.todoType = todoType;
    }

    public static final String LEGACY_APP_CODE = "APP_CODE";
    public static final String LEGACY_REC_KEY = "LEGACY_REC_KEY";
    public static final String LEGACY_OPEN_FOR_EDIT = "OPEN_FOR_EDIT";

    // the parameters with which a legacy application opens a document
    public static void setupLegacyParameters(java.util.Map<String, Object> parameters, String appCode, String recKey, boolean openForEdit) {
        parameters.put(LEGACY_APP_CODE, appCode);
        parameters.put(LEGACY_REC_KEY, recKey);
        parameters.put(LEGACY_OPEN_FOR_EDIT, openForEdit);
    }

    public String getConextName() { return OpenDocumentActionValueContext.class.getName(); }
    public Object getContextValue(String valueId) { return null; }
    public View getSourceCompoundView() { return sourceCompoundView; }
    public Object[] getSourceSampleBeans() { return sourceSampleBeans; }
    public int getSourcePosition() { return sourcePosition; }
    public boolean isOpenForEdit() { return openForEdit; }
    public Character getTodoType() { return todoType; }

    private final View sourceCompoundView;
    private final Object[] sourceSampleBeans;
    private final int sourcePosition;
    private final boolean openForEdit;
    private final Character todoType;
}
