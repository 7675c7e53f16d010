/*
 * Runs the shared TaxAuditFileJobsTest cases on GAFV100N, giving the base class the application,
 * its code and GAF0001 as the numbered document id.
 */
package com.solrolin.app.gafv100n;

import com.epb.framework.AbstractApplication;
import com.epb.test.TaxAuditFileJobsTest;

public class GAFV100NTest extends TaxAuditFileJobsTest {

    @Override
    protected AbstractApplication newApplication() {
        return new GAFV100N();
    }

    @Override
    protected String applicationCode() {
        return "GAFV100N";
    }

    @Override
    protected String numberedDocId() {
        return "GAF0001";
    }
}
