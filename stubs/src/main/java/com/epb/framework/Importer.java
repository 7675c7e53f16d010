/* Stand-in for the maker's framework (EPB): the importer's value context name; an importer names the
 * beans a file or a loader brings in, the view it belongs to, and the committing thread that stores them. */
package com.epb.framework;

public class Importer {

    public static final String CONTEXT_NAME_IMPORTER = "importer";

    public Importer() {
        this(null, null, null);
    }

    public Importer(Class<?> templateClass, View associatedView, Class<?> committingThreadClass) {
        this.templateClass = templateClass;
        this.associatedView = associatedView;
        this.committingThreadClass = committingThreadClass;
    }

    public void addTransformSupport(TransformSupport transformSupport) { transformSupports.add(transformSupport); }
    public java.util.List<TransformSupport> getTransformSupports() { return transformSupports; }
    public Class<?> getTemplateClass() { return templateClass; }
    public View getAssociatedView() { return associatedView; }
    public Class<?> getCommittingThreadClass() { return committingThreadClass; }

    private final Class<?> templateClass;
    private final View associatedView;
    private final Class<?> committingThreadClass;
    private final java.util.List<TransformSupport> transformSupports = new java.util.ArrayList<>();
}
