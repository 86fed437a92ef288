/*
 * Hosts the map web view with native controls laid over it and turns each control event into a
 * call on the page, sent as a method name and a parameter string through the listener's invokeWeb.
 * Results from the page come back through public methods such as updateTimeLine and
 * updateCheckedPoi. Until setListener is called every page call is dropped and listener-driven
 * actions do nothing, and attachActivity must come before search results or the red tourist list
 * are shown, since both pass the stored activity on. compareState and the visibility of the plot
 * toolbar, time line, search results and direction view decide what back handling closes first.
 */
package cn.syvotia.onlinemap.widget.map;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.bean.MapSceneMode;
import cn.syvotia.onlinemap.bean.MapWidgetConfig;
import cn.syvotia.onlinemap.bean.RedTouristBean;
import cn.syvotia.onlinemap.bean.RedTouristGroup;
import cn.syvotia.onlinemap.databinding.WidgetOnlineMapBinding;
import cn.syvotia.onlinemap.imageryCompare.ImageryTime;
import cn.syvotia.onlinemap.imageryCompare.ImageryTimeDialog;
import cn.syvotia.onlinemap.map.MapProductsActivity;
import cn.syvotia.onlinemap.messagereport.MessageReportActivity;
import cn.syvotia.onlinemap.search.POIResultHorAdapter;
import cn.syvotia.onlinemap.search.data.POISearchResult;
import cn.syvotia.onlinemap.utils.JsonUtils;
import cn.syvotia.onlinemap.widget.dialog.LayersDialog;
import cn.syvotia.onlinemap.widget.dialog.MapConfigDialog;
import cn.syvotia.onlinemap.widget.dialog.RedTouristListDialog;
import cn.syvotia.onlinemap.widget.pop.ToolsPopupWindow;
import cn.syvotia.onlinemap.widget.search.SearchLayout;
import cn.syvotia.onlinemap.widget.search.TdtSearchView;
import cn.syvotia.onlinemap.widget.time.TimeLineLayout;
import cn.syvotia.onlinemap.widget.toolbar.LevelToolbar;
import cn.syvotia.onlinemap.widget.toolbar.MapToolbarLayout;
import cn.zenbeno.citypicker.DistrictPicker;
import cn.zenbeno.citypicker.bean.District;

/**
 * 在线地图：地图网页及其上的原生工具控件
 */
public class OnlineMapView extends FrameLayout {

    private WidgetOnlineMapBinding binding;
    private OnlineMapListener listener;
    private FragmentActivity activity;
    private POIResultHorAdapter poiAdapter;
    private LayersDialog layersDialog;
    /**
     * NORMAL while no comparison is running; setCompareState changes it, and updateTimeLine and
     * exitMapTool branch on it.
     */
    private ViewState compareState = ViewState.NORMAL;
    private ImageryTimeDialog imageryTimeDialog;

    public OnlineMapView(Context context) {
        this(context, null);
    }

