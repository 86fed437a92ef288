/*
 * Shows one equally weighted, clickable label per non-empty group of filter items in a horizontal
 * row, each label starting with its group's first item label. refreshData swaps in new groups and
 * rebuilds the labels, and a label click finds its group through the view id and opens a
 * SiftingListPopWindow over that group. Choosing an item writes its label onto the clicked label
 * and calls the SiftingChangeListener, which is not told which group or item changed.
 */
package cn.syvotia.onlinemap.widget.sifting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.pop.SiftingListPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选控件
 */
public class SiftingWidget extends LinearLayout implements View.OnClickListener {

    /**
     * Groups in label order; the same indexes become view ids, so refreshItems and onClick rely on
     * this list staying aligned with the built labels.
     */
    private List<List<SiftingItem>> siftings = new ArrayList<>();

    // Base id for the label views; a label's id minus this gives its group index
    private final int LABEL_ID = 1024;

    private SiftingChangeListener listener;

    public SiftingWidget(Context context) {
        this(context, null);
    }

    public SiftingWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiftingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SiftingWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setListener(SiftingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Runs from the constructor while siftings is still empty, so no labels appear until
     * refreshData. An empty group is skipped but keeps its index, so groups [A, empty, C] give
     * label ids 1024 and 1026.
     */
    private void initView() {
        this.setOrientation(HORIZONTAL);
        removeAllViews();

        for (int i = 0; i < siftings.size(); i++) {
            List<SiftingItem> items = siftings.get(i);
            if (items.isEmpty()) continue;
            TextView textView = createLabelView(items.get(0).getLabel());
            textView.setId(LABEL_ID + i);
            textView.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(textView, params);
        }
    }

    private TextView createLabelView(String label) {
        TextView textView = new TextView(getContext());
        setBackgroundResource(R.color.white);
        textView.setGravity(Gravity.CENTER);
        textView.setText(label);
        textView.setTextColor(getResources().getColor(R.color.cl_202020));
        textView.setTextSize(14);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getContext().getDrawable(R.mipmap.ic_arrow_down), null);
        return textView;
    }

    /**
     * An empty argument returns early and leaves the current groups and labels in place.
     */
    public void refreshData(List<List<SiftingItem>> siftings) {
        if (siftings.isEmpty()) return;
        this.siftings.clear();
        this.siftings.addAll(siftings);

        initView();
    }

    /**
     * Changes only the stored list, not the label text; the new items appear the next time that
     * label is clicked. Out-of-range indexes are ignored.
     */
    public void refreshItems(int index, List<SiftingItem> items) {
        if (index < 0 || index >= siftings.size()) return;
        siftings.get(index).clear();
        siftings.get(index).addAll(items);
    }

    @Override
    public void onClick(View view) {
        // Reverses the id scheme from initView, e.g. id 1026 gives group 2.
        int pos = view.getId() - LABEL_ID;
        List<SiftingItem> items = siftings.get(pos);

        new SiftingListPopWindow(getContext(), items, siftingItem -> {
            ((TextView) view).setText(siftingItem.getLabel());
            if (listener != null) listener.siftingChange();
        }).showAsDropDown(view);
    }

    public interface SiftingChangeListener {
        void siftingChange();
    }
}
