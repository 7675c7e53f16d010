/* Stand-in for the maker's bean (EPB): a plain bean of table or view SAEXG_DATA, with the properties that callers use. */
package com.epb.pst.entity;

import java.math.BigDecimal;

public class SaexgData {

    private BigDecimal recKey;
    private BigDecimal masRecKey;
    private BigDecimal mainRecKey;
    private BigDecimal lineNo;
    private String tableName;
    private String remark;
    private String v1;
    private String v2;
    private String v3;
    private String v4;
    private String v5;
    private String v6;
    private String v7;
    private String v8;
    private String v9;
    private String v10;
    private String v11;
    private String v12;
    private String v13;
    private String v14;
    private String v15;
    private String v16;
    private String v17;
    private String v18;
    private String v19;
    private String v20;
    private String v21;
    private String v22;
    private String v23;
    private String v24;
    private String v25;
    private String v26;
    private String v27;
    private String v28;
    private String v29;
    private String v30;
    private String v31;
    private String v32;
    private String v33;
    private String v34;
    private String v35;
    private String v36;
    private String v37;
    private String v38;
    private String v39;
    private String v40;
    private String v41;
    private String v42;
    private String v43;
    private String v44;
    private String v45;
    private String v46;
    private String v47;
    private String v48;
    private String v49;
    private String v50;
    private String v51;
    private String v52;
    private String v53;
    private String v54;
    private String v55;
    private String v56;
    private String v57;
    private String v58;
    private String v59;
    private String v60;
    private String v61;
    private String v62;
    private String v63;
    private String v64;
    private String v65;
    private String v66;
    private String v67;
    private String v68;
    private String v69;
    private String v70;
    private String v71;
    private String v72;
    private String v73;
    private String v74;
    private String v75;
    private String v76;
    private String v77;
    private String v78;
    private String v79;
    private String v80;
    private String v81;
    private String v82;
    private String v83;
    private String v84;
    private String v85;
    private String v86;
    private String v87;
    private String v88;
    private String v89;
    private String v90;
    private String v91;
    private String v92;
    private String v93;
    private String v94;
    private String v95;
    private String v96;
    private String v97;
    private String v98;
    private String v99;
    private String v100;
    private String v101;
    private String v102;
    private String v103;
    private String v104;
    private String v105;
    private String v106;
    private String v107;
    private String v108;
    private String v109;
    private String v110;
    private String v111;
    private String v112;
    private String v113;
    private String v114;
    private String v115;
    private String v116;
    private String v117;
    private String v118;
    private String v119;
    private String v120;
    private String v121;
    private String v122;
    private String v123;
    private String v124;
    private String v125;
    private String v126;
    private String v127;
    private String v128;
    private String v129;
    private String v130;
    private String v131;
    private String v132;
    private String v133;
    private String v134;
    private String v135;
    private String v136;
    private String v137;
    private String v138;
    private String v139;
    private String v140;
    private String v141;
    private String v142;
    private String v143;
    private String v144;
    private String v145;
    private String v146;
    private String v147;
    private String v148;
    private String v149;
    private String v150;

