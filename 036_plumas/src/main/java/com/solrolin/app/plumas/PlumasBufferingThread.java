/*
 * Generates PLU records for one stock item by pairing each of its attribute-1 values with each of
 * its attribute-2 values, and hands the new records to the framework in batches of 50. The
 * constructor reads the stock id from the block context and resolves the SEPARATOR application
 * setting once. It uses application-home values and falls back to EpbSharedObjects for missing
 * ones. doHeavyJob loads the stock row and collects both attribute lists, using the stock's own
 * rows or the attribute detail tables. makePlumas builds each combination's record and skips ids
 * already in PLUMAS.
 */
package com.solrolin.app.plumas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BufferingThread;
import com.epb.pst.entity.Plumas;
import com.epb.pst.entity.Stkattr1Dtl;
import com.epb.pst.entity.Stkattr2Dtl;
import com.epb.pst.entity.Stkmas;
import com.epb.pst.entity.StkmasAttr1;
import com.epb.pst.entity.StkmasAttr2;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlumasBufferingThread extends BufferingThread {

    @Override
    public void doHeavyJob() {
        // With no stock row for stkId, the thread ends without firing any buffer.
        final Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(stkId));
        if (stkmas == null) {
            return;
        }

        // A null list stops the run; an empty list leads to the detail-table fallback further
        // down.
        List<StkmasAttr2> stkmasAttr2temps = EpbApplicationUtility.getEntityBeanResultList(StkmasAttr2.class,
                "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? ORDER BY SORT_NUM", Arrays.asList(stkmas.getStkId()));

        // Receives the stock's attribute-2 rows in final order.
        List<StkmasAttr2> stkmasAttr2s = new ArrayList<>();

        if (stkmasAttr2temps == null) {
            return;
        }
        if (stkmasAttr2temps.size() > 0) {

            // arrange the stock's attr2 values in detail sort order, leftovers go last
            List<Stkattr2Dtl> stkattr2Dtls = EpbApplicationUtility.getEntityBeanResultList(Stkattr2Dtl.class,
                    "SELECT * FROM STKATTR2_DTL WHERE STKATTR2_ID = ? ORDER BY SORT_NUM", Arrays.asList(stkmas.getStkattr2Id()));
            if (stkattr2Dtls != null && stkattr2Dtls.size() > 0) {

                // Each detail value, in detail SORT_NUM order, moves its matching stock rows into
                // the result and removes them from the temp list, so each row is added once. For
                // example, details A,B and stock rows B,C,A give A,B, and C is appended after the
                // loop.
                for (Stkattr2Dtl stkattr2Dtl : stkattr2Dtls) {
                    String dtlStkattr2 = stkattr2Dtl.getStkattr2();
                    for (Iterator<StkmasAttr2> iter = stkmasAttr2temps.iterator(); iter.hasNext();) {
                        StkmasAttr2 stkmasAttr2 = iter.next();
                        String stkmasStkattr2 = stkmasAttr2.getStkattr2();
                        if (dtlStkattr2.equals(stkmasStkattr2)) {
                            stkmasAttr2s.add(stkmasAttr2);
                            iter.remove();
                        }
                    }
                }

                // Stock values with no matching detail keep their own SORT_NUM order at the end.
                if (stkmasAttr2temps.size() > 0) {
                    stkmasAttr2s.addAll(stkmasAttr2temps);
                }

            } else {
                // Without detail rows the stock's own order is used unchanged.
                stkmasAttr2s.addAll(stkmasAttr2temps);
            }
        }

        // The stock has no attribute-2 rows of its own, so one row is built per detail entry by
        // copying matching properties.
        if (stkmasAttr2s.isEmpty()) {
            List<Stkattr2Dtl> stkattr2Dtls = EpbApplicationUtility.getEntityBeanResultList(Stkattr2Dtl.class,
                    "SELECT * FROM STKATTR2_DTL WHERE STKATTR2_ID = ? ORDER BY SORT_NUM", Arrays.asList(stkmas.getStkattr2Id()));
            if (stkattr2Dtls == null) {
                return;
            }

            for (Stkattr2Dtl stkattr2Dtl : stkattr2Dtls) {
                StkmasAttr2 stkmasAttr2 = new StkmasAttr2();
                EpbBeansUtility.tryToCopyContent(stkattr2Dtl, stkmasAttr2);
                stkmasAttr2s.add(stkmasAttr2);
            }

        }

        // Attribute-1 rows are used in their own SORT_NUM order, with no reordering against the
        // detail table.
        List<StkmasAttr1> stkmasAttr1s = EpbApplicationUtility.getEntityBeanResultList(StkmasAttr1.class,
                "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? ORDER BY SORT_NUM ", Arrays.asList(stkmas.getStkId()));

        if (stkmasAttr1s == null) {
            return;
        }

        if (stkmasAttr1s.isEmpty()) {
            List<Stkattr1Dtl> stkattr1Dtls = EpbApplicationUtility.getEntityBeanResultList(Stkattr1Dtl.class,
                    "SELECT * FROM STKATTR1_DTL WHERE STKATTR1_ID = ? ORDER BY SORT_NUM", Arrays.asList(stkmas.getStkattr1Id()));
            if (stkattr1Dtls == null) {
                return;
            }

            for (Stkattr1Dtl stkattr1Dtl : stkattr1Dtls) {
                StkmasAttr1 stkmasAttr1 = new StkmasAttr1();
                EpbBeansUtility.tryToCopyContent(stkattr1Dtl, stkmasAttr1);
                stkmasAttr1s.add(stkmasAttr1);
            }
        }

        if (stkmasAttr1s.isEmpty() && stkmasAttr2s.isEmpty()) {
            return;
        }

        // One 50-slot array is reused; each full batch is fired, then overwritten. For example, 3
        // attribute-1 values × 40 attribute-2 values, all new, give 120 records: two batches of 50
        // and a final 20.
        Object[] buffer = new Object[50];
        int bufferIndex = 0;
        for (StkmasAttr1 stkmasAttr1 : stkmasAttr1s) {
            for (StkmasAttr2 stkmasAttr2 : stkmasAttr2s) {

                Plumas plumas = makePlumas(stkmas, stkmasAttr1, stkmasAttr2);

                if (plumas == null) {
                    continue;
                }

                buffer[bufferIndex++] = plumas;
                if (bufferIndex == 50) {
                    // The exit flag is checked only when a batch is full; on exit, the pending
                    // batch is not fired.
                    if (super.isScheduledExit()) {
                        return;
                    }
                    super.fireBufferLoaded(buffer);
                    bufferIndex = 0;
                }
            }
        }

        if (bufferIndex != 0) {
            // The last partial batch is copied to an exact-size array, so stale entries from an
            // earlier batch past bufferIndex are not passed on.
            Object[] trimmedBuffer = new Object[bufferIndex];
            System.arraycopy(buffer, 0, trimmedBuffer, 0, trimmedBuffer.length);
            if (!super.isScheduledExit()) {
                super.fireBufferLoaded(trimmedBuffer);
            }
            Arrays.fill(trimmedBuffer, null);
        }
        // Releases the references to the built records.
        Arrays.fill(buffer, null);
    }

    @Override
    public void cleanup() {
    }

    // returns null when the PLU already exists
    private Plumas makePlumas(Stkmas stkmas, StkmasAttr1 stkmasAttr1, StkmasAttr2 stkmasAttr2) {

        // Builds the id as stock id, separator, attribute-1 value, separator, attribute-2 value;
        // with separator "-" this gives "S1-RED-M" for S1, RED and M.
        String pluId = stkmas.getStkId() + separator + stkmasAttr1.getStkattr1() + separator + stkmasAttr2.getStkattr2();

        String sql = "SELECT 1 FROM PLUMAS WHERE PLU_ID = ?";

        // Runs one lookup query per combination; a found row makes this combination return null
        // and the caller skips it.
        if (EpbApplicationUtility.getSingleResult(sql, Arrays.asList(pluId)) != null) {
            return null;
        }

        Plumas plumas = new Plumas();

        // Stock fields are copied first, then the audit and key fields are cleared so the record
        // carries none of the stock row's values for them.
        EpbBeansUtility.tryToCopyContent(stkmas, plumas);
        plumas.setCreateDate(null);
        plumas.setCreateUserId(null);
        plumas.setLastupdate(null);
        plumas.setLastupdateUserId(null);
        plumas.setRecKey(null);
        plumas.setTimeStamp(null);
        // Set after the copy so the generated id replaces any copied value.
        plumas.setPluId(pluId);

        plumas.setStkattr1(stkmasAttr1.getStkattr1());
        plumas.setStkattr2(stkmasAttr2.getStkattr2());

        return plumas;

    }

    /**
     * Value of the SEPARATOR application setting, fixed for the life of the thread.
     */
    private final String separator;
    private static final Log LOG = LogFactory.getLog(PlumasBufferingThread.class);
    private final String stkId;

    public PlumasBufferingThread(Block block) {
        super(block);
        stkId = (String) super.findValueIn(null, PLUMAS.class.getSimpleName(), false);

        // appCode is passed through as found; the other four home values fall back to
        // EpbSharedObjects when the context has none.
        final String appCode = (String) super.findValueIn("appCode", ApplicationHome.CONTEXT_NAME_APPLICATION_HOME, false);
        final String charset = (String) super.findValueIn("charset", ApplicationHome.CONTEXT_NAME_APPLICATION_HOME, false);
        final String locId = (String) super.findValueIn("locId", ApplicationHome.CONTEXT_NAME_APPLICATION_HOME, false);
        final String orgId = (String) super.findValueIn("orgId", ApplicationHome.CONTEXT_NAME_APPLICATION_HOME, false);
        final String userId = (String) super.findValueIn("userId", ApplicationHome.CONTEXT_NAME_APPLICATION_HOME, false);

        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeAppCode(appCode);
        applicationHomeVariable.setHomeCharset(charset == null ? EpbSharedObjects.getCharset() : charset);
        applicationHomeVariable.setHomeLocId(locId == null ? EpbSharedObjects.getLocId() : locId);
        applicationHomeVariable.setHomeOrgId(orgId == null ? EpbSharedObjects.getOrgId() : orgId);
        applicationHomeVariable.setHomeUserId(userId == null ? EpbSharedObjects.getUserId() : userId);
        separator = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SEPARATOR");
    }
}
