/*
 * Binds lv_item_filter, a layout made of a single FilterCheckedTextView, so bind has no child
 * lookups to do. bind casts the root view and stores that one object both as the root and as
 * tvItemFilter.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.dropdown.view.FilterCheckedTextView;

import java.util.Objects;

public final class LvItemFilterBinding implements ViewBinding {
    @NonNull
    private final FilterCheckedTextView rootView;

    @NonNull
    public final FilterCheckedTextView tvItemFilter;

    private LvItemFilterBinding(@NonNull FilterCheckedTextView rootView,
            @NonNull FilterCheckedTextView tvItemFilter) {
        this.rootView = rootView;
        this.tvItemFilter = tvItemFilter;
    }

    @Override
    @NonNull
    public FilterCheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LvItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvItemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lv_item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvItemFilterBinding bind(@NonNull View rootView) {
        // With no lookups that could fail, this is the only check on the input. A null rootView
        // throws NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");

        // The cast throws ClassCastException if the view passed in, or the root of the layout, is
        // any other type.
        FilterCheckedTextView tvItemFilter = (FilterCheckedTextView) rootView;

        // Both fields refer to the same view, so anything set through tvItemFilter is also what
        // getRoot() returns.
        return new LvItemFilterBinding(tvItemFilter, tvItemFilter);
    }
}
