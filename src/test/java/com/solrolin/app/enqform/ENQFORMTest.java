/*
 * Runs the shared FormEnquiryTest cases against ENQFORM, handing over its field list, criteria
 * table, criteria adding, query and export as method references.
 */
package com.solrolin.app.enqform;

import com.epb.test.FormEnquiryTest;

import javax.swing.JProgressBar;

public class ENQFORMTest extends FormEnquiryTest {

    @Override
    protected FormApplication newApplication() {
        ENQFORM application = new ENQFORM();
        // Each export call builds a new FormExporter with the form's criteria and name.
        return new FormApplication(application::getFieldList, application::getCriteriaTable, application::addCriteria, application::query,
                (file, blockSize) -> new FormExporter(file, new JProgressBar(), application.getCriteriaItems(), blockSize, application.getFormName()).export());
    }

    @Override
    protected String applicationCode() {
        return "ENQFORM";
    }
}
