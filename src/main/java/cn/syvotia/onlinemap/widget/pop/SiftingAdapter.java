/*
 * A single-choice list section for a vlayout DelegateAdapter. The selection lives in the
 * SiftingItem objects' checked flags, and checkedItem points at the one currently chosen. Clicking
 * a row unchecks the previous item, checks the clicked one, rebinds every row and then reports the
 * new item to the listener. Binding styles each row from its item's flag, so the flags are the
 * single source of what is shown.
 */
package cn.syvotia.onlinemap.widget.pop;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.ListItemSiftingBinding;
import cn.syvotia.onlinemap.widget.sifting.SiftingItem;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class SiftingAdapter extends DelegateAdapter.Adapter<SiftingAdapter.SiftingViewHolder> {

    private LayoutHelper layoutHelper;
    private List<SiftingItem> list;
    /**
     * Starts as the last item in the list whose flag was already set, or null if none was set.
     * From then on, each click replaces it.
     */
    private SiftingItem checkedItem;

    private SiftingItemCheckedListener listener;

    /**
     * The list is stored by reference, and the checked flags are changed on these same objects.
     * The caller's items therefore reflect each selection.
     */
    public SiftingAdapter(LayoutHelper layoutHelper, List<SiftingItem> list, SiftingItemCheckedListener listener) {
        this.layoutHelper = layoutHelper;
        this.list = list;
        this.listener = listener;
        for (SiftingItem siftingItem : list) {
            if (siftingItem.isChecked()) {
                checkedItem = siftingItem;
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction. DelegateAdapter uses it to lay out this
        // section.
        return layoutHelper;
    }

    @Override
    public SiftingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        return new SiftingViewHolder(ListItemSiftingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SiftingViewHolder holder, int position) {
        SiftingItem siftingItem = list.get(position);

        // Both branches set the icon, color and typeface, because a recycled holder may still
        // carry the other state from a previous row.
        if (siftingItem.isChecked()) {
            holder.binding.ivIcon.setVisibility(View.VISIBLE);
            holder.binding.tvLabel.setTextColor(holder.itemView.getResources().getColor(R.color.cl_3385ff));
            holder.binding.tvLabel.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.binding.ivIcon.setVisibility(View.GONE);
            holder.binding.tvLabel.setTextColor(holder.itemView.getResources().getColor(R.color.cl_393939));
            holder.binding.tvLabel.setTypeface(Typeface.DEFAULT);
        }

        // A null or empty label shows an empty text, so a recycled row never keeps an old label.
        if (!TextUtils.isEmpty(siftingItem.getLabel())) {
            holder.binding.tvLabel.setText(siftingItem.getLabel());
        } else {
            holder.binding.tvLabel.setText("");
        }

        // A new listener is set on every bind and captures that row's item. Because of this, the
        // click always acts on the item currently shown.
        holder.itemView.setOnClickListener(view -> {
            // Null when nothing was checked yet. If the clicked row is already the checked one, it
            // is unchecked and then checked again, and the listener still fires.
            if (checkedItem != null) {
                checkedItem.setChecked(false);
            }
            siftingItem.setChecked(true);
            checkedItem = siftingItem;
            // A full refresh is needed because two rows change: the old selection and the new one.
            // The listener receives the item after its flag is already set.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSiftingChecked(checkedItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the binding so that onBindViewHolder can reach the row's views directly.
     */
    public class SiftingViewHolder extends RecyclerView.ViewHolder {
        private ListItemSiftingBinding binding;

        public SiftingViewHolder(ListItemSiftingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface SiftingItemCheckedListener {
        /**
         * 筛选项选中事件
         *
         * @param item
         */
        void onSiftingChecked(SiftingItem item);
    }

}
