package cn.syvotia.onlinemap.widget.map;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import cn.syvotia.onlinemap.bean.MapSceneMode;
import cn.syvotia.onlinemap.bean.MapType;
import cn.syvotia.onlinemap.bean.MapWidgetConfig;
import cn.syvotia.onlinemap.databinding.WidgetOnlineMapBinding;
import cn.syvotia.onlinemap.imageryCompare.ImageryTime;
import cn.syvotia.onlinemap.messagereport.MessageReportActivity;
import cn.syvotia.onlinemap.utils.JsonUtils;
import cn.syvotia.onlinemap.widget.dialog.MapConfigDialog;
import cn.syvotia.onlinemap.widget.search.SearchLayout;
import cn.syvotia.onlinemap.widget.toolbar.LevelToolbar;
import cn.syvotia.onlinemap.widget.toolbar.MapToolbarLayout;
import cn.zenbeno.citypicker.bean.District;

/**
 * 在线地图：地图网页及其上的原生工具控件
 */
public class OnlineMapView extends FrameLayout {

    private WidgetOnlineMapBinding binding;
    private OnlineMapListener listener;
    private FragmentActivity activity;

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

    private void initListener() {
        // 缩放：±1 单步，±1024 开始连续缩放，0 停止
        binding.mapLevelView.setListener(mode -> invokeWeb("changeLevel", String.valueOf(mode)));
        // 底图切换
        binding.mapTypeView.setListener(mapType -> {
            invokeWeb("changeMapType", "'" + mapType.name() + "'");
            binding.directionView.changeMode(mapType);
        });
        // 2D/3D
        binding.tvSceneMode.setOnClickListener(view -> {
            if (listener != null) {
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
                if (listener != null) listener.openLocating(true, true);
                break;
            case NONE:
                binding.directionView.setVisibility(GONE);
                break;
            case SETTING:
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
    }

    // 行政区
    private void initDistrict() {
    }

    // 搜索
    private void initSearch() {
    }

    // 图层
    private void showLayers() {
    }

    // 工具：多屏、卷帘对比
    private void showTools() {
    }

    // 标绘、量测
    private void initPlot() {
    }

    private void startPlot(PlotToolbar.PlotMode mode) {
    }

    // 历史影像时间轴
    private void initTimeLine() {
    }

    private void invokeWeb(String method, String params) {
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
    }

    public void setListener(OnlineMapListener listener) {
        this.listener = listener;
    }

    /**
     * 读取保存的显示设置（默认值与设置对话框一致），并同步到网页
     */
    public MapWidgetConfig getMapConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        MapWidgetConfig config = new MapWidgetConfig(mmkv.getBoolean("showCompass", true),
                mmkv.getBoolean("showLngLat", true), mmkv.getBoolean("showDisLegend", true),
                mmkv.getString("mapClarity", "HD"));
        applyMapConfig(config);
        return config;
    }

    public void updateCheckedPoi(String id) {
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

    public void updateTimeLine(List<ImageryTime> timeList) {
    }

    /**
     * 有打开的面板时先关闭它
     * @return 没有可关闭的面板时返回 true
     */
    public boolean canBack() {
        if (binding.directionView.getVisibility() == VISIBLE) {
            binding.directionView.setVisibility(GONE);
            binding.mapToolView.resetView();
            return false;
        }
        return true;
    }

    public interface OnlineMapListener {
        void invokeWeb(String method, String params);

        MapSceneMode changeMapMode();

        void changeDistrict(District district);

        void openLocating(boolean once, boolean onlySensor);

        void openAbout();
    }
}
