/*
 * Binds view_loading, whose ConstraintLayout root is exposed as loadingView together with a
 * ProgressBar and a TextView beneath it. Besides the inflate path, ViewVpImageBinding calls bind
 * directly on a view it found inside its own tree. Any view passed to bind must therefore have a
 * ConstraintLayout root that contains pbLoading and tvLoading, whatever layout it came from.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class ViewLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvLoading;

    private ViewLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout loadingView, @NonNull ProgressBar pbLoading,
            @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.pbLoading = pbLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the ConstraintLayout root that bind casts. A non-null
        // parent only affects layout params unless attachToParent also adds the view.
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before the lookups, so a root of the wrong type throws
            // ClassCastException without reaching the missing-ID path.
            ConstraintLayout loadingView = (ConstraintLayout) rootView;

            // The search covers descendants of rootView only, so pbLoading must sit under the root
            // and cannot be the root itself.
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tvLoading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // loadingView is passed as both the root and the exposed field, so the two refer to
            // one object.
            return new ViewLoadingBinding(loadingView, loadingView, pbLoading,
                    tvLoading);
        }
        // When this bind is called from ViewVpImageBinding, the exception comes from here and
        // names the inner ID, for example "Missing required view with ID:
        // cn.syvotia.onlinemap:id/pbLoading".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
