/*
 * Contract a dropdown filter menu uses to get its entry count, titles, bottom margins and views.
 */
package cn.syvotia.onlinemap.widget.dropdown.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface FilterMenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
