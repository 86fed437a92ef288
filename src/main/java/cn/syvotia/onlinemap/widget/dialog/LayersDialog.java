/*
 * A right-edge side panel turns taps on three layer views into LayerType events for a listener,
 * and remembers which toggle layers are on. onCreate sets up the window, then inflates the layout
 * and wires the clicks. onClick flips the tapped type in checkedTypes and reports the new state.
 * uncheck lets outside code clear a layer so that its next tap reports it as checked again.
 */
package cn.syvotia.onlinemap.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.Set;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.DialogLayersBinding;
import cn.syvotia.onlinemap.utils.ScreenUtils;

/**
 * Side panel anchored to the right edge, half the screen wide and full height; each tap reports
 * one layer type to the listener, checked or unchecked.
 */
public class LayersDialog extends Dialog implements View.OnClickListener {

    /**
     * 日志标识
     */
    private static final String TAG = "LayersDialog";

    //vb
    private DialogLayersBinding binding;

    //监听器
    private OnLayerCheckedListener listener;

    //已选中的图层
    private final Set<LayerType> checkedTypes = EnumSet.noneOf(LayerType.class);

    public LayersDialog(@NonNull Context context) {
        // AnimRight is passed as the dialog theme, and onCreate also applies it as the window
        // animation.
        super(context, R.style.AnimRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call comes before setContentView, because the framework requires window features to
        // be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.RIGHT);
            // Clearing the window background and making the decor view transparent leaves only the
            // layout's own background visible.
            window.setBackgroundDrawable(null);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AnimRight);
        }
        binding = DialogLayersBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The width is half the screen, truncated to an int, and the height fills the screen; for
        // example, 1080 px wide gives 540.
        getWindow().setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.5), ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        binding.vRedTouristMap.setOnClickListener(this);
        binding.ivHistoryImg.setOnClickListener(this);
        binding.ivMapProducts.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click from any view other than the three gets NONE, which is then toggled and reported
        // like a layer.
        LayerType type = LayerType.NONE;
        if (view == binding.vRedTouristMap) {
            type = LayerType.RED_TOURIST_MAP;
        } else if (view == binding.ivHistoryImg) {
            type = LayerType.HISTORY_IMG;
        } else if (view == binding.ivMapProducts) {
            type = LayerType.MAP_PRODUCTS;
        }

        // The checked state changes only while a listener is set, so taps made before setListener
        // leave checkedTypes untouched.
        if (listener != null) {
            // 图层再点一次即取消；地图产品是一个页面，每次都是打开
            boolean checked = !checkedTypes.remove(type);
            if (checked && type != LayerType.MAP_PRODUCTS) checkedTypes.add(type);
            listener.onLayerChecked(type, checked);
        }

    }

    /**
     * 取消图层的选中（图层在别处关闭时）
     */
    public void uncheck(LayerType type) {
        // After this call, the next tap on that type reports checked = true.
        checkedTypes.remove(type);
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setListener(OnLayerCheckedListener listener) {
        this.listener = listener;
    }

    //回调
    public interface OnLayerCheckedListener {
        void onLayerChecked(LayerType type, boolean checked);
    }

    //类型
    public enum LayerType {
        HISTORY_IMG,
        MAP_PRODUCTS,
        RED_TOURIST_MAP,
        NONE
    }

}
