package com.solrolin.app.barcodeprn.internal;

/**
 * Serial port settings held as int codes, in the form produced by
 * BarcodeprnUtl.getCOMPortParametersString. Stop bits 3 means 1.5.
 */
public class COMPortParameters {

    /**
     * @return the baudRates
     */
    public int getBaudRates() {
        return baudRates;
    }

    /**
     * @param baudRates the baudRates to set
     */
    public void setBaudRates(int baudRates) {
        this.baudRates = baudRates;
    }

    public COMPortParameters() {
    }

    /**
     * Stores all five values as given, with no range checks.
     */
    public COMPortParameters(int baudRates, int dataBits, int stopBits, int paritySchema, int flowControl) {
        this.baudRates = baudRates;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.paritySchema = paritySchema;
        this.flowControl = flowControl;
    }

    /**
     * @return the dataBits
     */
    public int getDataBits() {
        return dataBits;
    }

    /**
     * @param dataBits the dataBits to set
     */
    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    /**
     * @return the flowControl
     */
    public int getFlowControl() {
        return flowControl;
    }

    /**
     * @param flowControl the flowControl to set
     */
    public void setFlowControl(int flowControl) {
        this.flowControl = flowControl;
    }

    /**
     * @return the paritySchema
     */
    public int getParitySchema() {
        return paritySchema;
    }

    /**
     * @param paritySchema the paritySchema to set
     */
    public void setParitySchema(int paritySchema) {
        this.paritySchema = paritySchema;
    }

    /**
     * @return the stopBits
     */
    public int getStopBits() {
        return stopBits;
    }

    /**
     * @param stopBits the stopBits to set
     */
    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }
    /**
     * Defaults used only by the no-argument constructor: 9600 baud, 8 data bits, 1 stop bit, no
     * parity, no flow control.
     */
    private int baudRates = 9600;
    private int dataBits = 8;
    private int stopBits = 1;
    private int paritySchema = 0;
    private int flowControl = 0;
}
