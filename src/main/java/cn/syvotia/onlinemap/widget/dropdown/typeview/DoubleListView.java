/*
 * Hosts two single-choice ListViews inflated from one binding and routes clicks from both through
 * one onItemClick. A left click asks the left listener for that item's right list and replaces the
 * right column with nothing checked. A right click reports the left item checked at that moment
 * together with the clicked right item. Adapters must be supplied through leftAdapter and
 * rightAdapter before any list is set or clicked, because setList and onItemClick call them
 * directly.
 */
package cn.syvotia.onlinemap.widget.dropdown.typeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.syvotia.onlinemap.databinding.MergeFilterListBinding;
import cn.syvotia.onlinemap.widget.dropdown.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * Two single-choice lists side by side: a left click asks for the right list of that item, a
 * right click reports both chosen items.
 */
public class DoubleListView<LEFTD, RIGHTD> extends LinearLayout implements AdapterView.OnItemClickListener {
    private final MergeFilterListBinding binding;
    private SimpleTextAdapter<LEFTD> leftAdapter;
    private SimpleTextAdapter<RIGHTD> rightAdapter;
    private OnLeftItemClickListener<LEFTD, RIGHTD> onLeftItemClickListener;
    private OnRightItemClickListener<LEFTD, RIGHTD> onRightItemClickListener;

    public DoubleListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // The binding inflates into this layout as parent, so lvLeft and lvRight sit side by side
        // in this horizontal LinearLayout.
        binding = MergeFilterListBinding.inflate(LayoutInflater.from(context), this);
        binding.lvLeft.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.lvRight.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Both lists share this listener; onItemClick tells them apart by comparing parent with
        // lvLeft.
        binding.lvLeft.setOnItemClickListener(this);
        binding.lvRight.setOnItemClickListener(this);
    }

    /**
     * Setters return this so a caller can chain adapters and listeners when building the view.
     */
    public DoubleListView<LEFTD, RIGHTD> leftAdapter(SimpleTextAdapter<LEFTD> leftAdapter) {
        this.leftAdapter = leftAdapter;
        binding.lvLeft.setAdapter(leftAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> rightAdapter(SimpleTextAdapter<RIGHTD> rightAdapter) {
        this.rightAdapter = rightAdapter;
        binding.lvRight.setAdapter(rightAdapter);
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onLeftItemClickListener(OnLeftItemClickListener<LEFTD, RIGHTD> listener) {
        this.onLeftItemClickListener = listener;
        return this;
    }

    public DoubleListView<LEFTD, RIGHTD> onRightItemClickListener(OnRightItemClickListener<LEFTD, RIGHTD> listener) {
        this.onRightItemClickListener = listener;
        return this;
    }

    public ListView getLeftListView() {
        return binding.lvLeft;
    }

    /**
     * @param checkedPosition the row to check, or -1 for none
     */
    public void setLeftList(List<LEFTD> list, int checkedPosition) {
        setList(binding.lvLeft, leftAdapter, list, checkedPosition);
    }

    public void setRightList(List<RIGHTD> list, int checkedPosition) {
        setList(binding.lvRight, rightAdapter, list, checkedPosition);
    }

    /**
     * Choices are cleared first because a ListView keeps its checked position across data changes,
     * so a new list would otherwise show the old row checked; setList(view, adapter, items, 2)
     * ends with only row 2 checked.
     */
    private static <T> void setList(ListView listView, SimpleTextAdapter<T> adapter, List<T> list, int checkedPosition) {
        adapter.setList(list);
        listView.clearChoices();
        if (checkedPosition != -1) {
            listView.setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == binding.lvLeft) {
            // A null right list empties the right column until its items are supplied.
            LEFTD leftItem = leftAdapter.getItem(position);
            List<RIGHTD> rightList = onLeftItemClickListener == null ? null : onLeftItemClickListener.provideRightList(leftItem, position);
            // Passing -1 leaves no right row checked, so an earlier right choice does not carry
            // over to the new column.
            setRightList(rightList, -1);
        } else if (onRightItemClickListener != null) {
            // In single-choice mode the ListView checks a clicked row before calling onItemClick,
            // so this reads the left row chosen earlier; INVALID_POSITION, when none is checked,
            // gives a null left item.
            int leftPosition = binding.lvLeft.getCheckedItemPosition();
            LEFTD leftItem = leftPosition == ListView.INVALID_POSITION ? null : leftAdapter.getItem(leftPosition);
            onRightItemClickListener.onRightItemClick(leftItem, rightAdapter.getItem(position));
        }
    }

    public interface OnLeftItemClickListener<LEFTD, RIGHTD> {
        /**
         * @return the items of the right list, or null for none yet
         */
        List<RIGHTD> provideRightList(LEFTD leftItem, int position);
    }

    public interface OnRightItemClickListener<LEFTD, RIGHTD> {
        void onRightItemClick(LEFTD leftItem, RIGHTD rightItem);
    }
}
