/*
 * Binds pop_tools, a ConstraintLayout holding two TextViews, so a caller gets typed references to
 * both without its own lookups. Each inflate overload ends in bind, which checks that both views
 * exist before building the binding around the cast root.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class PopToolsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMultiScreen;

    @NonNull
    public final TextView tvRollerShutter;

    private PopToolsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMultiScreen,
            @NonNull TextView tvRollerShutter) {
        this.rootView = rootView;
        this.tvMultiScreen = tvMultiScreen;
        this.tvRollerShutter = tvRollerShutter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the ConstraintLayout root, which bind needs. The
        // parent, when given, only supplies layout params unless attachToParent also adds the view
        // to it.
        View root = inflater.inflate(R.layout.pop_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopToolsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the failure path knows which ID was missing.
        // tvMultiScreen is checked first, so it is the one reported when both are absent.
        missingId: {
            id = R.id.tvMultiScreen;
            TextView tvMultiScreen = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiScreen == null) {
                break missingId;
            }

            id = R.id.tvRollerShutter;
            TextView tvRollerShutter = ViewBindings.findChildViewById(rootView, id);
            if (tvRollerShutter == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException if bind is handed a tree with
            // a different root type.
            return new PopToolsBinding((ConstraintLayout) rootView, tvMultiScreen, tvRollerShutter);
        }
        // For a missing tvRollerShutter, the message is "Missing required view with ID:
        // cn.syvotia.onlinemap:id/tvRollerShutter".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
