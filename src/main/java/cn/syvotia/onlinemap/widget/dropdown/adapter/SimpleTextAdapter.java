package cn.syvotia.onlinemap.widget.dropdown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.syvotia.onlinemap.databinding.LvItemFilterBinding;
import cn.syvotia.onlinemap.widget.dropdown.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text-only adapter of the filter lists; subclasses say what text an item shows and may style
 * each new row.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {
    /**
     * Keeps its own copy, so changes to the caller's list reach the adapter only through setList.
     */
    private final List<T> list = new ArrayList<>();
    private final LayoutInflater inflater;

    /**
     * @param list the first items; null starts empty
     */
    public SimpleTextAdapter(List<T> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        // notifyDataSetChanged already runs here, during construction.
        setList(list);
    }

    /**
     * Replaces the items with a copy of list; null empties the adapter.
     */
    public void setList(List<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        // Replacing the list always notifies, even when both the old and new lists are empty.
        notifyDataSetChanged();
    }

    public abstract String provideText(T item);

    /**
     * Called once for every newly inflated row.
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids do not stay with items across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows must be FilterCheckedTextView, the root type of the row layout.
        FilterCheckedTextView textView = (FilterCheckedTextView) convertView;
        if (textView == null) {
            textView = LvItemFilterBinding.inflate(inflater, parent, false).tvItemFilter;
            // Styling runs only on new rows and is not repeated when a row is reused.
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)));
        return textView;
    }
}
