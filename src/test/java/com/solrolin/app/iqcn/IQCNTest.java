/*
 * Checks the quality-check entry's lookups: the supplier id fills the supplier name on the head,
 * and a PLU code fills stock, name, model, unit and translated name on a line. The head is created
 * through the document and lines through block 1, and fields are changed with editField so the
 * lookups run as they would on screen. After saving, a new IQCN queries by the head's key to show
 * the line was stored under that head.
 */
package com.solrolin.app.iqcn;

import com.epb.framework.Block;
import com.epb.framework.CompoundView;
import com.epb.framework.CriteriaItem;
import com.epb.pst.entity.Iqcline;
import com.epb.pst.entity.Iqcmas;
import com.epb.test.TestDatabase;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class IQCNTest {

    @Before
    public void setUp() throws Exception {
        TestDatabase.useNew("iqcn");
        TestDatabase.execute(
                "INSERT INTO CSMAS (CS_ID, ORG_ID, NAME) VALUES ('SUP1', '01', 'Best Supplies')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, ORG_ID, NAME, MODEL, UOM_ID) VALUES (1, 'S1', '01', 'Shirt', 'M-1', 'PCS')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, ORG_ID, STK_ID, NAME_LANG) VALUES (2, '4890001', '01', 'S1', 'Hemd')");
    }

    @Test
    public void supplierAndPluAutomatorsFillTheirTargets() {
        IQCN application = new IQCN();
        Block masBlock = application.getBlocks()[0], lineBlock = application.getBlocks()[1];
        // newDocument creates and returns the head, with the organisation defaulting to 01.
        Iqcmas head = (Iqcmas) ((CompoundView) application.getApplicationView()).getDocument().newDocument();
        assertEquals("01", head.getOrgId());
        // SUP1 is the CSMAS row for organisation 01, and its name is copied to suppName.
        masBlock.editField(head, "suppId", "SUP1");
        assertEquals("Best Supplies", head.getSuppName());

        Iqcline line = (Iqcline) lineBlock.newRecord();
        // PLU 4890001 maps to stock S1; the line takes name, model and unit from STKMAS, and
        // nameLang from the PLU row.
        lineBlock.editField(line, "pluId", "4890001");
        assertEquals("S1", line.getStkId());
        assertEquals("Shirt", line.getName());
        assertEquals("M-1", line.getModel());
        // The unit goes into both uom and uomId.
        assertEquals("PCS", line.getUom());
        assertEquals("PCS", line.getUomId());
        assertEquals("Hemd", line.getNameLang());

        // An unknown PLU is expected to leave the earlier values in place.
        lineBlock.editField(line, "pluId", "NOSUCH");
        assertEquals("an unknown PLU leaves the line as it was", "S1", line.getStkId());
        // The valid PLU is set again before saving, and an empty validation list means the save
        // succeeded.
        lineBlock.editField(line, "pluId", "4890001");
        assertEquals("[]", ((CompoundView) application.getApplicationView()).getDocument().save().toString());

        IQCN reopened = new IQCN();
        // The head's key selects the saved head in a fresh application.
        CriteriaItem recKey = new CriteriaItem("recKey", BigDecimal.class);
        recKey.setValue(head.getRecKey());
        ((CompoundView) reopened.getApplicationView()).getDocument().query(recKey);
        assertEquals("the lines load by their head's key", "S1", ((Iqcline) reopened.getBlocks()[1].getRows().get(0)).getStkId());
    }
}
