/* Stand-in for the maker's framework (EPB): an enquiry, one block of rows that criteria select and
 * nothing saves. It is its block's document (value contexts, security control), and itself the
 * value context CONTEXT_NAME_ENQUIRY that tells the loaders whether the criteria join with OR
 * (genericMode) or with AND. */
package com.epb.framework;

public class Enquiry extends Document implements ValueContext {

    public static final String CONTEXT_NAME_ENQUIRY = "enquiry";

    public Enquiry(Block block) {
        super(block);
        addValueContext(this);
    }

    public String getConextName() {
        return CONTEXT_NAME_ENQUIRY;
    }

    public Object getContextValue(String valueId) {
        if ("genericMode".equals(valueId)) {
            return genericMode;
        } else if ("paginationAllowed".equals(valueId)) {
            return paginationAllowed;
        }
        return null;
    }

    public Block getBlock() { return getMasterBlock(); }
    public boolean isGenericMode() { return genericMode; }
    public void setGenericMode(boolean genericMode) { this.genericMode = genericMode; }
    public boolean isPaginationAllowed() { return paginationAllowed; }
    public void setPaginationAllowed(boolean paginationAllowed) { this.paginationAllowed = paginationAllowed; }

    private boolean genericMode;
    private boolean paginationAllowed = true;
}
