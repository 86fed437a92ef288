/*
 * Shows a right-docked dialog, three quarters of the screen wide, where the user drills down from
 * a fixed root province through city, county and town grids. The four grids share state by
 * position: list holds each level's items, adapters holds the grid adapters built on those same
 * lists, and views holds the containers shown or hidden. Checking an item clears every deeper
 * level, loads its children through the view model into the next list and reports the district to
 * the listener; unchecking reports the parent instead. onCreate must run initData before initView,
 * which reads the lists.
 */
package cn.zenbeno.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.zenbeno.citypicker.adapter.DistrictAdapter;
import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.bean.DistrictLevel;
import cn.zenbeno.citypicker.data.DistrictDataSource;
import cn.zenbeno.citypicker.data.DistrictRepository;
import cn.zenbeno.citypicker.data.Result;
import cn.zenbeno.citypicker.fragment.DistrictViewModel;
import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.DialogDistrictPickerBinding;
import cn.syvotia.onlinemap.utils.ScreenUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class DistrictPicker extends Dialog implements DistrictAdapter.DistrictCheckedListener {

    private static final String TAG = "DistrictPicker";
    private DialogDistrictPickerBinding binding;

    private DistrictViewModel viewModel;

    /**
     * Holds one list per level, province first. The adapters keep references to these very lists,
     * so they are changed in place with clear and addAll and never replaced.
     */
    private List<List<District>> list = new ArrayList<>();
    private List<District> data = new ArrayList<>();
    private DistrictAdapter cityAdapter;
    private DistrictAdapter provinceAdapter;
    private DistrictAdapter countyAdapter;
    private DistrictAdapter townAdapter;
    /**
     * Filled in list order, so adapters.get(i) shows list.get(i); views follows the same order.
     */
    private List<DistrictAdapter> adapters = new ArrayList<>();
    private List<View> views = new ArrayList<>();

    private DistrictChangedListener listener;

    public DistrictPicker(Context context, DistrictChangedListener listener) {
        super(context, R.style.AnimRight);
        this.listener = listener;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.RIGHT);
            window.setBackgroundDrawable(null);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AnimRight);
        }
        binding = DialogDistrictPickerBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        // Read after setContentView so the root already has layout params to resize.
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.75);
        binding.getRoot().setLayoutParams(params);
        // The window wraps its content, so the root's 75% width sets the dialog width, while the
        // height spans the full screen.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);

        initData();
        initView();
        // Loads the children of the single root so the city grid has content on first show.
        requestNextLevel(DistrictLevel.PROVINCE, list.get(0).get(0));
    }

    /**
     * Builds four three-column grids with autoExpand off, so a short last row is not stretched.
     * Only the province grid starts with an entry checked, which is the root district.
     */
    private void initView() {
        views.add(binding.vProvince);
        views.add(binding.vCity);
        views.add(binding.vCounty);
        views.add(binding.vTown);

        VirtualLayoutManager provinceLayoutManager = new VirtualLayoutManager(getContext());
        binding.rvProvince.setLayoutManager(provinceLayoutManager);
        DelegateAdapter provinceDelegateAdapter = new DelegateAdapter(provinceLayoutManager);
        binding.rvProvince.setAdapter(provinceDelegateAdapter);
        GridLayoutHelper provinceLayoutHelper = new GridLayoutHelper(3);
        provinceLayoutHelper.setAutoExpand(false);
        provinceAdapter = new DistrictAdapter(provinceLayoutHelper, this.list.get(0), this.list.get(0).get(0), false, this);
        this.adapters.add(provinceAdapter);
        provinceDelegateAdapter.addAdapter(provinceAdapter);

        VirtualLayoutManager cityLayoutManager = new VirtualLayoutManager(getContext());
        binding.rvCity.setLayoutManager(cityLayoutManager);
        GridLayoutHelper cityLayoutHelper = new GridLayoutHelper(3);
        cityLayoutHelper.setAutoExpand(false);
        DelegateAdapter cityDelegateAdapter = new DelegateAdapter(cityLayoutManager);
        binding.rvCity.setAdapter(cityDelegateAdapter);
        cityAdapter = new DistrictAdapter(cityLayoutHelper, this.list.get(1), null, true, this);
        this.adapters.add(cityAdapter);
        cityDelegateAdapter.addAdapter(cityAdapter);

        VirtualLayoutManager countyLayoutManager = new VirtualLayoutManager(getContext());
        binding.rvCounty.setLayoutManager(countyLayoutManager);
        GridLayoutHelper countyLayoutHelper = new GridLayoutHelper(3);
        countyLayoutHelper.setAutoExpand(false);
        DelegateAdapter countyDelegateAdapter = new DelegateAdapter(countyLayoutManager);
        binding.rvCounty.setAdapter(countyDelegateAdapter);
        countyAdapter = new DistrictAdapter(countyLayoutHelper, this.list.get(2), null, true, this);
        this.adapters.add(countyAdapter);
        countyDelegateAdapter.addAdapter(countyAdapter);

        VirtualLayoutManager townLayoutManager = new VirtualLayoutManager(getContext());
        binding.rvTown.setLayoutManager(townLayoutManager);
        GridLayoutHelper townLayoutHelper = new GridLayoutHelper(3);
        townLayoutHelper.setAutoExpand(false);
        DelegateAdapter townDelegateAdapter = new DelegateAdapter(townLayoutManager);
        binding.rvTown.setAdapter(townDelegateAdapter);
        townAdapter = new DistrictAdapter(townLayoutHelper, this.list.get(3), null, true, this);
        this.adapters.add(townAdapter);
        townDelegateAdapter.addAdapter(townAdapter);
    }

    /**
     * Seeds the first level with one fixed root district and its rectangle, then adds three empty
     * lists for the deeper levels, giving the four lists that initView expects.
     */
    private void initData() {
        this.viewModel = new DistrictViewModel(DistrictRepository.getInstance(new DistrictDataSource()));

        List<District> districts = new ArrayList<>();
        District yunnan = new District("1", "云南省", "530000000000", "云南省");
        yunnan.setRect(97.527557, 21.142119, 106.196971, 29.225772);
        districts.add(yunnan);

        list.add(districts);

        for (int i = 0; i < 3; i++) {
            list.add(new ArrayList<>());
        }
    }

    /**
     * Town is the deepest grid, so nothing is fetched below it. The fetch is asynchronous. On
     * success the children replace the contents of the list one past the level's value, and that
     * grid onward is refreshed; this relies on value() matching the position in list. Other
     * results are ignored and errors are only logged.
     */
    private void requestNextLevel(DistrictLevel level, District district) {
        if (level.value() == DistrictLevel.TOWN.value()) {
            return;
        }


        viewModel.getChildDistricts(district.getId()).subscribe((result) -> {
            if (result instanceof Result.Success) {
                List<District> districts = ((Result.Success<List<District>>) result).getData();
                int index = level.value() + 1;
                this.list.get(index).clear();
                this.list.get(index).addAll(districts);
                updateViewData(index);
            }
        }, (e) -> {
            Log.e(TAG, "requestNextLevel: ", e);
        });
    }

    @Override
    public void districtChecked(District district, int checkFlag) {
        District checkedDistrict;
        // The level comes from the district's code, not from which grid raised the event.
        DistrictLevel level = DistrictLevelUtils.getLevelByCode(district.getPac());
        // Flag 0 means the item was checked: deeper levels are cleared before its children are
        // requested, so stale items never mix with new ones.
        if (checkFlag == 0) {
            clearData(level.value() + 1);
            requestNextLevel(level, district);
            checkedDistrict = district;
        } else {
            // Unchecking a city leaves only the root selected, so a fresh copy of the root is
            // reported. For deeper levels, the checked entry of the grid one level up is reported.
            if (level.value() == DistrictLevel.CITY.value()) {
                clearData(level.value() + 1);
                checkedDistrict = new District("1", "云南省", "530000000000", "云南省");
                checkedDistrict.setRect(97.527557, 21.142119, 106.196971, 29.225772);
            } else {
                clearData(level.value() + 1);
                checkedDistrict = adapters.get(level.value() - 1).getCheckedDistrict();
            }
        }
        if (listener != null) {
            listener.onDistrictChanged(checkedDistrict);
        }
    }

    /**
     * Refreshes grids from index to the last one and hides those left empty. Example: after a
     * county is checked, the town grid is cleared and hidden until its children arrive and make it
     * visible again.
     */
    private void updateViewData(int index) {
        for (int i = index; i < adapters.size(); i++) {
            adapters.get(i).notifyDataSetChanged();
            if (this.list.get(i).isEmpty()) {
                views.get(i).setVisibility(View.GONE);
            } else {
                views.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The loop bound uses list.size() but also indexes adapters, so both must keep the same four
     * entries.
     */
    private void clearData(int index) {
        // Clears both the items and the checked entry from index on, so no deeper selection
        // survives a change higher up, then refreshes those grids so the emptied ones are hidden.
        for (int i = index; i < this.list.size(); i++) {
            this.list.get(i).clear();
            adapters.get(i).setCheckedDistrict(null);
        }
        List<District> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            items.add(data.get(i));
        }
        data.removeAll(items);
        updateViewData(index);
    }

    /**
     * Receives the district in effect after each check or uncheck, which may be a new root
     * instance rather than a grid item.
     */
    public interface DistrictChangedListener {
        void onDistrictChanged(District district);
    }
}
