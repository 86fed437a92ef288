package cn.syvotia.onlinemap.widget.dropdown.interfaces;

import cn.syvotia.onlinemap.widget.sifting.SiftingItem;

/**
 * @property filterIndex 0为左侧第一个筛选选项，以此类推
 * @property item 选中项
 */
public interface OnFilterDoneListener {
    /**
     * Called when an item is chosen in a filter menu; the title is the menu's title.
     */
    void onFilterDone(int filterIndex, String title, SiftingItem item);
}
