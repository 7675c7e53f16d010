/*
 * Carries one row of imported PLU data as a flat bean: organisation, PLU and stock ids,
 * descriptive text, eight category ids, five stock attribute id and value pairs, weight and
 * volume, two prices, four reference flags, four references and a printTimes value. Each field is
 * mapped to a column by a javax.persistence @Column annotation, and the class names its table with
 * @Table. The accessors are plain and do no checking or conversion, so any value, including null,
 * is stored as given. Most values are strings, including the prices and printTimes, so a caller
 * that needs numbers must parse them itself.
 */
package com.solrolin.app.barcodeprn.internal;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * Only the table name is given here; the columns below use snake_case names apart from printTimes,
 * while the Java fields are camelCase, so renaming a field keeps its column as long as the
 * annotation is unchanged.
 */
@Table(name = "ImportPlumassale")
public class ImportPlumassale implements Serializable {
    /**
     * Explicit serialization version id; an incompatible change to the fields, such as changing a
     * field's type, makes older serialized instances fail to deserialize while this value stays
     * the same.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The organisation id is mapped with a length of 8, the tightest limit in this class; the
     * setter neither cuts nor rejects longer values.
     */
    @Column(name = "org_id", length = 8)
    private String orgId;
    
    /**
     * A length of 2147483647 is Integer.MAX_VALUE, so for this and every other field that uses it
     * the mapping sets no practical size limit.
     */
    @Column(name = "plu_id", length = 2147483647)
    private String pluId;
    
    @Column(name = "line_type", length = 2147483647)
    private String lineType;
    
    /**
     * Stock id is limited to 32 characters in the mapping, while the PLU id above has no practical
     * limit.
     */
    @Column(name = "stk_id", length = 32)
    private String stkId;
    
    /**
     * Name allows up to 512 characters, the widest explicit limit here.
     */
    @Column(name = "name", length = 512)
    private String name;
    
    @Column(name = "model", length = 128)
    private String model;

    /**
     * Unit of measure id is limited to 16 characters; it is separate from unitWeightUom below,
     * which has no practical limit.
     */
    @Column(name = "uom_id", length = 16)
    private String uomId;
    
    @Column(name = "brand_id", length = 2147483647)
    private String brandId;
        
    /**
     * cat1Id to cat8Id follow the same pattern: one unbounded string column per category level,
     * each with its own getter and setter.
     */
    @Column(name = "cat1_id", length = 2147483647)
    private String cat1Id;
     
    @Column(name = "cat2_id", length = 2147483647)
    private String cat2Id;
      
    @Column(name = "cat3_id", length = 2147483647)
    private String cat3Id;
        
    @Column(name = "cat4_id", length = 2147483647)
    private String cat4Id;
     
    @Column(name = "cat5_id", length = 2147483647)
    private String cat5Id;
      
    @Column(name = "cat6_id", length = 2147483647)
    private String cat6Id;
        
    @Column(name = "cat7_id", length = 2147483647)
    private String cat7Id;
    
    @Column(name = "cat8_id", length = 2147483647)
    private String cat8Id;
    
    @Column(name = "srn_cont_flg", length = 2147483647)
    private String srnContFlg;
    
    /**
     * Attributes come as five pairs, an id column stkattrNId followed by its value column
     * stkattrN, for N from 1 to 5.
     */
    @Column(name = "stkattr1_id", length = 2147483647)
    private String stkattr1Id;
    
    @Column(name = "stkattr1", length = 2147483647)
    private String stkattr1;
    
    @Column(name = "stkattr2_id", length = 2147483647)
    private String stkattr2Id;
    
    @Column(name = "stkattr2", length = 2147483647)
    private String stkattr2;
    
    @Column(name = "stkattr3_id", length = 2147483647)
    private String stkattr3Id;
    
    @Column(name = "stkattr3", length = 2147483647)
    private String stkattr3;
    
    @Column(name = "stkattr4_id", length = 2147483647)
    private String stkattr4Id;
    
    @Column(name = "stkattr4", length = 2147483647)
    private String stkattr4;
    
    @Column(name = "stkattr5_id", length = 2147483647)
    private String stkattr5Id;
    
    @Column(name = "stkattr5", length = 2147483647)
    private String stkattr5;
    
    @Column(name = "unit_weight")
    private BigDecimal unitWeight;
    
    @Column(name = "unit_weight_uom", length = 2147483647)
    private String unitWeightUom;
    
    /**
     * The field and column are both spelled volumn, and so are the accessors getVolumn and
     * setVolumn, so any name-based mapping must use that spelling.
     */
    @Column(name = "volumn")
    private BigDecimal volumn;
            
    /**
     * Both prices are strings, not BigDecimal like the weight, so their text is kept exactly as
     * given and any numeric check or rounding happens outside this class.
     */
    @Column(name = "retail_net_price", length = 2147483647)
    private String retailNetPrice;
    
    @Column(name = "net_price", length = 2147483647)
    private String netPrice;

    /**
     * The four reference flags and four references that follow are each an unbounded string, and
     * nothing here limits which values a flag may hold.
     */
    @Column(name = "ref_flg1", length = 2147483647)
    private String refFlg1;
    
    @Column(name = "ref_flg2", length = 2147483647)
    private String refFlg2;
    
    @Column(name = "ref_flg3", length = 2147483647)
    private String refFlg3;
    
    @Column(name = "ref_flg4", length = 2147483647)
    private String refFlg4;
    
    @Column(name = "ref1", length = 2147483647)
    private String ref1;
    
    @Column(name = "ref2", length = 2147483647)
    private String ref2;
    
    @Column(name = "ref3", length = 2147483647)
    private String ref3;
    
    @Column(name = "ref4", length = 2147483647)
    private String ref4;
 
    /**
     * printTimes is the only string column here with no length attribute, and it is held as text,
     * so a caller that wants a number has to parse it and handle blank or non-numeric values.
     */
    @Column(name = "printTimes")
    private String printTimes;

    /**
     * Accessors from here on only read and write the matching field; none trims or validates, so
     * null and empty strings pass through unchanged.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
    }

    public String getSrnContFlg() {
        return srnContFlg;
    }

    public void setSrnContFlg(String srnContFlg) {
        this.srnContFlg = srnContFlg;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    /**
     * The BigDecimal passed in is stored as the same reference; because BigDecimal is immutable,
     * the caller cannot change the stored value afterwards.
     */
    public void setUnitWeight(BigDecimal unitWeight) {
        this.unitWeight = unitWeight;
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public String getRetailNetPrice() {
        return retailNetPrice;
    }

    public void setRetailNetPrice(String retailNetPrice) {
        this.retailNetPrice = retailNetPrice;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getRefFlg1() {
        return refFlg1;
    }

    public void setRefFlg1(String refFlg1) {
        this.refFlg1 = refFlg1;
    }

    public String getRefFlg2() {
        return refFlg2;
    }

    public void setRefFlg2(String refFlg2) {
        this.refFlg2 = refFlg2;
    }

    public String getRefFlg3() {
        return refFlg3;
    }

    public void setRefFlg3(String refFlg3) {
        this.refFlg3 = refFlg3;
    }

    public String getRefFlg4() {
        return refFlg4;
    }

    public void setRefFlg4(String refFlg4) {
        this.refFlg4 = refFlg4;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public String getPrintTimes() {
        return printTimes;
    }

    /**
     * No parsing happens here, so any text, including a non-numeric one, is accepted as the
     * printTimes value.
     */
    public void setPrintTimes(String printTimes) {
        this.printTimes = printTimes;
    }
    
}
