/*
 * Wraps a TimeLineView in an inflated bar with an exit icon, an auto-play toggle and a close
 * button, and relays the view's events to one OnTimeLineConfigListener. Time changes from the view
 * are forwarded with this layout attached. Toggling auto pushes the new config to the view first
 * and then to the listener. Exit and close both stop the view before calling onExit. The touch
 * overrides keep a parent from stealing gestures that begin on the toggle or close button.
 */
package cn.syvotia.onlinemap.widget.time;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.WidgetTimeLineBinding;

import java.util.List;

public class TimeLineLayout extends LinearLayout implements TimeLineView.OnTimeChangeListener, View.OnClickListener {
    private static final String TAG = "TimeLineLayout";

    private WidgetTimeLineBinding binding;

    /**
     * Auto-play state as last toggled through tvAuto; starts false and changes only in onClick.
     */
    private boolean auto;

    private OnTimeLineConfigListener listener;

    public TimeLineLayout(Context context) {
        this(context, null);
    }

    public TimeLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TimeLineLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Clears any existing children, inflates the binding attached to this layout, then wires the
     * three controls and registers as the time line's listener.
     */
    private void initView() {
        removeAllViews();
        binding = WidgetTimeLineBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivExit.setOnClickListener(view -> {
            binding.timeLine.stop();
            if (listener != null) listener.onExit(this);
        });
        binding.tvAuto.setOnClickListener(this::onClick);
        binding.tvClose.setOnClickListener(this::onClick);
        binding.timeLine.setListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.tvAuto.getId()) {
            Drawable checkedDrawable = getContext().getDrawable(R.mipmap.ic_cb_white_checked);
            // The icon is picked from the state before the flip: while auto is false the checked
            // icon is shown and auto then becomes true, and the reverse.
            Drawable cbDrawable = auto ? getContext().getDrawable(R.mipmap.ic_cb_normal) : checkedDrawable;
            binding.tvAuto.setCompoundDrawablesWithIntrinsicBounds(cbDrawable, null, null, null);
            auto = !auto;
            // Speed is fixed at 1 here.
            notifyListener(auto, 1);
        } else {
            // Clicks other than tvAuto come from tvClose; like ivExit, playback stops before onExit.
            binding.timeLine.stop();
            if (listener != null) listener.onExit(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent == null) return super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocks parent interception for the whole gesture only when the press starts
                // inside tvAuto or tvClose; up or cancel releases it so later gestures behave
                // normally.
                parent.requestDisallowInterceptTouchEvent(isOnAutoOrClose(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isOnAutoOrClose(float x, float y) {
        // Bounds are inclusive on all four edges and compared against the event's coordinates in
        // this layout.
        return (x >= binding.tvAuto.getLeft() && x <= binding.tvAuto.getRight() && y >= binding.tvAuto.getTop() && y <= binding.tvAuto.getBottom()) ||
                (x >= binding.tvClose.getLeft() && x <= binding.tvClose.getRight() && y >= binding.tvClose.getTop() && y <= binding.tvClose.getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) return super.onTouchEvent(event);

        performClick();

        // Returning false for a press elsewhere means this layout receives no further events of
        // that gesture.
        return isOnAutoOrClose(event.getX(), event.getY());
    }

    private void notifyListener(boolean auto, float speed) {
        // jump is always passed as true from this layout.
        binding.timeLine.updateConfig(auto, true, speed);
        if (listener != null) {
            listener.onConfigChange(this, auto, true, speed);
        }
    }

    @Override
    public void onTimeChange(String time) {
        if (listener != null) listener.onTimeChange(this, time);
    }

    /**
     * Stops playback without calling onExit, unlike the exit icon and close button.
     */
    public void exit() {
        binding.timeLine.stop();
    }

    public void setListener(OnTimeLineConfigListener listener) {
        this.listener = listener;
    }

    public void setTimeList(List<String> timeList, int index) {
        binding.timeLine.setTimeList(timeList, index);
    }

    public interface OnTimeLineConfigListener {
        void onExit(TimeLineLayout layout);

        /**
         * @param auto   是否自动播放
         * @param jump   是否能拖拽跳动
         * @param speed  播放速度
         */
        void onConfigChange(TimeLineLayout layout, boolean auto, boolean jump, float speed);

        void onTimeChange(TimeLineLayout layout, String time);
    }
}
