/*
 * Holds two static helpers for the barcode printing code: one turns a document program id into the
 * name of its line table, the other parses a slash-separated serial port setting string into a
 * COMPortParameters object. The two share no state and can be called in any order. The parser
 * reports any rejected input by returning null. The table lookup falls back to a default name for
 * ids it does not know, and returns null only when it catches an exception.
 */
package com.solrolin.app.barcodeprn.internal;

import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * Has only static methods and a single constant, so it keeps no state between calls.
 */
public class BarcodeprnUtl {

    /**
     * Exact number of slash-separated fields the parser accepts: baud rate, data bits, stop bits,
     * parity and flow control, in that order.
     */
    private final static int COM_PORT_PARAMETER_NUMBER = 5;

    /**
     * Each known id and the same id with a trailing N map to one table, usually the id plus LINE;
     * DN and DNN are the exception and map to DOLINE. Ids are matched case-sensitively with the
     * literal on the left, so a null id matches nothing and falls through to the default. So does
     * any unknown or lower-case id: for example 'po' returns SOLINE, not POLINE.
     */
    public final static String getLineTableName(final String programId) {
        try {

            if ("GR".equals(programId) || "GRN".equals(programId)) {
                return "GRLINE";
            } else if ("PO".equals(programId) || "PON".equals(programId)) {
                return "POLINE";
            } else if ("RFQ".equals(programId) || "RFQN".equals(programId)) {
                return "RFQLINE";
            } else if ("RNS".equals(programId) || "RNSN".equals(programId)) {
                return "RNSLINE";
            } else if ("RNSR".equals(programId) || "RNSRN".equals(programId)) {
                return "RNSRLINE";
            } else if ("SCRN".equals(programId) || "SCRNN".equals(programId)) {
                return "SCRNLINE";
            } else if ("SCRNR".equals(programId) || "SCRNRN".equals(programId)) {
                return "SCRNRLINE";
            } else if ("SDRN".equals(programId) || "SDRNN".equals(programId)) {
                return "SDRNLINE";
            } else if ("SINV".equals(programId) || "SINVN".equals(programId)) {
                return "SINVLINE";
            } else if ("SP".equals(programId) || "SPN".equals(programId)) {
                return "SPLINE";
            } else if ("WGR".equals(programId) || "WGRN".equals(programId)) {
                return "WGRLINE";
            } else if ("WPO".equals(programId) || "WPON".equals(programId)) {
                return "WPOLINE";
            } else if ("WRNS".equals(programId) || "WRNSN".equals(programId)) {
                return "WRNSLINE";
            } else if ("CINV".equals(programId) || "CINVN".equals(programId)) {
                return "CINVLINE";
            } else if ("CRN".equals(programId) || "CRNN".equals(programId)) {
                return "CRNLINE";
            } else if ("CRNR".equals(programId) || "CRNRN".equals(programId)) {
                return "CRNRLINE";
            } else if ("DN".equals(programId) || "DNN".equals(programId)) {
                return "DOLINE";
            } else if ("DP".equals(programId) || "DPN".equals(programId)) {
                return "DPLINE";
            } else if ("DRN".equals(programId) || "DRNN".equals(programId)) {
                return "DRNLINE";
            } else if ("INV".equals(programId) || "INVN".equals(programId)) {
                return "INVLINE";
            } else if ("QUOT".equals(programId) || "QUOTN".equals(programId)) {
                return "QUOTLINE";
            } else if ("RNC".equals(programId) || "RNCN".equals(programId)) {
                return "RNCLINE";
            } else if ("RNCR".equals(programId) || "RNCRN".equals(programId)) {
                return "RNCRLINE";
            } else if ("SAMPLEI".equals(programId) || "SAMPLEIN".equals(programId)) {
                return "SAMPLEILINE";
            } else if ("SAMPLER".equals(programId) || "SAMPLERN".equals(programId)) {
                return "SAMPLERLINE";
            } else if ("SAMPLET".equals(programId) || "SAMPLETN".equals(programId)) {
                return "SAMPLETLINE";
            } else if ("SO".equals(programId) || "SON".equals(programId)) {
                return "SOLINE";
            } else if ("SOCHG".equals(programId) || "SOCHGN".equals(programId)) {
                return "SOCHGLINE";
            } else if ("INR3PL".equals(programId) || "INR3PLN".equals(programId)) {
                return "INR3PLLINE";
            } else if ("INVIN".equals(programId) || "INVINN".equals(programId)) {
                return "INVINLINE";
            } else if ("INVINR".equals(programId) || "INVINRN".equals(programId)) {
                return "INVINRLINE";
            } else if ("INVOUT".equals(programId) || "INVOUTN".equals(programId)) {
                return "INVOUTLINE";
            } else if ("INVOUTR".equals(programId) || "INVOUTRN".equals(programId)) {
                return "INVOUTRLINE";
            } else if ("INVTRNI".equals(programId) || "INVTRNIN".equals(programId)) {
                return "INVTRNILINE";
            } else if ("INVTRNR".equals(programId) || "INVTRNRN".equals(programId)) {
                return "INVTRNRLINE";
            } else if ("INVTRNT".equals(programId) || "INVTRNTN".equals(programId)) {
                return "INVTRNTLINE";
            } else if ("OUTR3PL".equals(programId) || "OUTR3PLN".equals(programId)) {
                return "OUTR3PLLINE";
            }
            // Default for null and unrecognised ids; SO and SON also yield this name, so a caller
            // cannot tell a match from a fallback by the result alone.
            return "SOLINE";
        } catch (Throwable t) {
            Logger.getLogger(BarcodeprnUtl.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }


    /**
     * Expects five fields separated by '/': for example '9600/8/1/none/none' gives baud 9600, data
     * bits 8, stop bits 1, parity 0 and flow control 0. Whitespace around each field is trimmed,
     * and parity and flow-control names are matched case-insensitively. Null, empty, a wrong field
     * count or any value outside the allowed lists yields null.
     */
    public static COMPortParameters getCOMPortParametersString(String COMPortParametersString) {
        if (COMPortParametersString == null || COMPortParametersString.equals("")) {
            return null;
        } else {
            // StringTokenizer skips consecutive delimiters and never returns empty tokens, so
            // '9600//8/1/none/none' counts five tokens and parses like the single-slash form,
            // while a missing field gives four tokens and is rejected.
            StringTokenizer strTokenizer = new StringTokenizer(COMPortParametersString, "/");
            if (strTokenizer.countTokens() != COM_PORT_PARAMETER_NUMBER) {
                return null;
            }
            COMPortParameters COMPP = new COMPortParameters();
            String str;
            strTokenizer = new StringTokenizer(COMPortParametersString, "/");
            //baudRates 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200
            str = strTokenizer.nextToken();
            // A whitespace-only token is still a token, so this trim check is what rejects it.
            if (str == null || str.trim().equals("")) {
                return null;
            } else {
                // Only the listed rates pass, so the parseInt below always gets a plain decimal
                // string and cannot throw; forms such as '9600.0' or '009600' are rejected here.
                if (!(str.trim().equals("1200") || str.trim().equals("2400") || str.trim().equals("4800") || str.trim().equals("9600") || str.trim().equals("19200") || str.trim().equals("38400") || str.trim().equals("57600") || str.trim().equals("115200"))) {
                    return null;
                }
                COMPP.setBaudRates(Integer.parseInt(str.trim()));
            }
            //dataBits 5, 6, 7, 8
            str = strTokenizer.nextToken();
            // The one-character check rejects forms such as '08' or '8.0' before the value is
            // compared.
            if (str == null || str.trim().equals("") || str.trim().length() != 1) {
                return null;
            } else {
                if (str.trim().equals("5")) {
                    COMPP.setDataBits(5);
                } else if (str.trim().equals("6")) {
                    COMPP.setDataBits(6);
                } else if (str.trim().equals("7")) {
                    COMPP.setDataBits(7);
                } else if (str.trim().equals("8")) {
                    COMPP.setDataBits(8);
                } else {
                    return null;
                }
            }
            //stopBits 1, 1.5, 2
            str = strTokenizer.nextToken();
            if (str == null || str.trim().equals("")) {
                return null;
            } else {
                if (str.trim().equals("1")) {
                    COMPP.setStopBits(1);
                } else if (str.trim().equals("2")) {
                    COMPP.setStopBits(2);
                } else if (str.trim().equals("15")) {
                    COMPP.setStopBits(3);
                } else {
                    return null;
                }
            }
            //paritySchema NONE, ODD, EVEN, MARK, SPACE
            str = strTokenizer.nextToken();
            if (str == null || str.trim().equals("")) {
                return null;
            } else {
                // Parity names are stored as numeric codes NONE 0, ODD 1, EVEN 2, MARK 3 and SPACE
                // 4; the names are distinct, so the order of the tests does not change the result.
                if (str.trim().toUpperCase().equals("NONE")) {
                    COMPP.setParitySchema(0);
                } else if (str.trim().toUpperCase().equals("ODD")) {
                    COMPP.setParitySchema(1);
                } else if (str.trim().toUpperCase().equals("EVEN")) {
                    COMPP.setParitySchema(2);
                } else if (str.trim().toUpperCase().equals("SPACE")) {
                    COMPP.setParitySchema(4);
                } else if (str.trim().toUpperCase().equals("MARK")) {
                    COMPP.setParitySchema(3);
                } else {
                    return null;
                }
            }
            //flowControl NONE, RTSCTS_IN, RTSCTS_OUT, XONXOFF_IN, XONXOFF_OUT
            str = strTokenizer.nextToken();
            if (str == null || str.trim().equals("")) {
                return null;
            } else {
                // Flow-control codes are 0, 1, 2, 4 and 8, but only one name is read from the
                // single field, so the stored value is never a combination such as 3.
                if (str.trim().toUpperCase().equals("NONE")) {
                    COMPP.setFlowControl(0);
                } else if (str.trim().toUpperCase().equals("RTSCTS_IN")) {
                    COMPP.setFlowControl(1);
                } else if (str.trim().toUpperCase().equals("RTSCTS_OUT")) {
                    COMPP.setFlowControl(2);
                } else if (str.trim().toUpperCase().equals("XONXOFF_IN")) {
                    COMPP.setFlowControl(4);
                } else if (str.trim().toUpperCase().equals("XONXOFF_OUT")) {
                    COMPP.setFlowControl(8);
                } else {
                    return null;
                }
            }
            // Reached only after all five fields were accepted, so every setter has been called
            // and none of the defaults from COMPortParameters remains.
            return COMPP;
        }
    }
}
