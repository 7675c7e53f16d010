/* Stand-in for the maker's framework (EPB): the result of a failed check; level 0 passes. */
package com.epb.framework;

public class Validation {

    public int getResultLevel() { return resultLevel; }
    public void setResultLevel(int resultLevel) { this.resultLevel = resultLevel; }
    public String getResultDescription() { return resultDescription; }
    public void setResultDescription(String resultDescription) { this.resultDescription = resultDescription; }

    @Override
    public String toString() {
        return resultDescription;
    }

    private int resultLevel;
    private String resultDescription;
}
