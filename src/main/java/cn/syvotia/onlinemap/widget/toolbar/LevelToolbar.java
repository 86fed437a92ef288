/*
 * Zoom-in and zoom-out buttons that turn touches into level-change codes for a LevelClickListener,
 * plus a label showing the current level. Each press starts a 200 ms RxJava timer held in the
 * shared disposable. A release before the timer fires cancels it and sends a single step of +1 or
 * -1. A longer hold lets the timer send +1024 or -1024, and the later release sends 0. setListener
 * must be called before the buttons are touched, since the handlers call the listener without a
 * null check.
 */
package cn.syvotia.onlinemap.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.syvotia.onlinemap.databinding.WidgetLevelToolbarBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/*
*   功能  ：地图层级选择条
*/

public class LevelToolbar extends LinearLayout {

    private WidgetLevelToolbarBinding binding;
    private LevelClickListener listener;

    private Disposable disposable;

    public LevelToolbar( Context context) {
        this(context, null);
    }

    public LevelToolbar( Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelToolbar( Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LevelToolbar( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = WidgetLevelToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    private void initView() {
        // 放大按钮事件
        binding.toolbarZoomIn.setOnTouchListener(( view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: down at 0 ms and up at 150 ms cancels this timer before it emits, so
                // the up sends 1. Up at 600 ms instead sees 1024 at 200 ms and then 0.
                // Observable.timer emits on RxJava's computation scheduler, so this listener call
                // runs off the UI thread.
                disposable = Observable.timer(200, TimeUnit.MILLISECONDS).subscribe( aLong -> listener.onLevelChange(1024));
            }
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                disposable.dispose();
                // Same 200 ms threshold as the timer, so a release either precedes the timer
                // (step) or follows it (stop). A cancelled gesture is no tap and zooms no step.
                if (event.getEventTime() - event.getDownTime() < 200) {
                    if (event.getAction() == MotionEvent.ACTION_UP) listener.onLevelChange(1);
                }
                else {
                    listener.onLevelChange(0);
                }
            }
            // Returning true consumes the whole gesture, so the UP and CANCEL events of the same
            // press reach this handler.
            return true;
        });
        // 缩小按钮事件
        binding.toolbarZoomOut.setOnTouchListener(( view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                disposable = Observable.timer(200, TimeUnit.MILLISECONDS).subscribe( aLong -> {
                    listener.onLevelChange(-1024);
                });
            }
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                disposable.dispose();
                if (event.getEventTime() - event.getDownTime() < 200) {
                    if (event.getAction() == MotionEvent.ACTION_UP) listener.onLevelChange(-1);
                }
                else {
                    listener.onLevelChange(0);
                }
            }
            return true;
        });
    }

    /**
     * The float level is cut toward zero before display, so 12.7 shows as 12.
     */
    public void updateCurrentLevel(float currentLevel) {
        binding.toolbarLevel.setText(String.valueOf( (int) currentLevel));
    }

    public void setListener(LevelClickListener listener) {
        this.listener = listener;
    }

    public interface LevelClickListener {

        void onLevelChange(int mode);
    }
}
