/*
 * Runs the shared FormEnquiryTest cases against the FORM application, supplying its field list,
 * criteria, query and an export lambda that builds a new FormExporter on each call.
 */
package com.solrolin.app.form;

import com.epb.test.FormEnquiryTest;

import javax.swing.JProgressBar;

public class FORMTest extends FormEnquiryTest {

    @Override
    protected FormApplication newApplication() {
        FORM application = new FORM();
        return new FormApplication(application::getFieldList, application::getCriteriaTable, application::addCriteria, application::query,
                (file, blockSize) -> new FormExporter(file, new JProgressBar(), application.getCriteriaItems(), blockSize, application.getFormName()).export());
    }

    @Override
    protected String applicationCode() {
        return "FORM";
    }
}
