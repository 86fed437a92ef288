/*
 * Binds merge_filter_list by inflating its two ListViews straight into a caller-supplied parent
 * rather than under a root of their own. Because of that, inflate requires a parent, and bind is
 * given that parent, so getRoot returns the caller's container. No parentless inflate overload
 * exists.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

import java.util.Objects;

public final class MergeFilterListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ListView lvLeft;

    @NonNull
    public final ListView lvRight;

    private MergeFilterListBinding(@NonNull View rootView, @NonNull ListView lvLeft,
            @NonNull ListView lvRight) {
        this.rootView = rootView;
        this.lvLeft = lvLeft;
        this.lvRight = lvRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MergeFilterListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflating. A null parent throws NullPointerException with the message
        // "parent" instead of failing inside the inflater.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, the two-argument inflate attaches the inflated views to parent.
        // Its return value is the parent and is not needed here.
        inflater.inflate(R.layout.merge_filter_list, parent);
        // Binding the parent means lvLeft and lvRight are searched among all of the parent's
        // descendants, including any views it held before this call.
        return bind(parent);
    }

    @NonNull
    public static MergeFilterListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lvLeft;
            ListView lvLeft = ViewBindings.findChildViewById(rootView, id);
            if (lvLeft == null) {
                break missingId;
            }

            id = R.id.lvRight;
            ListView lvRight = ViewBindings.findChildViewById(rootView, id);
            if (lvRight == null) {
                break missingId;
            }

            // No cast is applied to the root, since it is the caller's container and may be any
            // View.
            return new MergeFilterListBinding(rootView, lvLeft, lvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
