/*
 * A small popup with two tool entries. A click is translated into a position and passed to the
 * listener, after which the popup closes. When isMeasure is true, both entries lose their icons
 * and show calculation labels instead: ground-clamped and spatial.
 */
package cn.syvotia.onlinemap.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.syvotia.onlinemap.databinding.PopToolsBinding;

public class ToolsPopupWindow extends PopupWindow implements View.OnClickListener {

    private boolean isMeasure;

    public interface ToolItemClickListener{
        void onToolClick(int position);
    }

    private PopToolsBinding binding;
    private ToolItemClickListener listener;

    public ToolsPopupWindow(Context context, ToolItemClickListener listener, boolean isMeasure) {
        super(context);

        this.listener = listener;
        // This must be assigned before initView, which reads it to decide the labels.
        this.isMeasure = isMeasure;

        initView(context);

        initListener();
    }

    private void initView(Context context) {
        binding = PopToolsBinding.inflate(LayoutInflater.from(context));

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot());
        setFocusable(true);
        setBackgroundDrawable(null);

        if (isMeasure) {
            // Passing null for all four sides removes the entry's icons, leaving only the text.
            binding.tvMultiScreen.setCompoundDrawables(null, null, null, null);
            binding.tvMultiScreen.setText("贴地计算");

            binding.tvRollerShutter.setCompoundDrawables(null, null, null, null);
            binding.tvRollerShutter.setText("空间计算");
        }
    }

    private void initListener() {
        binding.tvMultiScreen.setOnClickListener(this);
        binding.tvRollerShutter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tvMultiScreen maps to 0, tvRollerShutter to 1, and any other id to 2. Only the two views
        // above are given this listener here.
        int position = 0;
        if (v.getId() == binding.tvMultiScreen.getId()) {
            position = 0;
        } else if (v.getId() == binding.tvRollerShutter.getId()) {
            position = 1;
        } else {
            position = 2;
        }

        //通知外部点击了item
        if (listener != null) {
            // The listener runs before dismiss, so the popup is still showing during the callback.
            listener.onToolClick(position);
        }

        //关闭
        dismiss();
    }

}
