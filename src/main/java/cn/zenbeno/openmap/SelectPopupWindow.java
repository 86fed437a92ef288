/*
 * Popup that lets the user pick a map app from up to three buttons plus a cancel button. The
 * constructor inflates the layout, makes visible only the buttons whose flags are true, and then
 * sets size, focus, animation and a translucent background. Each button click goes to the supplied
 * listener and then closes the window. A tap released above the content area also closes it.
 */
package cn.zenbeno.openmap;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.PopSelectTypeBinding;

public class SelectPopupWindow extends PopupWindow implements View.OnClickListener {

    private PopSelectTypeBinding binding;
    private OnPopWindowClickListener listener;

    public SelectPopupWindow(Context context, OnPopWindowClickListener listener,
                             boolean gaode, boolean baidu, boolean tx) {
        initView(context, listener, gaode, baidu, tx);
    }

    private void initView(Context context, OnPopWindowClickListener listener, boolean gaode, boolean baidu, boolean tx) {
        this.listener = listener;

        // binding is created inside initSelectButtons, so this call must come before
        // setContentView, or binding.getRoot() would be null. The flags are passed as baidu,
        // gaode, tx to match that method's order, which differs from the constructor's.
        initSelectButtons(context, baidu, gaode, tx);
        setContentView(binding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A focusable popup takes focus from the window below it, so key events such as back go to
        // the popup.
        setFocusable(true);
        // 设置窗体的动画类型
        setAnimationStyle(R.style.dialog_style);

        // 实例化一个背景颜色为半透明的 ColorDrawable类对象
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 点击弹出布局上方的区域时关闭
        binding.getRoot().setOnTouchListener((view, motionEvent) -> {
                    // A touch counts as outside the content when its y, in the root's coordinates,
                    // lies above popLayout's top edge. For example, with the top at 800, a release
                    // at y 300 dismisses, while one at 900 does not. Only ACTION_UP is checked, so
                    // a drag takes effect on release.
                    int height = binding.popLayout.getTop();
                    int y = (int) motionEvent.getY();
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Every touch that reaches the root is consumed, including those below the
                    // content top that do not dismiss.
                    return true;
                }
        );
    }


    /**
     * 初始化地图应用选择按钮
     */
    private void initSelectButtons(Context context, boolean baidu, boolean gaode, boolean tx) {
        binding = PopSelectTypeBinding.inflate(LayoutInflater.from(context));

        // A false flag leaves that button with the visibility the layout gives it and without a
        // click listener.
        if (baidu) {
            binding.btnSelectBaidu.setVisibility(View.VISIBLE);
            binding.btnSelectBaidu.setOnClickListener(this);
        }
        if (gaode) {
            binding.btnSelectGaode.setVisibility(View.VISIBLE);
            binding.btnSelectGaode.setOnClickListener(this);
        }
        if (tx) {
            binding.btnTx.setVisibility(View.VISIBLE);
            binding.btnTx.setOnClickListener(this);
        }
        // Cancel always gets this listener, so it also reaches onPopWindowClick; the listener
        // tells the choices apart by the view it receives.
        binding.btnSelectCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //点击按钮后的操作
        listener.onPopWindowClick(v);
        // The window closes after every click, cancel included, once the listener has returned.
        dismiss();
    }

    public interface OnPopWindowClickListener {
        void onPopWindowClick(View view);
    }

}
