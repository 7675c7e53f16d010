/*
 * Checks that SACHGN numbers a new reference line one past the highest existing line number, both
 * in a new document and after a saved one is reloaded.
 */
package com.solrolin.app.sachgn;

import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.framework.Document;
import com.epb.pst.entity.Sachgmas;
import com.epb.pst.entity.Sachgref;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class SACHGNTest {

    @Test
    public void newReferenceLineIsNumberedAfterTheHighestLine() {
        TestDatabase.useNew("sachgn");
        SACHGN application = new SACHGN();
        Document document = ((CompoundView) application.getApplicationView()).getDocument();
        Sachgmas head = (Sachgmas) document.newDocument();
        assertEquals(Character.valueOf('A'), head.getStatusFlg());
        Sachgref first = (Sachgref) application.getBlocks()[1].newRecord();
        assertEquals(0, BigDecimal.ONE.compareTo(first.getLineNo()));
        application.getBlocks()[1].editField(first, "lineNo", "7");
        assertEquals(0, new BigDecimal(8).compareTo(((Sachgref) application.getBlocks()[1].newRecord()).getLineNo()));
        assertEquals("[]", document.save().toString());

        SACHGN reopened = new SACHGN();
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        List<Object> refs = reopened.getBlocks()[1].getRows();
        assertEquals(2, refs.size());
        // After reload the rows carry 7 and 8, so the next new line is 9.
        assertEquals(0, new BigDecimal(9).compareTo(((Sachgref) reopened.getBlocks()[1].newRecord()).getLineNo()));
    }
}