    public OnlineMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WidgetOnlineMapBinding.inflate(LayoutInflater.from(context), this, true);
        initListener();
    }

    /**
     * Runs once from the constructor, after the binding is inflated, so every child view exists
     * before a listener is attached to it.
     */
    private void initListener() {
        // 缩放：±1 单步，±1024 开始连续缩放，0 停止
        binding.mapLevelView.setListener(mode -> invokeWeb("changeLevel", String.valueOf(mode)));
        // 底图切换
        binding.mapTypeView.setListener(mapType -> {
            // The basemap name is wrapped in single quotes so the page receives it as a string
            // literal; the direction view and plot operator restyle for the same basemap.
            invokeWeb("changeMapType", "'" + mapType.name() + "'");
            binding.directionView.changeMode(mapType);
            binding.plotOperator.setBackgroundStyle(mapType);
        });
        // 2D/3D
        binding.tvSceneMode.setOnClickListener(view -> {
            if (listener != null) {
                // The listener switches the mode and returns the new one, whose value becomes the
                // label; without a listener the tap changes nothing.
                binding.tvSceneMode.setText(listener.changeMapMode().value());
            }
        });
        binding.tvAbout.setOnClickListener(view -> {
            if (listener != null) listener.openAbout();
        });
        binding.mapToolView.setListener((type, view) -> onToolbarClick(type));
        initLocate();
        initDistrict();
        initSearch();
        initPlot();
        initTimeLine();
    }

    private void onToolbarClick(MapToolbarLayout.MapToolbarType type) {
        switch (type) {
            case DIRECTION:
                binding.directionView.setVisibility(VISIBLE);
                // The compass also asks for location, passing true for both once and onlySensor,
                // where the locate button passes false for both.
                if (listener != null) listener.openLocating(true, true);
                break;
            case NONE:
                binding.directionView.setVisibility(GONE);
                break;
            case SETTING:
                // A new settings dialog per tap; its result is sent straight to the page.
                new MapConfigDialog(getContext(), config -> applyMapConfig(config)).show();
                break;
            case MESSAGE_REPORT:
                getContext().startActivity(new Intent(getContext(), MessageReportActivity.class));
                break;
            case LAYER:
                showLayers();
                break;
            case TOOLS:
                showTools();
                break;
            case PLOT:
                startPlot(PlotToolbar.PlotMode.PLOT);
                break;
            case MEASURE:
                startPlot(PlotToolbar.PlotMode.MEASURE);
                break;
            default:
                break;
        }
    }

    // 定位
    private void initLocate() {
        binding.tvLocate.setOnClickListener(view -> {
            if (listener != null) listener.openLocating(false, false);
        });
    }

    // 行政区
    private void initDistrict() {
        binding.tvDistrict.setOnClickListener(view -> new DistrictPicker(getContext(), district -> {
            if (listener != null) listener.changeDistrict(district);
        }).show());
    }

    // 搜索
    private void initSearch() {
        binding.rvPoiCards.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // 提交的关键字：结果；清空关键字：""；关闭搜索：null
        binding.searchLayout.setListener((keyword, pois) -> {
            // isEmpty is true for both null and an empty keyword, so either hides the results, and
            // only null also resets the search box.
            if (TextUtils.isEmpty(keyword)) {
                hideSearchResult();
                if (keyword == null) binding.searchLayout.resetView();
            } else {
                showSearchResult(keyword, pois);
            }
        });
        binding.searchResultView.setListener(new TdtSearchView.OnSearchListener() {
            @Override
            public void onClose() {
                hideSearchResult();
                binding.searchLayout.resetView();
            }

            // 返回：空关键字；点击关键字：回到搜索框修改它
            @Override
            public void onSearch(String keyword) {
                // Results are hidden first so the search layout is visible again, then the keyword
                // goes back into its view with submit false so no new search starts.
                hideSearchResult();
                ((TdtSearchView) binding.searchLayout.findViewById(R.id.layoutSearchView)).setQuery(keyword, false);
            }

            // 筛选分类："关键字@类型编码@类型名"，"-1" 为全部
            @Override
            public void onTextChanged(boolean submit, String text) {
                // For example "cafe@-1@All" splits into three parts and searches cafe with a null
                // type code and the name All.
                String[] parts = text.split("@");
                binding.searchLayout.searchByType(parts[0], "-1".equals(parts[1]) ? null : parts[1], parts[2]);
            }

            @Override
            public void onClear() {
            }

            @Override
            public void onFocusChanged(boolean focus) {
            }
        });
        // 查看列表 / 查看地图
        binding.listModeView.setListener(mode -> {
            // List mode shows the vertical result list and hides the cards; map mode shows the
            // horizontal header and the cards over the map.
            boolean list = mode == ListModeView.ListMode.MODE_LIST;
            binding.searchResultView.changeViewState(list ? ViewState.SEARCH_RESULT_VER : ViewState.SEARCH_RESULT_HOR);
            binding.rvPoiCards.setVisibility(list ? GONE : VISIBLE);
        });
    }

    /**
     * 显示搜索结果：结果头部、地图上的结果卡片和网页上的结果点
     */
    private void showSearchResult(String keyword, List<POISearchResult> pois) {
        binding.searchLayout.setVisibility(GONE);
        binding.searchResultView.updateSearchResult(keyword, pois);
        binding.searchResultView.setVisibility(VISIBLE);
        // A new adapter is built for every result set, and it is the one updateCheckedPoi looks
        // positions up in.
        poiAdapter = new POIResultHorAdapter(activity, pois);
        binding.rvPoiCards.setAdapter(poiAdapter);
        binding.rvPoiCards.setVisibility(VISIBLE);
        binding.listModeView.changeMode(ListModeView.ListMode.MODE_LIST);
        binding.listModeView.setVisibility(VISIBLE);
        // The results go to the page as a JSON object with one key, pois.
        invokeWeb("showPois", JsonUtils.getInstance().toJson(Collections.singletonMap("pois", pois)));
    }

    private void hideSearchResult() {
        binding.searchResultView.setVisibility(GONE);
        binding.rvPoiCards.setVisibility(GONE);
        binding.listModeView.setVisibility(GONE);
        binding.searchLayout.setVisibility(VISIBLE);
        // An empty list clears the result points the page drew.
        invokeWeb("showPois", "{pois: []}");
    }

    // 图层
    private void showLayers() {
        // Built once and reused, so the dialog keeps its checked layers between openings.
        if (layersDialog == null) {
            layersDialog = new LayersDialog(getContext());
            layersDialog.setListener((type, checked) -> {
                // The dialog closes before the chosen entry is acted on; the map products entry
                // opens a screen instead of toggling a layer.
                layersDialog.dismiss();
                if (type == LayersDialog.LayerType.MAP_PRODUCTS) openMapProducts();
                else checkLayer(type, checked);
            });
        }
        layersDialog.show();
    }

    // 地图产品
    private void openMapProducts() {
        getContext().startActivity(new Intent(getContext(), MapProductsActivity.class));
    }

    /**
     * 图层开关交给网页；关闭历史影像时收起时间轴
     */
    private void checkLayer(LayersDialog.LayerType type, boolean checked) {
        // Turning history imagery off also ends the time line and unchecks the layer in the
        // dialog, so the dialog stays in step when the time line's own exit calls this.
        if (type == LayersDialog.LayerType.HISTORY_IMG && !checked) {
            binding.timeLine.exit();
            binding.timeLine.setVisibility(GONE);
            if (layersDialog != null) layersDialog.uncheck(type);
        }
        // Every toggle still reaches the page, e.g. { type: 'HISTORY_IMG', checked: false }.
        invokeWeb("checkLayer", "{ type: '" + type.name() + "', checked: " + checked + " }");
    }

    /**
     * 红色旅游景点、线路列表：选中的景点、类型、线路交给网页显示
     */
    public void showRedTouristList(List<RedTouristBean> list) {
        // A new dialog per call, built on the activity given to attachActivity.
        RedTouristListDialog dialog = new RedTouristListDialog(activity, list);
        dialog.setListener(new RedTouristListDialog.OnRedTouristListClickListener() {
            @Override
            public void onSiteChecked(RedTouristBean site, boolean isChecked) {
                invokeWeb("showRedTouristSite", "{ id: '" + site.getId() + "', checked: " + isChecked + " }");
            }

            @Override
            public void onTypeChecked(RedTouristGroup group, boolean isChecked) {
                invokeWeb("showRedTouristType", "{ type: '" + group.getValue() + "', checked: " + isChecked + " }");
            }

            @Override
            public void onLineChecked(RedTouristBean line, boolean isChecked) {
                // A line is shown by the ids of its child sites, sent as a JSON array.
                List<String> ids = new ArrayList<>();
                for (RedTouristBean site : line.getChildren()) ids.add(site.getId());
                invokeWeb("showRedTouristLine", "{ ids: " + JsonUtils.getInstance().toJson(ids) + ", checked: " + isChecked + " }");
            }
        });
        dialog.show();
    }

    // 工具：多屏、卷帘对比
    private void showTools() {
        // Popup position 0 picks multi-screen comparison; any other position picks the roller.
        new ToolsPopupWindow(getContext(), position -> setCompareState(position == 0 ? ViewState.MULTI : ViewState.ROLLER), false)
                .showAsDropDown(binding.mapToolView.findViewById(R.id.toolbarTools));
    }

    /**
     * 对比方式交给网页（NORMAL 为退出对比），网页随后给出可选的影像时间
     */
    private void setCompareState(ViewState state) {
        // The state is stored before the page is told, so when the page answers with imagery
        // times, updateTimeLine already routes them to the time dialog.
        compareState = state;
        invokeWeb("setCompareMode", "'" + state.name() + "'");
    }

    // 对比的影像时间
    private void showImageryTime(List<ImageryTime> timeList) {
        // Created once and reused; each choice sends its time to the page as a quoted string.
        if (imageryTimeDialog == null) {
            imageryTimeDialog = new ImageryTimeDialog(getContext());
            imageryTimeDialog.setListener((time, text) -> invokeWeb("changeCompareTime", "'" + time + "'"));
        }
        imageryTimeDialog.updateTime(timeList);
        imageryTimeDialog.show();
    }

    // 标绘、量测
    private void initPlot() {
        binding.plotToolbar.setListener((plotMode, geometryType, clampToGround) -> {
            // Choosing a geometry activates plotting or measuring through the listener with the
            // selected mode and geometry type.
            if (listener != null) listener.activePlotMeasure(true, plotMode, geometryType);
        });
        binding.plotOperator.setListener(action -> {
            invokeWeb("plotOperate", "'" + action.getValue() + "'");
            // EXIT is still forwarded to the page first, then the native toolbars are hidden and
            // the listener told plotting ended.
            if (action == PlotOperatorToolbar.OperatorAction.EXIT) exitPlot();
        });
    }

    private void startPlot(PlotToolbar.PlotMode mode) {
        // Both toolbars appear together and the plot toolbar restarts at POINT for the chosen
        // mode.
        binding.plotToolbar.setVisibility(VISIBLE);
        binding.plotOperator.setVisibility(VISIBLE);
        // 量测时 POINT 即测距
        binding.plotToolbar.setMode(mode, PlotToolbar.GeometryType.POINT, false);
    }

    private void exitPlot() {
        binding.plotToolbar.setVisibility(GONE);
        binding.plotOperator.setVisibility(GONE);
        // Null mode and type accompany false, since nothing is active.
        if (listener != null) listener.activePlotMeasure(false, null, null);
    }

    // 历史影像时间轴
    private void initTimeLine() {
        binding.timeLine.setListener(new TimeLineLayout.OnTimeLineConfigListener() {
            @Override
            public void onExit(TimeLineLayout layout) {
                // Exiting from the time line goes through checkLayer, so the page, the dialog and
                // the time line all switch the history layer off together.
                checkLayer(LayersDialog.LayerType.HISTORY_IMG, false);
            }

            @Override
            public void onConfigChange(TimeLineLayout layout, boolean auto, boolean jump, float speed) {
                // The playback speed travels under the key radio.
                invokeWeb("setTimeLineConfig", "{ auto: " + auto + ", jump: " + jump + ", radio: " + speed + " }");
            }

            @Override
            public void onTimeChange(TimeLineLayout layout, String time) {
                invokeWeb("changeImageryTime", "'" + time + "'");
            }
        });
    }

    /**
     * 退出标绘、历史影像或对比
     * @return 有可退出的时返回 true
     */
    private boolean exitMapTool() {
        // Only one tool closes per call, in this order: plotting, then the history time line, then
        // comparison.
        if (binding.plotToolbar.getVisibility() == VISIBLE) exitPlot();
        else if (binding.timeLine.getVisibility() == VISIBLE) checkLayer(LayersDialog.LayerType.HISTORY_IMG, false);
        else if (compareState != ViewState.NORMAL) setCompareState(ViewState.NORMAL);
        else return false;
        return true;
    }

    private void invokeWeb(String method, String params) {
        // Every page call passes here and is dropped while no listener is set.
        if (listener != null) listener.invokeWeb(method, params);
    }

    /**
     * 将显示设置交给网页
     */
    private void applyMapConfig(MapWidgetConfig config) {
        invokeWeb("setMapConfig", JsonUtils.getInstance().toJson(config));
    }

    public WebView getWebView() {
        return binding.webView;
    }

    public void attachActivity(FragmentActivity activity) {
        this.activity = activity;
        binding.searchLayout.attachActivity(activity);
        binding.searchResultView.attachActivity(activity);
    }

    public void setListener(OnlineMapListener listener) {
        this.listener = listener;
    }

    /**
     * 读取保存的显示设置（默认值与设置对话框一致），并同步到网页
     */
    public MapWidgetConfig getMapConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Reads the saved flags and clarity from the default MMKV store; missing keys fall back to
        // true for the three flags and HD for clarity.
        MapWidgetConfig config = new MapWidgetConfig(mmkv.getBoolean("showCompass", true),
                mmkv.getBoolean("showLngLat", true), mmkv.getBoolean("showDisLegend", true),
                mmkv.getString("mapClarity", "HD"));
        // Each call also pushes the config to the page, so reading it doubles as syncing it.
        applyMapConfig(config);
        return config;
    }

    /**
     * 网页上点中的结果点：滚动到它的卡片
     */
    public void updateCheckedPoi(String id) {
        // -1 when no search has been shown yet; only a non-negative position scrolls the cards.
        int position = poiAdapter == null ? -1 : poiAdapter.getPositionById(id);
        if (position >= 0) binding.rvPoiCards.scrollToPosition(position);
    }

    public LevelToolbar getMapLevelView() {
        return binding.mapLevelView;
    }

    public SearchLayout getSearchLayout() {
        return binding.searchLayout;
    }

    public MapToolbarLayout getMapToolView() {
        return binding.mapToolView;
    }

    public TdtDirectionView getDirectionView() {
        return binding.directionView;
    }

    /**
     * 网页给出的影像时间：对比时在对话框中选一个，否则显示时间轴（默认最新）
     */
    public void updateTimeLine(List<ImageryTime> timeList) {
        if (compareState != ViewState.NORMAL) {
            // During comparison the times go to the selection dialog instead of the time line.
            showImageryTime(timeList);
            return;
        }
        List<String> times = new ArrayList<>();
        for (ImageryTime time : timeList) times.add(time.getTime());
        // The last time is preselected, e.g. index 2 of three times.
        binding.timeLine.setTimeList(times, times.size() - 1);
        binding.timeLine.setVisibility(VISIBLE);
    }

    /**
     * 有打开的面板时先关闭它
     * @return 没有可关闭的面板时返回 true
     */
    public boolean canBack() {
        // Checks run in order: an active map tool, then search, then the direction view; each
        // closes one thing and consumes the back press by returning false.
        if (exitMapTool()) return false;
        if (binding.searchResultView.getVisibility() == VISIBLE
                || binding.searchLayout.findViewById(R.id.searchEditor).hasFocus()) {
            hideSearchResult();
            binding.searchLayout.resetView();
            return false;
        }
        if (binding.directionView.getVisibility() == VISIBLE) {
            binding.directionView.setVisibility(GONE);
            // The toolbar is reset as well, since the direction view is opened from its DIRECTION
            // entry.
            binding.mapToolView.resetView();
            return false;
        }
        return true;
    }

    /**
     * Implemented by the host: invokeWeb is the only path to the page, and changeMapMode must
     * return the mode now in effect.
     */
    public interface OnlineMapListener {
        void invokeWeb(String method, String params);

        MapSceneMode changeMapMode();

        void changeDistrict(District district);

        void openLocating(boolean once, boolean onlySensor);

        void openAbout();

        void activePlotMeasure(boolean active, PlotToolbar.PlotMode mode, PlotToolbar.GeometryType type);
    }
}
