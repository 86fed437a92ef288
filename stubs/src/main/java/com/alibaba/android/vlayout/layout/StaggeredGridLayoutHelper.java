/* Stand-in for vlayout's StaggeredGridLayoutHelper: a section laid out in lanes. */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Lanes laid out as an even grid: each row is as tall as its tallest item.
 */
public class StaggeredGridLayoutHelper extends LayoutHelper {

    public StaggeredGridLayoutHelper(int lanes) {
        spanCount = lanes;
    }
}
