/*
 * Binds pop_select_type, a RelativeLayout that contains a LinearLayoutCompat and four
 * AppCompatButtons, and exposes each of them as a typed field. The inflate overloads create the
 * tree and forward its root to bind. bind resolves the five children in a fixed order and only
 * then builds the binding with the root cast to RelativeLayout. If any child is missing, bind
 * throws instead of returning a partly filled binding.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class PopSelectTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnSelectBaidu;

    @NonNull
    public final AppCompatButton btnSelectCancel;

    @NonNull
    public final AppCompatButton btnSelectGaode;

    @NonNull
    public final AppCompatButton btnTx;

    @NonNull
    public final LinearLayoutCompat popLayout;

    private PopSelectTypeBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton btnSelectBaidu, @NonNull AppCompatButton btnSelectCancel,
            @NonNull AppCompatButton btnSelectGaode, @NonNull AppCompatButton btnTx,
            @NonNull LinearLayoutCompat popLayout) {
        this.rootView = rootView;
        this.btnSelectBaidu = btnSelectBaidu;
        this.btnSelectCancel = btnSelectCancel;
        this.btnSelectGaode = btnSelectGaode;
        this.btnTx = btnTx;
        this.popLayout = popLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the RelativeLayout root; attaching happens
        // on the next lines only when requested. Passing attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.pop_select_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectTypeBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before the lookup, so breaking out leaves id naming the
        // view that was absent. The order is the three underscore-named buttons, then btnTx, then
        // pop_layout, and only the first missing one in that order is reported.
        missingId: {
            // IDs here use underscores while the fields use camel case. Only the ID matters for
            // the lookup, so renaming an ID in the layout must be matched on this line.
            id = R.id.btn_select_baidu;
            AppCompatButton btnSelectBaidu = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectBaidu == null) {
                break missingId;
            }

            id = R.id.btn_select_cancel;
            AppCompatButton btnSelectCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCancel == null) {
                break missingId;
            }

            id = R.id.btn_select_gaode;
            AppCompatButton btnSelectGaode = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectGaode == null) {
                break missingId;
            }

            id = R.id.btnTx;
            AppCompatButton btnTx = ViewBindings.findChildViewById(rootView, id);
            if (btnTx == null) {
                break missingId;
            }

            id = R.id.pop_layout;
            // popLayout is searched from the root like the buttons, so the lookups do not depend
            // on whether the buttons sit inside popLayout or beside it.
            LinearLayoutCompat popLayout = ViewBindings.findChildViewById(rootView, id);
            if (popLayout == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast requires the layout root to be
            // a RelativeLayout and throws ClassCastException otherwise.
            return new PopSelectTypeBinding((RelativeLayout) rootView, btnSelectBaidu,
                    btnSelectCancel, btnSelectGaode, btnTx, popLayout);
        }
        // If pop_layout were the first missing view, the message would be "Missing required view
        // with ID: cn.syvotia.onlinemap:id/pop_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
