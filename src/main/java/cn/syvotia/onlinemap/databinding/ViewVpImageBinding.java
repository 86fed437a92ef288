/*
 * Binds view_vp_image, a ConstraintLayout holding a Group, two icon views, a ZoomDragImageView, a
 * title and a loading block that is wrapped in its own ViewLoadingBinding. bind looks up each
 * child in field order. For the loading block it hands the found view to ViewLoadingBinding.bind,
 * so one call produces bindings for both layouts. Any missing view, outer or inner, makes bind
 * throw before a binding is returned.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.imageview.ZoomDragImageView;

public final class ViewVpImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing itself; it refers to other views by ID so their
     * visibility can be set together.
     */
    @NonNull
    public final Group contentView;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final ZoomDragImageView ivImg;

    @NonNull
    public final AppCompatImageView ivShare;

    /**
     * Held as a nested binding rather than a plain View, so its progress bar and text are reached
     * as loadingView.pbLoading and loadingView.tvLoading, and its root through
     * loadingView.getRoot().
     */
    @NonNull
    public final ViewLoadingBinding loadingView;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ViewVpImageBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentView,
            @NonNull AppCompatImageView ivDownload, @NonNull ZoomDragImageView ivImg,
            @NonNull AppCompatImageView ivShare, @NonNull ViewLoadingBinding loadingView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.ivDownload = ivDownload;
        this.ivImg = ivImg;
        this.ivShare = ivShare;
        this.loadingView = loadingView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVpImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVpImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, attachToRoot false keeps the returned view as the layout root.
        // A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.view_vp_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVpImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentView;
            Group contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivImg;
            // The check against ZoomDragImageView happens at this assignment, so any other view
            // class under ivImg throws ClassCastException.
            ZoomDragImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ivShare;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.loadingView;
            // Fetched as a plain View because the type and content checks for this block happen in
            // the nested bind below.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The nested bind casts this view to ConstraintLayout and requires pbLoading and
            // tvLoading beneath it. If either is missing, it throws from there, naming the inner
            // ID, before tvTitle is checked.
            ViewLoadingBinding binding_loadingView = ViewLoadingBinding.bind(loadingView);

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six outer lookups and the nested bind have succeeded. The cast
            // requires the outer root to be a ConstraintLayout.
            return new ViewVpImageBinding((ConstraintLayout) rootView, contentView, ivDownload,
                    ivImg, ivShare, binding_loadingView, tvTitle);
        }
        // id still holds the last outer ID tried. For example, a missing tvTitle gives "Missing
        // required view with ID: cn.syvotia.onlinemap:id/tvTitle", while inner failures never
        // reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
