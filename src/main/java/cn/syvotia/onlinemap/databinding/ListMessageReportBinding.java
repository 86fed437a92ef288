/*
 * Binds the list_message_report layout, a ConstraintLayout holding two image views and seven text
 * views, so a list item can be filled through typed fields instead of repeated findViewById calls.
 * The inflate overloads create the view tree and hand its root to bind. bind resolves all nine
 * children in a fixed order and passes them to the private constructor together with the cast
 * root. A binding is only produced when every child is present; otherwise bind throws before any
 * object is built.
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

public final class ListMessageReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivReportHeader;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReportContent;

    @NonNull
    public final TextView tvReportName;

    @NonNull
    public final TextView tvReportTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ListMessageReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeader,
            @NonNull ImageView ivReportHeader, @NonNull TextView tvContent, @NonNull TextView tvName,
            @NonNull TextView tvReportContent, @NonNull TextView tvReportName, @NonNull TextView tvReportTime,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.ivReportHeader = ivReportHeader;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvReportContent = tvReportContent;
        this.tvReportName = tvReportName;
        this.tvReportTime = tvReportTime;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListMessageReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListMessageReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout root itself rather than
        // the parent. The parent is still passed so the root gets layout params generated for that
        // parent type, and it is added by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.list_message_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListMessageReportBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup updates id before searching, so a break out of this block leaves id naming
        // exactly the view that was not found. Lookups run in the order of the fields, so when
        // several views are missing only the first in that order is reported.
        missingId: {
            id = R.id.ivHeader;
            // ViewBindings.findChildViewById searches the descendants of rootView rather than
            // rootView itself. Its generic result is cast to the declared type at this assignment,
            // so a view of another class under this ID throws ClassCastException instead of taking
            // the missing-view path.
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.ivReportHeader;
            ImageView ivReportHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivReportHeader == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReportContent;
            TextView tvReportContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReportContent == null) {
                break missingId;
            }

            id = R.id.tvReportName;
            TextView tvReportName = ViewBindings.findChildViewById(rootView, id);
            if (tvReportName == null) {
                break missingId;
            }

            id = R.id.tvReportTime;
            TextView tvReportTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReportTime == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded. The cast still requires the layout
            // root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new ListMessageReportBinding((ConstraintLayout) rootView, ivHeader, ivReportHeader, tvContent,
                    tvName, tvReportContent, tvReportName, tvReportTime, tvTime, tvTitle);
        }
        // getResourceName turns the numeric ID into its full name. For example, if tvReportTime is
        // the first missing view, the exception message is "Missing required view with ID:
        // cn.syvotia.onlinemap:id/tvReportTime".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
