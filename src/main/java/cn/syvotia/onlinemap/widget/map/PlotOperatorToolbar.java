/*
 * A five-button operation bar used while plotting. It reports which button was pressed as an
 * OperatorAction to a single listener set through setListener. All five buttons share one onClick,
 * which tells them apart by comparing the clicked view against the binding fields.
 * setBackgroundStyle swaps the button backgrounds between two drawable sets, depending on the base
 * map type. Clicks are ignored until a listener is set.
 */
package cn.syvotia.onlinemap.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.bean.MapType;
import cn.syvotia.onlinemap.databinding.WidgetPlotOperatorBinding;

public class PlotOperatorToolbar extends LinearLayout implements View.OnClickListener {
    private WidgetPlotOperatorBinding binding;
    private PlotOperatorListener listener;

    public PlotOperatorToolbar(Context context) {
        this(context, null);
    }

    public PlotOperatorToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlotOperatorToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlotOperatorToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout and
        // no separate addView is needed.
        binding = WidgetPlotOperatorBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Every button routes to the same onClick. The action is worked out there from the view's
        // identity, not from a separate listener per button.
        binding.tvBackSpace.setOnClickListener(this::onClick);

        binding.tvDelete.setOnClickListener(this::onClick);

        binding.tvClear.setOnClickListener(this::onClick);

        binding.tvComplete.setOnClickListener(this::onClick);

        binding.tvExit.setOnClickListener(this::onClick);
    }

    public void setListener(PlotOperatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, the click is dropped before any mapping is done, so nothing
        // observable happens.
        if (listener == null) {
            return;
        }
        //默认为退出
        OperatorAction operatorAction = OperatorAction.EXIT;
        // The match is by reference against the binding fields. tvExit has no branch of its own
        // and produces EXIT through the default, as does any other view that reaches this method.
        if (view == binding.tvBackSpace) {
            operatorAction = OperatorAction.BACK_SPACE;
        } else if (view == binding.tvDelete) {
            operatorAction = OperatorAction.DELETE;
        } else if (view == binding.tvClear) {
            operatorAction = OperatorAction.CLEAR;
        } else if (view == binding.tvComplete) {
            operatorAction = OperatorAction.COMPLETE;
        }

        listener.onPlotOperator(operatorAction);
    }

    /**
     * 根据底图类型设置按钮背景样式
     *
     * @param mapType
     */
    public void setBackgroundStyle(MapType mapType) {
        // Only IMG selects the half-alpha set. VEC, null or any other value gets the electron set.
        // Each branch sets all five buttons, so switching back and forth leaves no background from
        // the previous style behind.
        if (mapType == MapType.IMG) {
            // In both branches, tvBackSpace and tvExit get the left and right selector variants.
            // tvClear, tvComplete and tvDelete share a single middle drawable resource.
            binding.tvBackSpace.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.btn_left_selector));

            binding.tvClear.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.item_selector_half_alpha));

            binding.tvComplete.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.item_selector_half_alpha));

            binding.tvDelete.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.item_selector_half_alpha));

            binding.tvExit.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.btn_right_selector));
        } else {
            binding.tvBackSpace.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.btn_left_selector_electron));

            binding.tvClear.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.item_selector_half_electron));

            binding.tvComplete.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.item_selector_half_electron));

            binding.tvDelete.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.item_selector_half_electron));

            binding.tvExit.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.btn_right_selector_electron));
        }
    }

    /**
     * Implemented by the screen that owns the toolbar. It is called once per button click, with
     * the action resolved in onClick.
     */
    public interface PlotOperatorListener {
        /**
         * 绘制操作
         *
         * @param operatorAction
         */
        void onPlotOperator(OperatorAction operatorAction);
    }

    /**
     * Each action carries a fixed string that getValue returns. onClick hands the enum constant
     * itself to the listener, and a caller that needs the string reads it from there.
     */
    public enum OperatorAction {
        BACK_SPACE("backSpace"),
        DELETE("delete"),
        CLEAR("clear"),
        COMPLETE("complete"),
        EXIT("exit");

        private String value;

        OperatorAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
