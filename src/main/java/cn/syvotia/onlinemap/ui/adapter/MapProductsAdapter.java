/*
 * Binds map product entries into a vlayout section that uses the LayoutHelper passed in by the
 * caller. Each row loads a title image with Glide, shows the title and a formatted release time,
 * and fills a container with small keyword labels. A row tap reports the bound position to an
 * optional listener.
 */
package cn.syvotia.onlinemap.ui.adapter;

import cn.syvotia.onlinemap.utils.AppUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.ListItemMapProductsBinding;
import cn.syvotia.onlinemap.map.data.MapProducts;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

import java.util.List;

public class MapProductsAdapter extends DelegateAdapter.Adapter<MapProductsAdapter.MapProductsViewHolder> {
  private List<MapProducts> list;
  private LayoutHelper helper;
  private MapProductsItemListener listener;

  public MapProductsAdapter(List<MapProducts> list, LayoutHelper helper) {
    this.list = list;
    this.helper = helper;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return helper;
  }

  @NonNull
  @Override
  public MapProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ListItemMapProductsBinding binding = ListItemMapProductsBinding
            .inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new MapProductsViewHolder(binding);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull MapProductsViewHolder holder, @SuppressLint("RecyclerView") int position) {
    MapProducts bean = list.get(position);
    // The image address is the value AppUtils.serverUrl returns for a fixed base, with the item's
    // title image path appended.
    Glide.with(holder.itemView.getContext())
            .load(AppUtils.serverUrl("https://sso.mapportal.example/staticSource/") + bean.getTitleImg())
            .into(holder.binding.ivImg);
    holder.binding.tvTitle.setText(bean.getMapTitle());
    holder.binding.tvTime.setText(String.format(holder.itemView.getResources()
            .getString(R.string.release_time), bean.getReleaseTime()));
    // Labels are cleared first because a recycled holder still holds the previous item's labels.
    holder.binding.flLabels.removeAllViews();
    if(!TextUtils.isEmpty(bean.getKeyword())) {
      // Keywords are split on the full-width comma, so "a，b" gives two labels. String.split drops
      // trailing empty parts, so "a，" gives only "a".
      if(bean.getKeyword().indexOf("，") != -1) {
        String[] labels = bean.getKeyword().split("，");
        for (String label : labels) {
          holder.binding.flLabels.addView(createLabel(holder.itemView.getContext(), label));
        }
      } else {
        holder.binding.flLabels.addView(createLabel(holder.itemView.getContext(), bean.getKeyword()));
      }
    }

    holder.itemView.setOnClickListener(v -> {
      // The position captured when the row was bound is the one reported, even if the data changes
      // later.
      if(listener != null) listener.onProductClick(position);
    });
  }

  /**
   * setPadding takes pixels and setTextSize(float) takes sp, so labels come out as 8sp text with
   * 10px by 2px padding on the shaped background.
   */
  private TextView createLabel(Context context, String text){
    TextView tv = new TextView(context);
    tv.setText(text);
    tv.setTextSize(8f);
    tv.setPadding(10, 2, 10, 2);
    tv.setGravity(Gravity.CENTER);
    tv.setTextColor(context.getResources().getColor(R.color.black_overlay));
    tv.setBackgroundResource(R.drawable.shape_label);

    return tv;
  }

  @Override
  public int getItemCount() {
    return this.list.size();
  }

  public class MapProductsViewHolder extends RecyclerView.ViewHolder {
    private ListItemMapProductsBinding binding;

    public MapProductsViewHolder(@NonNull ListItemMapProductsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public void setListener(MapProductsItemListener listener) {
    this.listener = listener;
  }

  public interface MapProductsItemListener {
    void onProductClick(int position);
  }
}
