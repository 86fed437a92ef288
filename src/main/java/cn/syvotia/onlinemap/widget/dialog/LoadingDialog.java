package cn.syvotia.onlinemap.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;

import cn.syvotia.onlinemap.databinding.DialogLoadingBinding;

/**
 * Blocking "loading" dialog: a spinner and a tip text.
 */
public class LoadingDialog extends Dialog {
    private final DialogLoadingBinding binding;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // This must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // The transparent window lets only the layout's own background show around the
            // spinner.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the dialog, or updates its tip when it is already showing.
     */
    public void showLoading(String tip) {
        // The tip is set before show, so the first frame already carries the new text.
        binding.tvLoadingTip.setText(tip);
        if (!isShowing()) {
            show();
        }
    }
}
