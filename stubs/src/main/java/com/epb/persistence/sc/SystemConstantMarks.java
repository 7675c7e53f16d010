/* Stand-in for the maker's system constants (EPB): each mark is the codes of a field with their
 * descriptions. */
package com.epb.persistence.sc;

import com.epb.framework.TransformSupport;

import java.util.LinkedHashMap;
import java.util.Map;

public class SystemConstantMarks {

    public static TransformSupport Docstatus_StatusFlg() {
        return constants("statusFlg", "A", "Active", "B", "Approving", "D", "Draft", "E", "Completed", "F", "Confirmed", "X", "Cancelled");
    }

    public static TransformSupport _TaxFlg() {
        return constants("taxFlg", "Y", "Tax included", "N", "Tax excluded");
    }

    public static TransformSupport _CompleteFlg() {
        return constants("completeFlg", "Y", "Completed", "N", "Not completed");
    }

    private static TransformSupport constants(String fieldName, String... codesAndDescriptions) {
        Map<Object, String> constants = new LinkedHashMap<>();
        for (int i = 0; i < codesAndDescriptions.length; i += 2) {
            constants.put(codesAndDescriptions[i], codesAndDescriptions[i + 1]);
        }
        return new TransformSupport(fieldName, constants);
    }
}
