/*
 * Shows a dialog anchored to the bottom of the screen where the user picks an imagery period in
 * two levels. The top level is a five-column grid of years; for years with several periods, a list
 * of month or day periods follows, with the chosen period's description below it. updateTime
 * groups the ImageryTime list by year and creates the three adapters on its first call, so it must
 * run before show, which attaches them to one virtual-layout RecyclerView. Choosing a period, by
 * click or through setCheckedTime, stores checkedTime, updates the description and passes the time
 * plus a readable Chinese date to the listener.
 */
package cn.syvotia.onlinemap.imageryCompare;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.DialogImageryTimeBinding;
import cn.syvotia.onlinemap.utils.SizeUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageryTimeDialog extends Dialog {
    private static final String TAG = "ImageryTimeDialog";
    private DialogImageryTimeBinding binding;

    /**
     * Maps each four-character year prefix to the full time strings that start with it, for
     * example "2012" to ["201204", "20120315"]; descriptions is keyed by the same full strings.
     */
    private Map<String, List<String>> times = new HashMap<>();
    private Map<String,String> descriptions = new HashMap<>();

    public ImageryTimeDialog(Context context) {
        super(context, R.style.AnimBottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(null);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AnimBottom);
        }

        // The list is forced to wrap its content, and the window is set to full width and wrapped
        // height below, so the dialog is only as tall as its rows.
        binding = DialogImageryTimeBinding.inflate(LayoutInflater.from(getContext()));
        ViewGroup.LayoutParams params = binding.rvList.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.rvList.setLayoutParams(params);

        setContentView(binding.getRoot());//填充对话框的布局

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);//点击外部区域关闭
    }

    private DelegateAdapter adapter;

    private ImageryTimeAdapter yearAdapter;
    private ImageryTimeAdapter monthAdapter;
    private ImageryDesAdapter desAdapter;

    @Override
    public void show() {
        super.show();
        if (binding.rvList.getAdapter() == null) {
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
            binding.rvList.setLayoutManager(virtualLayoutManager);
            adapter = new DelegateAdapter(virtualLayoutManager);
            binding.rvList.setAdapter(adapter);
            adapter.addAdapter(yearAdapter);
            adapter.addAdapter(monthAdapter);
            adapter.addAdapter(desAdapter);
        }
    }

    public void updateTime(List<ImageryTime> times) {
        this.times.clear();

        for (ImageryTime time : times) {
            // Each time string needs at least four characters, because the first four become the
            // year key.
            String year = time.getTime().substring(0, 4);
            if (!this.times.containsKey(year)) {
                this.times.put(year, new ArrayList<>());
            }
            this.times.get(year).add(time.getTime());
            descriptions.put(time.getTime(),time.getDes());
        }

        ArrayList<String> years = new ArrayList<>(this.times.keySet());

        // Years sort by numeric value in ascending order, so "2009" comes before "2015".
        Collections.sort(years, (o1, o2) -> Integer.parseInt(o1) - Integer.parseInt(o2));

        // The first call creates the adapters with their layout helpers and hands the current
        // checkedTime to the year adapter. Later calls only give the new year list to the existing
        // year adapter.
        if (yearAdapter == null) {
            GridLayoutHelper yearLayout = new GridLayoutHelper(5);
            yearLayout.setAutoExpand(false);
            yearLayout.setGap(20);

            yearAdapter = new ImageryTimeAdapter(yearLayout, years, false, checkedTime, (time, text) -> {
                List<String> monthOrDay = this.times.get(time);
                // A year with one period selects that period directly and empties the month list,
                // because there is nothing to choose between.
                if (monthOrDay.size() < 2) {
                    // 选中的是该年唯一的那一期（如 201204），而不是年份本身
                    time = monthOrDay.get(0);
                    checkedTime = time;
                    monthAdapter.updateTimeList(new ArrayList<>());

                    desAdapter.updateDes(descriptions.get(time));

                    if (listener != null) {
                        listener.onCheckTime(time, getTimeText(time));
                    }
                } else {
                    //排序
                    Collections.sort(monthOrDay, (o1, o2) -> {
                        // Longer strings come first, so day periods (8 characters) come before
                        // month periods (6), and strings of equal length sort numerically. For
                        // example, ["201206", "20120315", "201204"] becomes ["20120315", "201204",
                        // "201206"]. This sort reorders the list stored in the times map itself.
                        if (o1.length() != o2.length()) {
                            return o2.length() - o1.length();
                        }
                        return Integer.parseInt(o1) - Integer.parseInt(o2);
                    });
                    monthAdapter.updateTimeList(monthOrDay);
                    // Choosing a year with several periods clears the month selection and the
                    // description until a period is clicked, and the listener is not called here.
                    monthAdapter.setCheckedTime("");
                    desAdapter.updateDes("");
                }
            });
            StaggeredGridLayoutHelper monthLayout = new StaggeredGridLayoutHelper(10);
            monthLayout.setMarginTop(SizeUtils.dp2px(10));
            monthAdapter = new ImageryTimeAdapter(monthLayout, new ArrayList<>(), true, "", (time, text) -> {
                checkedTime = time;

                desAdapter.updateDes(descriptions.get(time));

                if (listener != null) {
                    listener.onCheckTime(time, getTimeText(time));
                }
            });

            LinearLayoutHelper desLayout = new LinearLayoutHelper();
            desLayout.setMarginTop(SizeUtils.dp2px(6));
            desAdapter = new ImageryDesAdapter(desLayout,"");
        } else {
            yearAdapter.updateTimeList(years);
        }
    }

    private String getTimeText(String s) {
        // Builds a Chinese date from the string's length: "20120305" gives "2012年3月5日", "201204"
        // gives "2012年4月", and any other length is treated as a bare year.
        if (s.length() == 8) { //YYYYMMDD
            return trimFirstZero(s.substring(0, 4)) + "年" + trimFirstZero(s.substring(4, 6)) + "月" + trimFirstZero(s.substring(6, 8)) + "日";
        } else if (s.length() == 6) { //YYYYMM
            return trimFirstZero(s.substring(0, 4)) + "年" + trimFirstZero(s.substring(4, 6)) + "月";
        } else { //YYYY
            return s + "年";
        }
    }

    private String trimFirstZero(String s) {
        // Keeps only the second character when the first is a zero, so "05" becomes "5" and "12"
        // is returned unchanged.
        return s.startsWith("0") ? s.substring(1, 2) : s;
    }

    private String checkedTime = "";

    public void setCheckedTime(String checkedTime) {
        this.checkedTime = checkedTime;
        // Before updateTime has built the adapters, only the value is stored. After that, the year
        // is checked, the month list is filled for years with two or more periods, and the
        // listener is told.
        if (yearAdapter != null) { //初始化后
            String year = checkedTime.substring(0, 4);

            // The year must already be a key in times, so a call made after the adapters exist
            // needs a time that updateTime has loaded.
            List<String> monthOrDay = this.times.get(year);

            yearAdapter.setCheckedTime(year);

            if(monthOrDay.size() >= 2) {
                monthAdapter.updateTimeList(monthOrDay);
                monthAdapter.setCheckedTime(checkedTime);
            } else {
                monthAdapter.updateTimeList(new ArrayList<>());
            }

            if (listener != null) {
                listener.onCheckTime(checkedTime, getTimeText(checkedTime));
            }
        }
        // The description changes only when one is known for this exact time; otherwise the
        // previous text stays.
        if(desAdapter !=null){
            if(descriptions.containsKey(checkedTime)) {
                desAdapter.updateDes(descriptions.get(checkedTime));
            }
        }
    }

    /**
     * May be null; every call site checks it before passing on a selection.
     */
    private ImageryTimeAdapter.OnImageryTimeListener listener;

    public void setListener(ImageryTimeAdapter.OnImageryTimeListener listener) {
        this.listener = listener;
    }
}
