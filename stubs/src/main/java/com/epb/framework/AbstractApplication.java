/* Stand-in for the maker's framework (EPB): what the shell asks of every application. */
package com.epb.framework;

public abstract class AbstractApplication {

    public abstract ApplicationHome getApplicationHome();

    public abstract View getApplicationView();

    public abstract Block[] getBlocks();

    public abstract int close(int closeCondition);

    public ValueContext action(ValueContext actionContext) {
        return null;
    }
}
