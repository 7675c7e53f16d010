package com.solrolin.app.stkmas.internal;

/**
 * A stock category in the category tree of the stock id generator: its level (1 to 8), its id and
 * name, and the category it hangs under ("[level}id" of the parent) unless it is at the top.
 */
public class CategoryNode {

    /**
     * False unless set through the six-argument constructor.
     */
    public final boolean noParent;
    private final String catId;
    private final String catName;
    private final String refCatId;
    private final String refCatName;
    private final int level;

    public CategoryNode(String catId, String catName, String refCatId, String refCatName, int level, boolean noParent) {
        this.catId = catId;
        this.catName = catName;
        this.refCatId = refCatId;
        this.refCatName = refCatName;
        this.level = level;
        this.noParent = noParent;
    }

    public CategoryNode(String catId, String catName, String refCatId, String refCatName, int level) {
        this(catId, catName, refCatId, refCatName, level, false);
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getRefCatId() {
        return refCatId;
    }

    public String getRefCatName() {
        return refCatName;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        // The id alone when the name is null or empty, otherwise the id and name joined, as in "A1
        // - Shoes".
        return catId + (catName == null || catName.length() == 0 ? "" : " - " + catName);
    }
}
