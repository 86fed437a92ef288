/*
 * Binds view_empty, whose ConstraintLayout root is exposed twice, as the private root and as
 * clEmptyView, together with an image and a text view found beneath it. The inflate overloads
 * produce the tree, and bind casts the root and then resolves the two children. If either child is
 * absent, bind throws.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class ViewEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEmptyView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmpty;

    private ViewEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmptyView,
            @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.clEmptyView = clEmptyView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root rather than the parent.
        // Setting attachToParent without a parent throws at addView.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException ahead of the missing-ID check. clEmptyView is this root object,
            // not a separate child.
            ConstraintLayout clEmptyView = (ConstraintLayout) rootView;
            id = R.id.ivEmpty;
            // Searches only below the root, so ivEmpty must be a descendant of clEmptyView.
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The same object is passed for both root parameters, so getRoot() and clEmptyView are
            // interchangeable.
            return new ViewEmptyBinding(clEmptyView, clEmptyView, ivEmpty, tvEmpty);
        }
        // If tvEmpty is the first missing view, the message is "Missing required view with ID:
        // cn.syvotia.onlinemap:id/tvEmpty".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
