/*
 * A ListView that is its own click listener: it keeps at most one row checked and, on a click,
 * hands the adapter's item at that position to the filter listener when one is set. The adapter
 * must be given through adapter() before setList or any click.
 */
package cn.syvotia.onlinemap.widget.dropdown.typeview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.syvotia.onlinemap.widget.dropdown.adapter.SimpleTextAdapter;
import cn.syvotia.onlinemap.widget.dropdown.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * Single-choice filter list.
 */
public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> adapter;
    private OnFilterItemClickListener<T> onItemClickListener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // Null removes the ListView's built-in row divider.
        setDivider(null);
        setOnItemClickListener(this);
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * @param checkedPosition the row to check, or -1 for none
     */
    public void setList(List<T> list, int checkedPosition) {
        adapter.setList(list);
        // Clearing choices drops a row left checked from the previous list before checkedPosition,
        // e.g. 3, is applied.
        clearChoices();
        if (checkedPosition != -1) {
            setItemChecked(checkedPosition, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapter.getItem(position));
        }
    }
}
