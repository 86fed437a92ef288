/* Stand-in for vlayout's LinearLayoutHelper: a section laid out as a vertical list. */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One item per row, with an optional space between rows.
 */
public class LinearLayoutHelper extends LayoutHelper {

    public LinearLayoutHelper() {
    }

    public LinearLayoutHelper(int dividerHeight) {
        vGap = dividerHeight;
    }
}
