/*
 * A compact toggle button that switches the base map between the vector and imaging types. It
 * inflates its own layout, and both the root and the thumbnail call switchMap when clicked.
 * switchMap flips the stored type, updates the label and icon, and then reports the new type to
 * the listener if one has been set.
 */
package cn.syvotia.onlinemap.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.bean.MapType;
import cn.syvotia.onlinemap.databinding.WidgetMapTypeBinding;

public class MapTypeView extends LinearLayout {
    /**
     * The current base map type, which starts as VEC. switchMap is the only method here that
     * changes it, and it flips between the two values on each call.
     */
    MapType mapType = MapType.VEC;
    private WidgetMapTypeBinding binding;

    private MapTypeChangeListener listener;

    public MapTypeView(Context context) {
        this(context, null);
    }

    public MapTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MapTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        binding = WidgetMapTypeBinding.inflate(LayoutInflater.from(getContext()), this, true);

        //点击切换底图
        binding.getRoot().setOnClickListener(view -> switchMap());
        //点击地图缩略图
        binding.ivMapType.setOnClickListener(view -> switchMap());
    }

    /**
     * 切换底图
     */
    public void switchMap() {
        // Any value other than VEC falls into the else branch. For example, VEC becomes IMG, and
        // IMG (or anything else) becomes VEC.
        if (mapType == MapType.VEC) {
            mapType = MapType.IMG;
            //当前地图类型为影像，按钮显示下一个地图类型：矢量
            binding.tvMapType.setText(R.string.vec_map);
            binding.ivMapType.setImageResource(R.mipmap.ic_vec_map);
        } else {
            mapType = MapType.VEC;
            //当前地图类型为矢量，按钮显示下一个地图类型：影像
            binding.tvMapType.setText(R.string.img_map);
            binding.ivMapType.setImageResource(R.mipmap.ic_img_map);
        }
        // The listener runs after the label and icon have been updated and receives the new type.
        // With no listener set, only the view changes.
        if (listener != null) {
            listener.onMapTypeChanged(mapType);
        }
    }

    public void setListener(MapTypeChangeListener listener) {
        this.listener = listener;
    }

    public interface MapTypeChangeListener {
        void onMapTypeChanged(MapType mapType);
    }
}
