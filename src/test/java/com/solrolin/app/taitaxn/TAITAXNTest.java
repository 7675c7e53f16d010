/*
 * Runs the shared tax audit file job tests against TAITAXN, supplying the application, its code
 * and the numbered document id TAI0001 those tests expect.
 */
package com.solrolin.app.taitaxn;

import com.epb.framework.AbstractApplication;
import com.epb.test.TaxAuditFileJobsTest;

public class TAITAXNTest extends TaxAuditFileJobsTest {

    @Override
    protected AbstractApplication newApplication() {
        return new TAITAXN();
    }

    @Override
    protected String applicationCode() {
        return "TAITAXN";
    }

    @Override
    protected String numberedDocId() {
        return "TAI0001";
    }
}
