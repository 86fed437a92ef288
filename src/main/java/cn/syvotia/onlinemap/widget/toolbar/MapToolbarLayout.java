/*
 * Map toolbar with seven buttons that all share this view's onClick. onClick turns the tapped
 * button into a MapToolbarType, keeps it in type, and passes it with the view to an optional
 * OnBarItemClickListener. Only the direction button toggles: tapping it while type is DIRECTION
 * gives NONE. Its checked state is redrawn on every tap, so tapping any other button unchecks it.
 * resetView clears that state from outside.
 */
package cn.syvotia.onlinemap.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import cn.syvotia.onlinemap.databinding.WidgetMapToolbarBinding;

public class MapToolbarLayout extends LinearLayout implements View.OnClickListener {

    protected WidgetMapToolbarBinding binding;
    private OnBarItemClickListener listener;

    /**
     * Last selection; it is null before the first tap and after resetView.
     */
    private MapToolbarType type;

    protected LinearLayout[] llItems;
    protected ImageView[] ivIcons;
    protected TextView[] tvTexts;
    protected View[] vLines;

    public enum MapToolbarType {
        LAYER, // 图层选择
        TOOLS, // 工具条
        DIRECTION, // 方向指示
        MEASURE, // 量测面板
        PLOT, // 标绘面板
        MESSAGE_REPORT, // 消息
        /**
         * NONE is produced only by a second tap on the direction button.
         */
        SETTING, NONE // 设置
    }

    public MapToolbarLayout( Context context) {
        this(context, null);
    }

    public MapToolbarLayout( Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapToolbarLayout( Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MapToolbarLayout( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = WidgetMapToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    private void initView() {
        llItems = new LinearLayout[1];
        ivIcons = new ImageView[2];
        tvTexts = new TextView[1];
        vLines = new View[1];

        // Registering this on each button routes all seven taps through onClick.
        binding.toolbarLayer.setOnClickListener(this);
        binding.toolbarTools.setOnClickListener(this);
        binding.toolbarDirection.setOnClickListener(this);
        binding.toolbarMeasure.setOnClickListener(this);
        binding.toolbarPlot.setOnClickListener(this);
        binding.toolbarMessageReport.setOnClickListener(this);
        binding.toolbarSetting.setOnClickListener(this);
    }

    public void setListener(OnBarItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLayer) {
            type = MapToolbarType.LAYER;
        }
        else if (view == binding.toolbarTools) {
            type = MapToolbarType.TOOLS;
        }
        else if (view == binding.toolbarDirection) {
            // Trace: from null, a tap gives DIRECTION and checks the button, and a second tap
            // gives NONE and unchecks it. Tapping LAYER and then direction again gives DIRECTION.
            if (type == MapToolbarType.DIRECTION) {
                type = MapToolbarType.NONE;
            }
            else {
                type = MapToolbarType.DIRECTION;
            }
        }
        else if (view == binding.toolbarMeasure) {
            type = MapToolbarType.MEASURE;
        }
        else if (view == binding.toolbarPlot) {
            type = MapToolbarType.PLOT;
        }
        else if (view == binding.toolbarMessageReport) {
            type = MapToolbarType.MESSAGE_REPORT;
        }
        else {
            type = MapToolbarType.SETTING;
        }
        binding.toolbarDirection.setChecked(type == MapToolbarType.DIRECTION);
        // With no listener, a tap still updates type and the direction button.
        if (Objects.nonNull(listener))
            listener.onBarItemClick(type, view);
    }

    /**
     * Unchecks the direction button and clears type, so the next tap on it selects DIRECTION.
     */
    public void resetView() {
        binding.toolbarDirection.setChecked(false);
        type = null;
    }

    public interface OnBarItemClickListener {

        void onBarItemClick(MapToolbarType type, View view);
    }
}
