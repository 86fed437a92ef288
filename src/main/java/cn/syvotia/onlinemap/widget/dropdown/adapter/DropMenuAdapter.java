/*
 * Supplies a dropdown filter menu. It gives one title per entry, a fixed bottom margin, and a view
 * for each menu position. getView sends every position to the two-column builder, which creates a
 * DoubleListView of SiftingItem labels and keeps it in a field. That view starts without data, and
 * updateListData later fills its left or right column. Because only the latest built view is kept,
 * updateListData does nothing before getView runs and affects only the most recently built menu
 * view. Picks in either column are forwarded to OnFilterDoneListener together with the menu's
 * title.
 */
package cn.syvotia.onlinemap.widget.dropdown.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.utils.SizeUtils;
import cn.syvotia.onlinemap.widget.dropdown.interfaces.OnFilterDoneListener;
import cn.syvotia.onlinemap.widget.dropdown.typeview.DoubleListView;
import cn.syvotia.onlinemap.widget.dropdown.typeview.SingleListView;
import cn.syvotia.onlinemap.widget.dropdown.view.FilterCheckedTextView;
import cn.syvotia.onlinemap.widget.sifting.SiftingItem;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements FilterMenuAdapter {
    private String[] titles;
    private final Context mContext;
    private OnFilterDoneListener onFilterDoneListener;
    private DoubleListView<SiftingItem, SiftingItem> doubleListView;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Every menu uses the same 6dp margin, converted to pixels for the current screen density.
        return SizeUtils.dp2px(6);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Every position is routed to the two-column address view.
        return createAddressView(position);
    }

    private View createRecommendView(int position) {
        return createSingleListView(position);
    }

    private View createAddressView(int position) {
        return createDoubleListView(position);
    }

    /**
     * Builds a one-column variant that shows each item's label. A click reports this menu's
     * position, its title and the picked item.
     */
    private View createSingleListView(final int position) {
        SingleListView<SiftingItem> singleListView = new SingleListView<SiftingItem>(mContext)
                .adapter(new SimpleTextAdapter<SiftingItem>(null, mContext) {
                    @Override
                    public String provideText(SiftingItem item) {
                        return item.getLabel();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        final int dp15 = SizeUtils.dp2px(15);
                        checkedTextView.setPadding(dp15, dp15, 0, dp15);
                    }
                }).onItemClick(item -> {
                    if (onFilterDoneListener != null) {
                        onFilterDoneListener.onFilterDone(position, titles[position], item);
                    }
                });
        // Starts empty, with selection -1 so that no row is checked until data is supplied.
        singleListView.setList(new ArrayList<>(), -1);
        return singleListView;
    }

    /**
     * Builds the two-column view and stores it in doubleListView for updateListData. Each call
     * replaces the previously stored view.
     */
    private View createDoubleListView(final int position) {
        doubleListView = new DoubleListView<SiftingItem, SiftingItem>(mContext)
                .leftAdapter(new SimpleTextAdapter<SiftingItem>(null, mContext) {
                    @Override
                    public String provideText(SiftingItem item) {
                        return item.getLabel();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // The left column is indented 32dp, deeper than the right column's 24dp.
                        checkedTextView.setPadding(SizeUtils.dp2px(32), SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<SiftingItem>(null, mContext) {
                    @Override
                    public String provideText(SiftingItem item) {
                        return item.getLabel();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(SizeUtils.dp2px(24), SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10));
                        // The right column rows get a white background, in contrast to the left
                        // column's tinted background set below.
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onLeftItemClickListener((leftItem, leftPosition) -> {
                    if (onFilterDoneListener != null) {
                        // A left-column pick is reported with this menu's position and the chosen
                        // left item.
                        onFilterDoneListener.onFilterDone(position, titles[position], leftItem);
                    }
                    return null;
                })
                .onRightItemClickListener((leftItem, rightItem) -> {
                    if (onFilterDoneListener != null) {
                        // A right-column pick is reported with filter index 1 whatever the menu
                        // position, together with this menu's title and the chosen right item.
                        onFilterDoneListener.onFilterDone(1, titles[position], rightItem);
                    }
                });
        // 改变左侧背景色
        doubleListView.getLeftListView().setBackgroundColor(mContext.getResources().getColor(R.color.cl_fafafa));
        return doubleListView;
    }

    /**
     * listIndex 0 fills the left column and any other value fills the right. selection is passed
     * through to mark the initially checked row.
     */
    public void updateListData(int listIndex, List<SiftingItem> data, int selection) {
        if (doubleListView != null) {
            if (listIndex == 0) {
                doubleListView.setLeftList(data, selection);
            } else {
                doubleListView.setRightList(data, selection);
            }
        }
    }
}
