/*
 * Draws a horizontal time bar covering the 180 months from fifteen years before the current year,
 * with a tick for each entry of a sorted list of "yyyy" or "yyyyMM" strings, an indicator on the
 * current entry, and arrows on both sides. The user picks an entry by tapping the bar, dragging
 * the indicator or tapping an arrow; when auto play is on, a main-thread Handler steps one entry
 * forward on a timer. The selection lives in data, currentIndex and currentTime, and the listener
 * receives currentTime after each touch or timed step. onDraw fills the rectangles and barWidth,
 * and touch handling later reads them for hit tests and position-to-date conversion, so a list
 * must be set and drawn before touches do anything.
 */
package cn.syvotia.onlinemap.widget.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import cn.syvotia.onlinemap.utils.SizeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 年度时间轴选择器
 */
public class TimeLineView extends View {
    private static final String TAG = "TimeLineView";

    /**
     * 默认显示时间为：当前年份减去15年到当前年份，一共是180个月
     */
    private final int DEFAULT_YEARS = 15;
    /**
     * Length of the bar in months. Every tick x divides a month offset from startTime by this, and
     * a release x is scaled back through it.
     */
    private final float DEFAULT_TIME_LENGTH = DEFAULT_YEARS * 12f;
    /**
     * The single message "what" used for timed steps, so removeMessages can cancel any pending
     * step.
     */
    private final int DEFAULT_MSG_FLAG = 1024;
    /**
     * Base delay in milliseconds between timed steps, multiplied by autoPlaySpeed.
     */
    private final int DEFAULT_STEP_TIME = 6000;
    /**
     * 默认初始起始时间到结束时间
     */
    private String startTime = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - DEFAULT_YEARS);
    /**
     * Both ends are four-digit year strings. Positions are measured from startTime, and endTime is
     * only drawn as the right-hand label. With startTime 2010, a year-only entry "2025" is 180
     * months away and lands exactly on the bar's right end.
     */
    private String endTime = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /**
     * Rebuilt on every draw around the indicator, and also used as the indicator's touch area.
     */
    private RectF indicatorRect;
    /**
     * Set in drawBar, then read by label drawing, touch hit tests and nearest-date conversion.
     */
    private RectF barRect;
    private RectF leftArrowRect;
    private RectF rightArrowRect;
    private RectF leftRect; // 后退按钮的大范围区域,方便触摸
    private RectF rightRect; // 前进按钮的大范围区域,方便触摸
    /**
     * Top and bottom are copied from the bar in drawBar, and left follows the finger while the
     * indicator is dragged. It is the indicator's anchor only during a drag.
     */
    private RectF eventRect;

    /**
     * 左右两边的圆角矩形的条
     */
    private Paint bgPaint;
    private TextPaint textPaint;
    private Paint tickPaint;
    private Paint indicatorPaint;
    /**
     * Stored in onMeasure and read by all drawing code.
     */
    private int mMeasuredHeight;
    private int mMeasuredWidth;
    /**
     * Set in drawBar, so it stays 0 until the first frame is drawn.
     */
    private float barWidth;
    private int barHeight;
    /**
     * 默认背景条距离view的边距
     */
    private int defaultMarginHor;
    private OnTimeChangeListener listener;
    /**
     * 点对应得时间的列表，月为单位的记录
     */
    private List<String> data = new ArrayList<>();

    /**
     * 存放年份信息，以及每年对应月份的个数
     */
    private Map<String, Integer> times = new LinkedHashMap<>();

    /**
     * 是否自动播放，默认是不播放的
     */
    private boolean autoPlay = false;
    /**
     * 是否循环播放，默认是循环的
     */
    private boolean cyclePlay = true;
    /**
     * Multiplies the step delay, so 2.0 gives 12000 ms between steps and 0.5 gives 3000 ms.
     */
    private float autoPlaySpeed = 1.0F;
    /**
     * Kept equal to data.get(currentIndex) after every change of the index.
     */
    private String currentTime;
    private int currentIndex;

    /**
     * Set by the hit test on ACTION_DOWN and reset to NONE on ACTION_UP or ACTION_CANCEL.
     */
    private TouchMode touchMode = TouchMode.NONE;

    private enum TouchMode {
        INDICATOR, // 指示器
        TIME_LINE,  // 时间线条
        ARROW_LEFT,
        ARROW_RIGHT,
        NONE
    }

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains into this one, so the rectangles and paints exist before the first
     * measure or draw.
     */
    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化绘制对象的信息，以及为某些对象分配内存
     */
    private void init(){
        eventRect = new RectF();
        leftArrowRect = new RectF();
        leftRect = new RectF();
        rightArrowRect = new RectF();
        rightRect = new RectF();
        indicatorRect = new RectF();
        barRect = new RectF();
        initPaint();
    }

    /**
     * All paints start white. bgPaint is switched between fill and stroke inside drawBar, and
     * indicatorPaint changes colour inside drawIndicator.
     */
    private void initPaint(){
        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStrokeWidth(6f);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeJoin(Paint.Join.MITER);

        tickPaint = new Paint();
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(6f);
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(SizeUtils.dp2px(14));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        indicatorPaint = new Paint();
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStrokeWidth(3f);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 更新配置
     * @param autoPlay 是否自动播放
     * @param cyclePlay 是否循环播放
     * @param autoPlaySpeed 播放速度
     */
    public void updateConfig(boolean autoPlay, boolean cyclePlay, float autoPlaySpeed) {
        this.autoPlay = autoPlay;
        this.cyclePlay = cyclePlay;
        this.autoPlaySpeed = autoPlaySpeed;
        autoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        autoPlay();
    }

    public void setAutoPlaySpeed(float autoPlaySpeed) {
        this.autoPlaySpeed = autoPlaySpeed;
        autoPlay();
    }

    /**
     * The index is clamped against the incoming list. An empty list leaves it at -1.
     */
    public void setTimeList(List<String> data, int index) {
        if(index < 0){
            index = 0;
        }

        if(index >= data.size()){
            index = data.size() - 1;
        }

        this.currentIndex = index;
        this.setCalendars(data);
        autoPlay();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.GONE) {
            mHandler.removeMessages(DEFAULT_MSG_FLAG);
        }
    }

    /**
     * Copies and sorts the list, picks the current time, rebuilds the per-year counts and redraws.
     * The caller must set currentIndex first.
     */
    private void setCalendars(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        Collections.sort(this.data, (date, nextDate) -> {
            // 长度短的排后面，否则按数值升序排序
            if (date.length() != nextDate.length()) {
                return nextDate.length() - date.length();
            }

            // Entries of equal length sort by numeric value, so "201903" comes after "201812". An
            // entry shorter than the one it is compared with sorts later, either way round. Every
            // entry must be all digits or parseInt throws.
            return Integer.parseInt(date) - Integer.parseInt(nextDate);
        });

        // The index was clamped against the incoming list before sorting, so it names a position
        // in the sorted list and not in the caller's order. An empty list leaves the index at -1
        // and no current time.
        currentTime = this.data.isEmpty() ? null : this.data.get(currentIndex);

        // Counts entries per year. Keys keep the sorted list order, so "201812","201903","201905"
        // gives {2018=1, 2019=2}.
        this.times.clear();
        for(String time : this.data){
            // Every entry needs at least four characters here, or substring throws.
            String year = time.substring(0,4);
            if(!this.times.containsKey(year)){
                this.times.put(year, 1);
            }else{
                int monthCount = this.times.get(year);
                this.times.put(year, ++ monthCount);
            }
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasuredHeight = getMeasuredHeight();
        mMeasuredWidth = getMeasuredWidth();
        barHeight = SizeUtils.dp2px(12);
        defaultMarginHor = SizeUtils.dp2px(30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(data.isEmpty()) return;
        drawArrow(canvas);
        drawBar(canvas);
        drawTimeLine(canvas);
        drawTimeLabel(canvas);
        drawIndicator(canvas);
    }

    /**
     * 绘制背景条
     * @param canvas
     */
    private void drawBar(Canvas canvas) {
        // The bar is inset by the dp margin plus 40 px on each side.
        int margin = defaultMarginHor + 40;
        barRect.left = margin;
        // Integer division centres the bar, so an odd height difference rounds down to a whole
        // pixel.
        barRect.top = (mMeasuredHeight - barHeight) / 2;
        barRect.right = mMeasuredWidth - margin;
        barRect.bottom = barRect.top + barHeight;
        eventRect.top = barRect.top;
        eventRect.bottom = barRect.bottom;
        // A radius of half the height gives fully rounded ends.
        float radius = (barRect.bottom - barRect.top) / 2;
        barWidth = barRect.right - barRect.left;
        // The bar is filled light blue and then outlined in white, and the paint is set back to
        // white stroke for the next frame.
        bgPaint.setARGB(255, 99, 150, 255);
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(barRect, radius, radius, bgPaint);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(barRect, radius, radius, bgPaint);
    }

    /**
     * 绘制左右箭头
     * @param canvas
     */
    private void drawArrow(Canvas canvas) {
        // The left arrow's tip sits 20 dp from the left edge and the right arrow's tip 20 dp from
        // the right edge, both at mid-height.
        int arrowMargin = SizeUtils.dp2px(20);
        int middleY = mMeasuredHeight / 2;
        int originX = arrowMargin;
        float originY = middleY;
        drawLineAndTriangle(canvas, originX, originY, 22.5f);
        leftArrowRect.left = originX;
        // The left touch box is 20 px wide, while the drawn triangle spans 22.5 px.
        leftArrowRect.right = originX + 20;
        leftArrowRect.top = originY - 22.5f;
        rightArrowRect.top = originY - 22.5f;
        leftArrowRect.bottom = originY + 22.5f;
        rightArrowRect.bottom = originY + 22.5f;
        // These enlarged areas are the touch targets for the arrows. They extend 15 px sideways
        // and 10 px above and below the drawn arrow.
        leftRect.left = leftArrowRect.left - 15;
        leftRect.right = leftArrowRect.right + 15;
        leftRect.top = leftArrowRect.top - 10;
        leftRect.bottom = leftArrowRect.bottom + 10;
        originX = mMeasuredWidth - arrowMargin;
        originY = middleY;
        drawLineAndTriangle(canvas, originX, originY, -22.5f);
        // The right box's top and bottom were already set above, together with the left box.
        rightArrowRect.left = originX - 22.5f;
        rightArrowRect.right = originX;
        rightRect.left = rightArrowRect.left - 15;
        rightRect.right = rightArrowRect.right + 15;
        rightRect.top = rightArrowRect.top - 10;
        rightRect.bottom = rightArrowRect.bottom + 10;
    }

    /**
     * 绘制三角形以及一个竖线
     * @param canvas
     * @param x
     * @param y
     * @param triangleWidth
     */
    private void drawLineAndTriangle(Canvas canvas, float x, float y, float triangleWidth) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + triangleWidth, y - 22.5f);
        path.lineTo(x + triangleWidth, y + 22.5f);
        path.close();
        canvas.drawPath(path, tickPaint);
        canvas.drawLine(x, y - 22.5f, x, y + 22.5f, tickPaint);
    }

    /**
     * 绘制时间刻度以及时间标签
     * @param canvas
     */
    private void drawTimeLabel(Canvas canvas) {
        Rect bounds = new Rect();

        textPaint.setTextSize(SizeUtils.sp2px(14));
        textPaint.getTextBounds(startTime, 0, startTime.length(), bounds);
        int textHeight  = bounds.height();
        // Center alignment puts each year label's middle under the bar end, with its baseline half
        // a text height above the bottom of the view.
        canvas.drawText(startTime, barRect.left, mMeasuredHeight - textHeight / 2f, textPaint);
        canvas.drawText(endTime, barRect.right, mMeasuredHeight - textHeight / 2f, textPaint);
        String yearLabel = currentTime.substring(0, 4);

        String text;
        // "201903" becomes "2019年3月", "201911" becomes "2019年11月", and a year-only "2019" becomes
        // "2019年".
        if(currentTime.length() > 4){
            String monthLabel = currentTime.substring(4, 6);
            text = yearLabel + "年" + (monthLabel.startsWith("0") ? monthLabel.substring(1, 2) : monthLabel) + "月";
        }else{
            text = yearLabel + "年";
        }

        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        textHeight  = bounds.height();
        // With center alignment, the x given here is the text's middle: half the text width left
        // of the view centre, then shifted right by the side margin.
        canvas.drawText(text, mMeasuredWidth / 2f - textWidth / 2f + defaultMarginHor, textHeight + 10, textPaint);
    }

    /**
     * 获取时间在坐标轴上的点位置信息
     * @param time
     * @return
     */
    private RectF getTickPosition(String time) {
        float x = defaultMarginHor + 40;
        float y = (mMeasuredHeight - barHeight) / 2f;
        float startX = x + (getMonthDiff(startTime, time) / DEFAULT_TIME_LENGTH) * barWidth;
        return new RectF(startX, y, startX, y + barHeight);
    }

    /**
     * 计算两个时间之间相差的月份数
     * @param startTimeYearMonth 开始时间
     * @param endTimeYearMonth 结束时间
     * @return 得到后面相对于前面的月份差值
     */
    private int getMonthDiff(String startTimeYearMonth, String endTimeYearMonth) {
        int startYear = Integer.parseInt(startTimeYearMonth.substring(0, 4));
        int endYear = Integer.parseInt(endTimeYearMonth.substring(0, 4));

        int startMonth = -1;
        int endMonth = -1;
        if(startTimeYearMonth.length() > 4){
            startMonth = Integer.parseInt(startTimeYearMonth.substring(4, 6));
        }

        if(endTimeYearMonth.length() > 4){
            endMonth = Integer.parseInt(endTimeYearMonth.substring(4, 6));
        }

        int yearDiff = endYear - startYear;
        // Borrows a year when the end month comes earlier in the year than the start month.
        if(endMonth < startMonth){
            --yearDiff;
        }

        int monthDiff;
        if(startMonth == -1 || endMonth == -1){
            // When one side has no month, the other side's month is added as-is. startTime "2010"
            // to "201903" gives 9 × 12 + 3 = 111, and "2019" alone gives 108.
            monthDiff = endMonth != -1 ? endMonth : (startMonth != -1 ? startMonth : 0);
        }else{
            endMonth += 12;
            // Adding 12 keeps the difference non-negative before the modulo. Equal months give 0,
            // so "201905" to "202005" gives 12.
            monthDiff = (endMonth - startMonth) % 12;
        }

        // The absolute value makes the result a distance, whichever argument is earlier.
        return Math.abs(yearDiff * 12 + monthDiff);
    }

    /**
     * 绘制时间刻度点
     * @param canvas
     */
    private void drawTimeLine(Canvas canvas) {
        RectF pointRectF;
        for (String date : data) {
            pointRectF = getTickPosition(date);
            canvas.drawLine(pointRectF.left, pointRectF.top, pointRectF.right, pointRectF.bottom, tickPaint);
        }
    }

    /**
     * 绘制指示器
     * @param canvas
     */
    private void drawIndicator(Canvas canvas) {
        RectF anchorRect;

        // 只有当点击才进行跟随位移，否则发生改变的时候，指示器应该在浮标的上面
        if(touchMode.equals(TouchMode.INDICATOR)) {
            anchorRect = eventRect;
        } else {
            anchorRect = getTickPosition(currentTime);
        }

        // 指示器上小下大的一个多边形,按照UI来
        float indicatorHalfWidth = SizeUtils.dp2px(6);
        float indicatorUpHeight = SizeUtils.dp2px(8);
        float indicatorDownHeight = SizeUtils.dp2px(4);
        indicatorRect.left = anchorRect.left - indicatorHalfWidth;
        indicatorRect.top = anchorRect.top - indicatorUpHeight;
        indicatorRect.right = anchorRect.left + indicatorHalfWidth;
        indicatorRect.bottom = anchorRect.bottom + indicatorDownHeight;

        // 画一下这个多边形
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);
        Path path = new Path();
        path.moveTo(indicatorRect.left, anchorRect.top);
        path.lineTo(anchorRect.left, indicatorRect.top);
        path.lineTo(indicatorRect.right, anchorRect.top);
        path.lineTo(indicatorRect.right, indicatorRect.bottom);
        path.lineTo(indicatorRect.left, indicatorRect.bottom);
        path.close();
        canvas.drawPath(path, indicatorPaint);

        // 绘制背景线
        indicatorPaint.setARGB(186, 99, 150, 255);
        indicatorPaint.setStrokeWidth(4);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, indicatorPaint);

        float lineHeight = 0.4F;
        float eventHeight = indicatorRect.bottom - indicatorRect.top;
        // With the default heights of 12 + 8 + 4 = 24 dp, the line is 9.6 dp long and runs from
        // 9.12 dp to 18.72 dp below the indicator top.
        float lineStartY = indicatorRect.top + eventHeight / 2F - eventHeight * lineHeight * 0.3F;
        float lineX = anchorRect.left;
        indicatorPaint.setStrokeWidth(5);
        indicatorPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(lineX, lineStartY, lineX, lineStartY + eventHeight * lineHeight, indicatorPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if(parent == null) return super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parent.requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                getTouchWidget(event.getX(), event.getY());
                boolean isTouch = !touchMode.equals(TouchMode.NONE);
                if(isTouch){
                    // A pending timed step is cancelled while a finger is down, and it is
                    // restarted on release.
                    mHandler.removeMessages(DEFAULT_MSG_FLAG);
                }
                return isTouch;

            case MotionEvent.ACTION_MOVE:
                // 只有在点击了指示器以后才能根据手指轨迹移动指示器
                if(touchMode.equals(TouchMode.INDICATOR)){
                    float x = event.getX();
                    // The drag x is clamped to the bar's ends.
                    eventRect.left = x <= barRect.left ? barRect.left : x >= barRect.right ? barRect.right : x;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on the bar or the indicator snaps to the entry nearest the release x,
                // and releasing on an arrow steps one entry. In each case the view then redraws,
                // notifies the listener and rearms the timer, even if the entry did not change.
                if(!touchMode.equals(TouchMode.NONE)){
                    // 如果点击了点，按照该点对应的时间进行通知变化指示器
                    if(touchMode.equals(TouchMode.TIME_LINE)){
                        calculateNearestDate(event.getX());
                    }else{
                        if(touchMode.equals(TouchMode.ARROW_LEFT)){
                            nextTime(-1);
                        }else if(touchMode.equals(TouchMode.ARROW_RIGHT)){
                            nextTime(1);
                        }else{
                            calculateNearestDate(event.getX());
                        }
                    }

                    touchMode = TouchMode.NONE;
                    invalidate();
                    notifyListener();
                    autoPlay();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 切换到当前时间偏移后的时间
     * @param offset 正值意味着向右偏移的个数，负值意味着向左偏移的个数
     */
    private void nextTime(int offset) {
        currentIndex += offset;

        if (currentIndex < 0){
            currentIndex = cyclePlay ? data.size() - 1 : 0;
        }

        currentIndex = currentIndex >= data.size() ? (cyclePlay ? 0 : data.size() - 1) : currentIndex;
        currentTime = data.get(currentIndex);
    }

    private void notifyListener() {
        if (null != listener) {
            listener.onTimeChange(currentTime);
        }
    }

    /**
     * 计算得到当前点最近的坐标轴上的节点位置
     * @param downX 当前触摸的点的X轴位置
     */
    private void calculateNearestDate(float downX) {
        // 限定范围
        if (downX < barRect.left) {
            downX = barRect.left;
        } else if (downX > barRect.right) {
            downX = barRect.right;
        }

        // The x is scaled onto 0..180 months. With a 900 px bar, 555 px from its left end gives
        // round(111.0) = 111.
        int point = Math.round((downX - barRect.left) / barWidth * DEFAULT_TIME_LENGTH);

        if (point > DEFAULT_TIME_LENGTH) {
            point = (int) DEFAULT_TIME_LENGTH;
        } else if (point < 0) {
            point = 0;
        }

        int year = Integer.parseInt(startTime.substring(0, 4)) + point / 12;
        // 111 gives year startYear + 9 and month 3, which matches the tick formula. A multiple of
        // 12 gives month 0, for example "201900".
        int month = point % 12;
        Log.i(TAG, "calculateNearestDate year---->" + year + "====month----->" + month);
        // 点都是靠右的点
        String nearestDate = String.valueOf(year) + (month < 10 ? "0" + month : month);

        int nearestIndex = 0;
        int nearestDis = getMonthDiff(data.get(nearestIndex), nearestDate);
        // Only a strictly smaller distance replaces the best match, so on a tie the earlier entry
        // in sorted order wins.
        for (int i = 1; i < data.size(); i++) {
            int distance = getMonthDiff(data.get(i), nearestDate);
            if (distance < nearestDis) {
                nearestDis = distance;
                nearestIndex = i;
            }
        }

        currentIndex = nearestIndex;
        currentTime = data.get(currentIndex);
    }

    /**
     * 记录按下时的触摸部位，只有当按到指示器、时间轴线或左右箭头的时候才有效
     * @param x
     * @param y
     */
    private void getTouchWidget(float x, float y) {
        if (data.isEmpty()) { // nothing is drawn, so areas kept from an earlier list take no touch
            touchMode = TouchMode.NONE;
        } else if (indicatorRect.contains(x, y)) {
            touchMode = TouchMode.INDICATOR;
        } else if (barRect.contains(x, y)) {
            touchMode = TouchMode.TIME_LINE;
        } else if(leftRect.contains(x, y)){
            touchMode = TouchMode.ARROW_LEFT;
        }else if(rightRect.contains(x, y)){
            touchMode = TouchMode.ARROW_RIGHT;
        }else{  // 点击了非有效区域，属于无效点击
            touchMode = TouchMode.NONE;
        }
    }

    /**
     * Runs on the main looper, so every step changes the view state and redraws on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            nextTime(1);
            notifyListener();
            invalidate();

            // Without cycling, stepping stops once the last entry is reached. With 3 entries, a
            // step from index 1 to index 2 is the last one.
            if(currentIndex != data.size() - 1 || cyclePlay) {
                autoPlay();
            }
        }
    };

    private void autoPlay() {
        // Any pending step is removed first, so repeated calls never stack several timers. An
        // empty list has nothing to step to, so no step is scheduled until a list is set.
        mHandler.removeMessages(DEFAULT_MSG_FLAG);

        if(autoPlay && !data.isEmpty()) {
            // The delay is 6000 ms times the speed, truncated to a long, so a speed of 1.5 gives
            // 9000 ms.
            mHandler.sendEmptyMessageDelayed(DEFAULT_MSG_FLAG, (long) (DEFAULT_STEP_TIME * autoPlaySpeed));
        }
    }

    /**
     * Cancels the pending step only, and leaves autoPlay as it is.
     */
    public void stop() {
        mHandler.removeMessages(DEFAULT_MSG_FLAG);
    }

    public void setListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if(visibility == VISIBLE) updateConfig(autoPlay, true, autoPlaySpeed);
        else stop();
    }

    /**
     * Receives the selected "yyyy" or "yyyyMM" string after each touch change and each timed step.
     */
    public interface OnTimeChangeListener {
        void onTimeChange(String currentTime);
    }
}
