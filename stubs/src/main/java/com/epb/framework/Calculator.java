/* Stand-in for the maker's framework (EPB): a value computed over the rows of a block. */
package com.epb.framework;

import java.util.List;

public abstract class Calculator {

    protected abstract Object calculate(List<Object> rows);

    public void recalculate(List<Object> rows) {
        currentValue = calculate(rows);
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    private Object currentValue;
}
