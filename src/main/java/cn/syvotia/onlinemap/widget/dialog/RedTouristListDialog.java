/*
 * A left-edge panel lists red tourist items in two tabs: sites grouped by type, and lines grouped
 * by adName. Each line group is split into segments of at most DEFAULT_POINTS consecutive items.
 * initData builds both group lists from list. initView gives each list its own adapter and
 * switches between them when a tab is clicked, using index. Child clicks come back from the
 * adapters through this class, which keeps at most one child checked in the current tab and
 * forwards the event. updateData refills the same list objects, so the adapters' references stay
 * valid.
 */
package cn.syvotia.onlinemap.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.bean.RedTouristBean;
import cn.syvotia.onlinemap.bean.RedTouristGroup;
import cn.syvotia.onlinemap.databinding.DialogRedTouristBinding;
import cn.syvotia.onlinemap.ui.adapter.ExpandCityAdapter;
import cn.syvotia.onlinemap.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RedTouristListDialog extends Dialog implements ExpandCityAdapter.OnItemClickListener {

    // 线路每段包含的最多点数
    private final int DEFAULT_POINTS = 5;

    //vb
    private DialogRedTouristBinding binding;

    //点线
    private List<RedTouristGroup> sites = new ArrayList<>();
    /**
     * After initData, each line group holds segment beans, not the original items.
     */
    private List<RedTouristGroup> lines = new ArrayList<>();

    //适配器
    private ExpandCityAdapter siteAdapter;
    private ExpandCityAdapter lineAdapter;
    /**
     * The selected tab: 0 is sites and 1 is lines. Group and child clicks are read against it.
     */
    private int index = 0;
    private FragmentActivity activity;

    //监听器
    private OnRedTouristListClickListener listener;

    //待解析数据
    private List<RedTouristBean> list;

    public RedTouristListDialog(@NonNull FragmentActivity activity, @NonNull List<RedTouristBean> list) {
        // AnimLeft is the dialog theme and also the window animation set in onCreate.
        super(activity, R.style.AnimLeft);
        this.activity = activity;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT);
            window.setBackgroundDrawable(null);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AnimLeft);
        }
        binding = DialogRedTouristBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The width is 65% of the screen, truncated; for example, 1080 px gives 702, and the
        // height fills the screen.
        getWindow().setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.65), ViewGroup.LayoutParams.MATCH_PARENT);

        // initData has to fill sites and lines before initView builds the adapters over them.
        initData();

        initView();
    }


    private void initView() {
        siteAdapter = new ExpandCityAdapter(sites);
        lineAdapter = new ExpandCityAdapter(lines);
        // The first binding shows the sites tab. The tab colours are not set here; notifyView runs
        // only on tab clicks.
        invalidateListView();

        //tab切换
        binding.tvPoints.setOnClickListener(view -> {
            index = 0;
            invalidateListView();
            notifyView();
        });
        binding.tvLines.setOnClickListener(view -> {
            index = 1;
            invalidateListView();
            notifyView();
        });

        //监听 --- 直接在dialog内部监听器回调
        siteAdapter.setListener(this);
        lineAdapter.setListener(this);
    }

    private void invalidateListView() {
        if (index == 0) {
            binding.rvList.setAdapter(siteAdapter);
            siteAdapter.notifyDataSetChanged();
        } else {
            binding.rvList.setAdapter(lineAdapter);
            lineAdapter.notifyDataSetChanged();
        }
    }

    private void notifyView() {
        if (index == 0) {
            binding.tvPoints.setBackgroundResource(R.drawable.shape_left_tab_checked);
            binding.tvPoints.setTextColor(getContext().getResources().getColor(R.color.cl_f0323b));
            binding.tvLines.setBackgroundResource(R.drawable.shape_right_tab_normal);
            binding.tvLines.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            binding.tvPoints.setBackgroundResource(R.drawable.shape_left_tab_normal);
            binding.tvPoints.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvLines.setBackgroundResource(R.drawable.shape_right_tab_checked);
            binding.tvLines.setTextColor(getContext().getResources().getColor(R.color.cl_f0323b));
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        for (RedTouristBean t : list) {
            //--------------------------------------点 ----------------------------------------------
            int index = findGroupIndex(t, true);
            if (index == -1) {
                List<RedTouristBean> l = new ArrayList<>();
                l.add(t);
                // A site group takes typeName as its title and type as its value, and
                // findGroupIndex matches on that value.
                RedTouristGroup group = new RedTouristGroup(t.getTypeName(), t.getType(), l);
                sites.add(group);
            } else {
                RedTouristGroup group = sites.get(index);
                group.getList().add(t);
            }
            //---------------------------------------线 ----------------------------------------------
            index = findGroupIndex(t, false);
            if (index == -1) {
                List<RedTouristBean> l = new ArrayList<>();
                l.add(t);
                // A line group has a null value and is keyed by adName, which is also its title.
                RedTouristGroup group = new RedTouristGroup(t.getAdName(), null, l);
                lines.add(group);
            } else {
                RedTouristGroup group = lines.get(index);
                group.getList().add(t);
            }
        }
        //------------------------------------线 的分段处理 ------------------------------------------
        for (int i = 0; i < lines.size(); i++) {
            RedTouristGroup group = lines.get(i);
            // The items are copied before the group list is cleared, so the list can be refilled
            // with segment beans built from the copy.
            List<RedTouristBean> children = new ArrayList<>(group.getList().size());
            children.addAll(group.getList());
            group.getList().clear();
            for (int start = 0; start < children.size(); ) {
                // A segment bean gets the id "id" plus its start offset, and the group's value and
                // title; for a line group, the value is null.
                RedTouristBean redTourist = new RedTouristBean("id" + start, "", group.getValue(), group.getTitle());
                int end = start + DEFAULT_POINTS;
                // The end is clamped to the size. For 12 items the ranges are [0,5), [5,10) and
                // [10,12).
                end = end < children.size() ? end : children.size();
                List<RedTouristBean> temp = children.subList(start, end);
                redTourist.getChildren().addAll(temp);
                // A segment is named "first--->last"; a one-item segment repeats the same name on
                // both sides.
                redTourist.setName(temp.get(0).getName() + "--->" + temp.get(temp.size() - 1).getName());
                group.getList().add(redTourist);
                start = start + DEFAULT_POINTS;
            }
        }
    }

    private int findGroupIndex(RedTouristBean redTourist, boolean isSite) {
        List<RedTouristGroup> list = isSite ? sites : lines;
        for (int index = 0; index < list.size(); index++) {
            RedTouristGroup group = list.get(index);
            // TextUtils.equals treats two nulls as equal, so items with a null type or adName
            // share one group.
            boolean sameGroup = isSite ? TextUtils.equals(group.getValue(), redTourist.getType()) : TextUtils.equals(group.getTitle(), redTourist.getAdName());
            if (sameGroup) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 更新数据
     *
     * @param list 列表信息
     */
    public void updateData(List<RedTouristBean> list) {
        this.list = list;
        // The lists are cleared in place, not replaced, because the adapters hold these same
        // objects.
        this.sites.clear();
        this.lines.clear();
        initData();
        // Only the adapter of the current tab is rebound and notified.
        invalidateListView();
    }

    /**
     * 设置列表点击监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnRedTouristListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGroupClick(ExpandCityAdapter adapter, int groupPosition, boolean isChecked) {
        // Group clicks on the lines tab are ignored; only site groups report onTypeChecked.
        if (index != 0) {
            //线
            return;
        }
        //点击的分组实体
        RedTouristGroup group = sites.get(groupPosition);
        if (listener != null) {
            listener.onTypeChecked(group, isChecked);
        }
    }

    @Override
    public void onChildClick(ExpandCityAdapter adapter, int groupPosition, int childPosition, boolean isChecked) {
        // Every child in the current tab except the one at (groupPosition, childPosition) is
        // unchecked, so at most one stays checked there. The other tab's states are left as they
        // are.
        List<RedTouristGroup> list = index == 0 ? sites : lines;
        //点击的分组实体
        for (int i = 0; i < list.size(); i++) {
            //每个分组实体
            RedTouristGroup g = list.get(i);
            List<RedTouristBean> l = g.getList();
            for (int j = 0; j < l.size(); j++) {
                //每个分组实体下面的 具体业务实体
                RedTouristBean b = l.get(j);
                if (groupPosition == i && childPosition == j) {
                    //选中的
                    b.setChecked(isChecked);
                } else {
                    //未选中的
                    b.setChecked(false);
                }
            }
        }
        // Both adapters are notified, although only the current tab's data changed.
        siteAdapter.notifyDataSetChanged();
        lineAdapter.notifyDataSetChanged();
        if (listener != null) {
            if (index == 0) {
                //点击的分组实体下面的 子元素 的 点击回调
                listener.onSiteChecked(list.get(groupPosition).getList().get(childPosition), isChecked);
            } else {
                //点击的分组实体下面的 子元素 的 点击回调
                listener.onLineChecked(list.get(groupPosition).getList().get(childPosition), isChecked);
            }
        }
    }

    /**
     * 红色旅游列表监听器
     */
    public interface OnRedTouristListClickListener {
        /**
         * 点子元素点击回调
         *
         * @param site
         * @param isChecked
         */
        void onSiteChecked(RedTouristBean site, boolean isChecked);

        /**
         * 点分组点击回调
         *
         * @param group
         * @param isChecked
         */
        void onTypeChecked(RedTouristGroup group, boolean isChecked);

        /**
         * 线路子元素点击回调
         *
         * @param line
         * @param isChecked
         */
        void onLineChecked(RedTouristBean line, boolean isChecked);
    }
}
