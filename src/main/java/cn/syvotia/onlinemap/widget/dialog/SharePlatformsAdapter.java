/*
 * RecyclerView adapter that lists share platforms from two parallel arrays, one of icon resources
 * and one of names. Each bound row reports a tap to OnPlatformListener with its position. The
 * caller maps that position back to a platform.
 */
package cn.syvotia.onlinemap.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.onlinemap.databinding.ListItemSharePlatformBinding;

public class SharePlatformsAdapter extends RecyclerView.Adapter<SharePlatformsAdapter.SharePlatformsViewHolder> {

    private int[] icons;                                    //所有平台的图标
    private String[] platforms;                             //所有平台的名称
    private OnPlatformListener listener;

    public SharePlatformsAdapter(int[] icons, String[] platforms, OnPlatformListener listener) {
        this.icons = icons;
        this.platforms = platforms;
        this.listener = listener;
    }

    @Override
    public SharePlatformsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemSharePlatformBinding binding = ListItemSharePlatformBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SharePlatformsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SharePlatformsViewHolder holder, final int position) {
        // Both arrays are read at the same position, so index i must describe the same platform in
        // each.
        final int icon = icons[position];
        final String platform = platforms[position];
        holder.binding.ivIcon.setImageResource(icon);
        holder.binding.tvPlatform.setText(platform);

        // One listener is attached to the root, icon and label, so a tap anywhere on the row
        // reports the same position.
        View.OnClickListener onClickListener = view -> {
            if (listener != null) {
                listener.onShare(position);
            }
        };
        holder.binding.llRoot.setOnClickListener(onClickListener);
        holder.binding.ivIcon.setOnClickListener(onClickListener);
        holder.binding.tvPlatform.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // The item count comes from icons alone. If platforms is shorter, binding the extra rows
        // indexes past its end.
        return icons.length;
    }

    /**
     * Keeps the row's view binding so onBindViewHolder can reach the icon, label and root views
     * directly.
     */
    public class SharePlatformsViewHolder extends RecyclerView.ViewHolder {

        private ListItemSharePlatformBinding binding;

        public SharePlatformsViewHolder(ListItemSharePlatformBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnPlatformListener {
        void onShare(int position);        //当分享平台被点击时，回传被点击平台的位置
    }
}
