/*
 * Runs the shared TaxAuditFileJobsTest cases on IAFV100N, giving the base class the application,
 * its code and IAF0001 as the numbered document id.
 */
package com.solrolin.app.iafv100n;

import com.epb.framework.AbstractApplication;
import com.epb.test.TaxAuditFileJobsTest;

public class IAFV100NTest extends TaxAuditFileJobsTest {

    @Override
    protected AbstractApplication newApplication() {
        return new IAFV100N();
    }

    @Override
    protected String applicationCode() {
        return "IAFV100N";
    }

    @Override
    protected String numberedDocId() {
        return "IAF0001";
    }
}
