package cn.syvotia.onlinemap.widget.dropdown.interfaces;

/**
 * Callback for a click on one item of a filter list.
 */
public interface OnFilterItemClickListener<DATA> {

    /**
     * @param item 点击 item 的数据
     */
    void onItemClick(DATA item);
}
