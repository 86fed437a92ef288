/* Stand-in for vlayout's LayoutHelper: how one section of a DelegateAdapter is laid out. */
package com.alibaba.android.vlayout;

/**
 * Columns, gaps and top margin of one section; {@link VirtualLayoutManager} reads them.
 */
public abstract class LayoutHelper {
    /** Columns of the section; 1 for a list. */
    protected int spanCount = 1;
    /** Space between columns and between rows, in pixels. */
    protected int hGap;
    protected int vGap;
    /** Space above the section's first row, in pixels. */
    protected int marginTop;
    /** When true, an incomplete last row is shared out evenly across the width. */
    protected boolean autoExpand;

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
