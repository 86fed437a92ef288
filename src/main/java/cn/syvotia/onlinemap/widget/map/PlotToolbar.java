/*
 * A mode selector with five buttons: point, line and polygon for plotting, then distance and area
 * for measuring. currentIndex is the one piece of state. Clicks and setMode both set it, then
 * notifyEvent translates the index back into a PlotMode and GeometryType for the listener, and
 * updateViewState highlights the matching button. setMode also shows only the button group for the
 * chosen mode. clampToGround is stored and passed back unchanged with every notification.
 */
package cn.syvotia.onlinemap.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.WidgetPlotToolbarBinding;

public class PlotToolbar extends LinearLayout implements View.OnClickListener {

    private WidgetPlotToolbarBinding binding;
    /**
     * The index into textViews of the selected button, kept between 0 and 4. It starts at 0, which
     * is point plotting.
     */
    private int currentIndex = 0;

    private PlotToolbarListener listener;

    /**
     * Set only by setMode. Clicks do not change it, so every notification repeats the last value
     * given to setMode.
     */
    private boolean clampToGround;

    /**
     * The array order fixes the index meaning used by setMode, notifyEvent and updateViewVisible:
     * 0–2 are plot buttons and 3–4 are measure buttons. Reordering the assignments below would
     * break all three.
     */
    private TextView[] textViews = new TextView[5];

    public PlotToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public PlotToolbar(Context context) {
        this(context, null);
    }

    public PlotToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlotToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private void initView() {
        binding = WidgetPlotToolbarBinding.inflate(LayoutInflater.from(getContext()), this, true);

        textViews[0] = binding.tvPlotPoint;
        textViews[1] = binding.tvPlotLine;
        textViews[2] = binding.tvPlotPolygon;
        textViews[3] = binding.tvMeasureDis;
        textViews[4] = binding.tvMeasureArea;

        // Each button gets the shared handler, which resolves its index by searching this array.
        for (TextView textView : textViews) {
            textView.setOnClickListener(this::onClick);
        }
    }

    public void setListener(PlotToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * 设置模式
     *
     * @param clampToGround
     */
    public void setMode(PlotMode plotMode, GeometryType geometryType, boolean clampToGround) {
        // Stored before notifyEvent so that the callback triggered below reports the new flag.
        this.clampToGround = clampToGround;
        // Within PLOT, LINE gives 1, POLYGON gives 2, and POINT or any other value gives 0. Any
        // non-PLOT mode gives 4 for POLYGON and 3 otherwise. For example, MEASURE with LINE gives
        // 3, and MEASURE with POINT also gives 3.
        if (plotMode == PlotMode.PLOT) {
            currentIndex = 0;
            if (geometryType == GeometryType.LINE) {
                currentIndex = 1;
            } else if (geometryType == GeometryType.POLYGON) {
                currentIndex = 2;
            }
        } else {
            currentIndex = 3;
            if (geometryType == GeometryType.POLYGON) {
                currentIndex = 4;
            }
        }

        // setMode notifies the listener just as a click does, then restyles the buttons.
        notifyEvent();
        updateViewState();

        // Visibility changes only here. A click switches the selection within the visible group
        // but never shows the other group.
        updateViewVisible(plotMode);
    }

    /**
     * 根据模式设置哪些view可见
     *
     * @param mode
     */
    private void updateViewVisible(PlotMode mode) {
        // In PLOT mode, indexes 0–2 are VISIBLE and 3–4 are GONE. Any other mode reverses this.
        for (int i = 0; i < textViews.length; i++) {
            if (mode == PlotMode.PLOT) {
                if (i < 3) {
                    textViews[i].setVisibility(VISIBLE);
                } else {
                    textViews[i].setVisibility(GONE);
                }
            } else {
                if (i < 3) {
                    textViews[i].setVisibility(GONE);
                } else {
                    textViews[i].setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // If the view is not in the array, currentIndex keeps its old value, but the listener is
        // still notified and the styles are refreshed below.
        for (int i = 0; i < textViews.length; i++) {
            if (view == textViews[i]) {
                currentIndex = i;
                break;
            }
        }

        notifyEvent();
        updateViewState();
    }

    /**
     * Exactly one button, the one at currentIndex, gets the white-on-blue style. All others are
     * reset to grey on white, so the previous highlight is cleared.
     */
    private void updateViewState() {
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = textViews[i];
            if (i == currentIndex) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_blue);
            } else {
                textView.setTextColor(getResources().getColor(R.color.cl_666666));
                textView.setBackgroundResource(R.drawable.shape_white_radius);
            }
        }
    }

    private void notifyEvent() {
        if (listener == null) {
            return;
        }
        PlotMode plotMode = PlotMode.PLOT;
        GeometryType geometryType = GeometryType.POINT;
        // This reverses the mapping in setMode. An index above 2 means MEASURE, 1 or 3 means LINE,
        // 2 or 4 means POLYGON, and 0 stays POINT. For example, 4 gives MEASURE with POLYGON, and
        // 1 gives PLOT with LINE.
        if (currentIndex > 2) {
            plotMode = PlotMode.MEASURE;
        }
        if (currentIndex == 1 || currentIndex == 3) {
            geometryType = GeometryType.LINE;
        } else if (currentIndex == 2 || currentIndex == 4) {
            geometryType = GeometryType.POLYGON;
        }
        listener.onToolbarChanged(plotMode, geometryType, clampToGround);
    }

    public interface PlotToolbarListener {
        void onToolbarChanged(PlotMode plotMode, GeometryType geometryType, boolean clampToGround);
    }

    /**
     * Each geometry carries a fixed integer that getValue returns. This class compares the
     * constants themselves and never reads the integers.
     */
    public enum GeometryType {
        POINT(6),
        LINE(1),
        POLYGON(2);

        private int value;

        GeometryType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each mode carries a fixed string that getValue returns. Within this class only the constants
     * are compared.
     */
    public enum PlotMode {
        PLOT("plot"),
        MEASURE("measure");

        private String value;

        PlotMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
