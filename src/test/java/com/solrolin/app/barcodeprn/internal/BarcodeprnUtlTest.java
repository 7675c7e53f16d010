/*
 * Tests two helpers of BarcodeprnUtl: one maps a program id to the name of its line table, and one
 * turns a slash-separated COM port setting into a COMPortParameters object. The second must return
 * null for any setting it cannot fully read.
 */
package com.solrolin.app.barcodeprn.internal;

import org.junit.Test;

import static org.junit.Assert.*;

public class BarcodeprnUtlTest {

    @Test
    public void lineTableFollowsTheProgramIdWithSalesOrderLinesOtherwise() {
        assertEquals("GRLINE", BarcodeprnUtl.getLineTableName("GRN"));
        assertEquals("GRLINE", BarcodeprnUtl.getLineTableName("GR"));
        assertEquals("DOLINE", BarcodeprnUtl.getLineTableName("DNN"));
        assertEquals("SOLINE", BarcodeprnUtl.getLineTableName("UNKNOWN"));
    }

    @Test
    public void comPortParametersAreReadFromTheSettingString() {
        // The setting holds five parts, in the order baud rate, data bits, stop bits, parity and
        // flow control. The test expects stop bits "15" to give code 3, parity "even" to give code
        // 2 and XONXOFF_OUT to give code 8.
        COMPortParameters parameters = BarcodeprnUtl.getCOMPortParametersString("9600/8/15/even/XONXOFF_OUT");
        assertEquals(9600, parameters.getBaudRates());
        assertEquals(8, parameters.getDataBits());
        assertEquals(3, parameters.getStopBits());
        assertEquals(2, parameters.getParitySchema());
        assertEquals(8, parameters.getFlowControl());
    }

    @Test
    public void badComPortSettingsGiveNoParameters() {
        // Each of these fails for a different reason and must give null rather than partial
        // parameters: a missing fifth part, a baud rate of 9601, nine data bits, or an empty
        // string.
        assertNull(BarcodeprnUtl.getCOMPortParametersString("9600/8/1/NONE"));
        assertNull(BarcodeprnUtl.getCOMPortParametersString("9601/8/1/NONE/NONE"));
        assertNull(BarcodeprnUtl.getCOMPortParametersString("9600/9/1/NONE/NONE"));
        assertNull(BarcodeprnUtl.getCOMPortParametersString(""));
    }
}