    public BigDecimal getRecKey() { return recKey; }
    public void setRecKey(BigDecimal recKey) { this.recKey = recKey; }
    public BigDecimal getMasRecKey() { return masRecKey; }
    public void setMasRecKey(BigDecimal masRecKey) { this.masRecKey = masRecKey; }
    public BigDecimal getMainRecKey() { return mainRecKey; }
    public void setMainRecKey(BigDecimal mainRecKey) { this.mainRecKey = mainRecKey; }
    public BigDecimal getLineNo() { return lineNo; }
    public void setLineNo(BigDecimal lineNo) { this.lineNo = lineNo; }
    public String getTableName() { return tableName; }
    public void setTableName(String tableName) { this.tableName = tableName; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getV1() { return v1; }
    public void setV1(String v1) { this.v1 = v1; }
    public String getV2() { return v2; }
    public void setV2(String v2) { this.v2 = v2; }
    public String getV3() { return v3; }
    public void setV3(String v3) { this.v3 = v3; }
    public String getV4() { return v4; }
    public void setV4(String v4) { this.v4 = v4; }
    public String getV5() { return v5; }
    public void setV5(String v5) { this.v5 = v5; }
    public String getV6() { return v6; }
    public void setV6(String v6) { this.v6 = v6; }
    public String getV7() { return v7; }
    public void setV7(String v7) { this.v7 = v7; }
    public String getV8() { return v8; }
    public void setV8(String v8) { this.v8 = v8; }
    public String getV9() { return v9; }
    public void setV9(String v9) { this.v9 = v9; }
    public String getV10() { return v10; }
    public void setV10(String v10) { this.v10 = v10; }
    public String getV11() { return v11; }
    public void setV11(String v11) { this.v11 = v11; }
    public String getV12() { return v12; }
    public void setV12(String v12) { this.v12 = v12; }
    public String getV13() { return v13; }
    public void setV13(String v13) { this.v13 = v13; }
    public String getV14() { return v14; }
    public void setV14(String v14) { this.v14 = v14; }
    public String getV15() { return v15; }
    public void setV15(String v15) { this.v15 = v15; }
    public String getV16() { return v16; }
    public void setV16(String v16) { this.v16 = v16; }
    public String getV17() { return v17; }
    public void setV17(String v17) { this.v17 = v17; }
    public String getV18() { return v18; }
    public void setV18(String v18) { this.v18 = v18; }
    public String getV19() { return v19; }
    public void setV19(String v19) { this.v19 = v19; }
    public String getV20() { return v20; }
    public void setV20(String v20) { this.v20 = v20; }
    public String getV21() { return v21; }
    public void setV21(String v21) { this.v21 = v21; }
    public String getV22() { return v22; }
    public void setV22(String v22) { this.v22 = v22; }
    public String getV23() { return v23; }
    public void setV23(String v23) { this.v23 = v23; }
    public String getV24() { return v24; }
    public void setV24(String v24) { this.v24 = v24; }
    public String getV25() { return v25; }
    public void setV25(String v25) { this.v25 = v25; }
    public String getV26() { return v26; }
    public void setV26(String v26) { this.v26 = v26; }
    public String getV27() { return v27; }
    public void setV27(String v27) { this.v27 = v27; }
    public String getV28() { return v28; }
    public void setV28(String v28) { this.v28 = v28; }
    public String getV29() { return v29; }
    public void setV29(String v29) { this.v29 = v29; }
    public String getV30() { return v30; }
    public void setV30(String v30) { this.v30 = v30; }
    public String getV31() { return v31; }
    public void setV31(String v31) { this.v31 = v31; }
    public String getV32() { return v32; }
    public void setV32(String v32) { this.v32 = v32; }
    public String getV33() { return v33; }
    public void setV33(String v33) { this.v33 = v33; }
    public String getV34() { return v34; }
    public void setV34(String v34) { this.v34 = v34; }
    public String getV35() { return v35; }
    public void setV35(String v35) { this.v35 = v35; }
    public String getV36() { return v36; }
    public void setV36(String v36) { this.v36 = v36; }
    public String getV37() { return v37; }
    public void setV37(String v37) { this.v37 = v37; }
    public String getV38() { return v38; }
    public void setV38(String v38) { this.v38 = v38; }
    public String getV39() { return v39; }
    public void setV39(String v39) { this.v39 = v39; }
    public String getV40() { return v40; }
    public void setV40(String v40) { this.v40 = v40; }
    public String getV41() { return v41; }
    public void setV41(String v41) { this.v41 = v41; }
    public String getV42() { return v42; }
    public void setV42(String v42) { this.v42 = v42; }
    public String getV43() { return v43; }
    public void setV43(String v43) { this.v43 = v43; }
    public String getV44() { return v44; }
    public void setV44(String v44) { this.v44 = v44; }
    public String getV45() { return v45; }
    public void setV45(String v45) { this.v45 = v45; }
    public String getV46() { return v46; }
    public void setV46(String v46) { this.v46 = v46; }
    public String getV47() { return v47; }
    public void setV47(String v47) { this.v47 = v47; }
    public String getV48() { return v48; }
    public void setV48(String v48) { this.v48 = v48; }
    public String getV49() { return v49; }
    public void setV49(String v49) { this.v49 = v49; }
    public String getV50() { return v50; }
    public void setV50(String v50) { this.v50 = v50; }
    public String getV51() { return v51; }
    public void setV51(String v51) { this.v51 = v51; }
    public String getV52() { return v52; }
    public void setV52(String v52) { this.v52 = v52; }
    public String getV53() { return v53; }
    public void setV53(String v53) { this.v53 = v53; }
    public String getV54() { return v54; }
    public void setV54(String v54) { this.v54 = v54; }
    public String getV55() { return v55; }
    public void setV55(String v55) { this.v55 = v55; }
    public String getV56() { return v56; }
    public void setV56(String v56) { this.v56 = v56; }
    public String getV57() { return v57; }
    public void setV57(String v57) { this.v57 = v57; }
    public String getV58() { return v58; }
    public void setV58(String v58) { this.v58 = v58; }
    public String getV59() { return v59; }
    public void setV59(String v59) { this.v59 = v59; }
    public String getV60() { return v60; }
    public void setV60(String v60) { this.v60 = v60; }
    public String getV61() { return v61; }
    public void setV61(String v61) { this.v61 = v61; }
    public String getV62() { return v62; }
    public void setV62(String v62) { this.v62 = v62; }
    public String getV63() { return v63; }
    public void setV63(String v63) { this.v63 = v63; }
    public String getV64() { return v64; }
    public void setV64(String v64) { this.v64 = v64; }
    public String getV65() { return v65; }
    public void setV65(String v65) { this.v65 = v65; }
    public String getV66() { return v66; }
    public void setV66(String v66) { this.v66 = v66; }
    public String getV67() { return v67; }
    public void setV67(String v67) { this.v67 = v67; }
    public String getV68() { return v68; }
    public void setV68(String v68) { this.v68 = v68; }
    public String getV69() { return v69; }
    public void setV69(String v69) { this.v69 = v69; }
    public String getV70() { return v70; }
    public void setV70(String v70) { this.v70 = v70; }
    public String getV71() { return v71; }
    public void setV71(String v71) { this.v71 = v71; }
    public String getV72() { return v72; }
    public void setV72(String v72) { this.v72 = v72; }
    public String getV73() { return v73; }
    public void setV73(String v73) { this.v73 = v73; }
    public String getV74() { return v74; }
    public void setV74(String v74) { this.v74 = v74; }
    public String getV75() { return v75; }
    public void setV75(String v75) { this.v75 = v75; }
    public String getV76() { return v76; }
    public void setV76(String v76) { this.v76 = v76; }
    public String getV77() { return v77; }
    public void setV77(String v77) { this.v77 = v77; }
    public String getV78() { return v78; }
    public void setV78(String v78) { this.v78 = v78; }
    public String getV79() { return v79; }
    public void setV79(String v79) { this.v79 = v79; }
    public String getV80() { return v80; }
    public void setV80(String v80) { this.v80 = v80; }
    public String getV81() { return v81; }
    public void setV81(String v81) { this.v81 = v81; }
    public String getV82() { return v82; }
    public void setV82(String v82) { this.v82 = v82; }
    public String getV83() { return v83; }
    public void setV83(String v83) { this.v83 = v83; }
    public String getV84() { return v84; }
    public void setV84(String v84) { this.v84 = v84; }
    public String getV85() { return v85; }
    public void setV85(String v85) { this.v85 = v85; }
    public String getV86() { return v86; }
    public void setV86(String v86) { this.v86 = v86; }
    public String getV87() { return v87; }
    public void setV87(String v87) { this.v87 = v87; }
    public String getV88() { return v88; }
    public void setV88(String v88) { this.v88 = v88; }
    public String getV89() { return v89; }
    public void setV89(String v89) { this.v89 = v89; }
    public String getV90() { return v90; }
    public void setV90(String v90) { this.v90 = v90; }
    public String getV91() { return v91; }
    public void setV91(String v91) { this.v91 = v91; }
    public String getV92() { return v92; }
    public void setV92(String v92) { this.v92 = v92; }
    public String getV93() { return v93; }
    public void setV93(String v93) { this.v93 = v93; }
    public String getV94() { return v94; }
    public void setV94(String v94) { this.v94 = v94; }
    public String getV95() { return v95; }
    public void setV95(String v95) { this.v95 = v95; }
    public String getV96() { return v96; }
    public void setV96(String v96) { this.v96 = v96; }
    public String getV97() { return v97; }
    public void setV97(String v97) { this.v97 = v97; }
    public String getV98() { return v98; }
    public void setV98(String v98) { this.v98 = v98; }
    public String getV99() { return v99; }
    public void setV99(String v99) { this.v99 = v99; }
    public String getV100() { return v100; }
    public void setV100(String v100) { this.v100 = v100; }
    public String getV101() { return v101; }
    public void setV101(String v101) { this.v101 = v101; }
    public String getV102() { return v102; }
    public void setV102(String v102) { this.v102 = v102; }
    public String getV103() { return v103; }
    public void setV103(String v103) { this.v103 = v103; }
    public String getV104() { return v104; }
    public void setV104(String v104) { this.v104 = v104; }
    public String getV105() { return v105; }
    public void setV105(String v105) { this.v105 = v105; }
    public String getV106() { return v106; }
    public void setV106(String v106) { this.v106 = v106; }
    public String getV107() { return v107; }
    public void setV107(String v107) { this.v107 = v107; }
    public String getV108() { return v108; }
    public void setV108(String v108) { this.v108 = v108; }
    public String getV109() { return v109; }
    public void setV109(String v109) { this.v109 = v109; }
    public String getV110() { return v110; }
    public void setV110(String v110) { this.v110 = v110; }
    public String getV111() { return v111; }
    public void setV111(String v111) { this.v111 = v111; }
    public String getV112() { return v112; }
    public void setV112(String v112) { this.v112 = v112; }
    public String getV113() { return v113; }
    public void setV113(String v113) { this.v113 = v113; }
    public String getV114() { return v114; }
    public void setV114(String v114) { this.v114 = v114; }
    public String getV115() { return v115; }
    public void setV115(String v115) { this.v115 = v115; }
    public String getV116() { return v116; }
    public void setV116(String v116) { this.v116 = v116; }
    public String getV117() { return v117; }
    public void setV117(String v117) { this.v117 = v117; }
    public String getV118() { return v118; }
    public void setV118(String v118) { this.v118 = v118; }
    public String getV119() { return v119; }
    public void setV119(String v119) { this.v119 = v119; }
    public String getV120() { return v120; }
    public void setV120(String v120) { this.v120 = v120; }
    public String getV121() { return v121; }
    public void setV121(String v121) { this.v121 = v121; }
    public String getV122() { return v122; }
    public void setV122(String v122) { this.v122 = v122; }
    public String getV123() { return v123; }
    public void setV123(String v123) { this.v123 = v123; }
    public String getV124() { return v124; }
    public void setV124(String v124) { this.v124 = v124; }
    public String getV125() { return v125; }
    public void setV125(String v125) { this.v125 = v125; }
    public String getV126() { return v126; }
    public void setV126(String v126) { this.v126 = v126; }
    public String getV127() { return v127; }
    public void setV127(String v127) { this.v127 = v127; }
    public String getV128() { return v128; }
    public void setV128(String v128) { this.v128 = v128; }
    public String getV129() { return v129; }
    public void setV129(String v129) { this.v129 = v129; }
    public String getV130() { return v130; }
    public void setV130(String v130) { this.v130 = v130; }
    public String getV131() { return v131; }
    public void setV131(String v131) { this.v131 = v131; }
    public String getV132() { return v132; }
    public void setV132(String v132) { this.v132 = v132; }
    public String getV133() { return v133; }
    public void setV133(String v133) { this.v133 = v133; }
    public String getV134() { return v134; }
    public void setV134(String v134) { this.v134 = v134; }
    public String getV135() { return v135; }
    public void setV135(String v135) { this.v135 = v135; }
    public String getV136() { return v136; }
    public void setV136(String v136) { this.v136 = v136; }
    public String getV137() { return v137; }
    public void setV137(String v137) { this.v137 = v137; }
    public String getV138() { return v138; }
    public void setV138(String v138) { this.v138 = v138; }
    public String getV139() { return v139; }
    public void setV139(String v139) { this.v139 = v139; }
    public String getV140() { return v140; }
    public void setV140(String v140) { this.v140 = v140; }
    public String getV141() { return v141; }
    public void setV141(String v141) { this.v141 = v141; }
    public String getV142() { return v142; }
    public void setV142(String v142) { this.v142 = v142; }
    public String getV143() { return v143; }
    public void setV143(String v143) { this.v143 = v143; }
    public String getV144() { return v144; }
    public void setV144(String v144) { this.v144 = v144; }
    public String getV145() { return v145; }
    public void setV145(String v145) { this.v145 = v145; }
    public String getV146() { return v146; }
    public void setV146(String v146) { this.v146 = v146; }
    public String getV147() { return v147; }
    public void setV147(String v147) { this.v147 = v147; }
    public String getV148() { return v148; }
    public void setV148(String v148) { this.v148 = v148; }
    public String getV149() { return v149; }
    public void setV149(String v149) { this.v149 = v149; }
    public String getV150() { return v150; }
    public void setV150(String v150) { this.v150 = v150; }
}
