/* Stand-in for vlayout's GridLayoutHelper: a section laid out as a grid. */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Grid with a fixed number of columns; an incomplete last row is stretched unless
 * {@link #setAutoExpand(boolean)} turns that off.
 */
public class GridLayoutHelper extends LayoutHelper {

    public GridLayoutHelper(int spanCount) {
        this.spanCount = spanCount;
        autoExpand = true;
    }

    /** The item count is always taken from the section's adapter. */
    public GridLayoutHelper(int spanCount, int itemCount) {
        this(spanCount);
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    /** Same gap between columns and between rows. */
    public void setGap(int gap) {
        hGap = gap;
        vGap = gap;
    }
}
