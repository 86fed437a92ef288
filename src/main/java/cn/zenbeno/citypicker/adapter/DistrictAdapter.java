/*
 * Shows districts as items in a vlayout delegate list, highlighting the row whose pac matches the
 * checked district. When clickable, a tap makes that district the checked one and reports it to
 * the listener with a flag: 0 for a tap, 1 for a second tap on the same district. The tap flag
 * comes from againClick and oldPac, which persist across clicks on any row, so the flag depends on
 * the previous tap as well as the current one. updateData reuses the list instance passed to the
 * constructor.
 */
package cn.zenbeno.citypicker.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenbeno.citypicker.bean.District;
import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.ListItemCitypickerDistrictBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class DistrictAdapter extends DelegateAdapter.Adapter<DistrictAdapter.DistrictViewHolder> {
    private static final String TAG = "DistrictAdapter";
    private LayoutHelper layoutHelper;
    private List<District> districts;
    private District checkedDistrict;
    private DistrictCheckedListener listener;
    private boolean clickable;

    /**
     * Tap-pairing state shared by all rows: againClick is true after a first tap, and oldPac holds
     * that tap's pac for comparison with newPac on the next tap.
     */
    private boolean againClick;
    private String oldPac;
    private String newPac;

    public DistrictAdapter(LayoutHelper layoutHelper, List<District> districts, District checkedDistrict, boolean clickable, DistrictCheckedListener listener) {
        this.layoutHelper = layoutHelper;
        this.districts = districts;
        this.checkedDistrict = checkedDistrict;
        this.clickable = clickable;
        this.listener = listener;
    }

    public void setCheckedDistrict(District checkedDistrict) {
        this.checkedDistrict = checkedDistrict;
        notifyDataSetChanged();
    }

    public District getCheckedDistrict() {
        return checkedDistrict;
    }

    /**
     * The constructor's list is cleared and refilled in place, so it must be a mutable list, and
     * the caller's reference sees the new contents.
     */
    public void updateData(List<District> districts) {
        this.districts.clear();
        this.districts.addAll(districts);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public DistrictViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DistrictViewHolder(ListItemCitypickerDistrictBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DistrictViewHolder holder, int position) {
        final District district = districts.get(position);
        holder.binding.tvText.setText(district.getDisplayName());
        // Rows are matched by pac rather than by object identity, so a fresh District with the
        // same code is still highlighted.
        if (checkedDistrict != null && TextUtils.equals(checkedDistrict.getPac(), district.getPac())) {
            holder.binding.tvText.setTextColor(holder.itemView.getResources().getColor(R.color.cl_text_checked));
            holder.binding.tvText.setBackgroundResource(R.drawable.shape_blue);
        } else {
            holder.binding.tvText.setTextColor(holder.itemView.getResources().getColor(R.color.cl_text_normal));
            holder.binding.tvText.setBackgroundResource(R.drawable.shape_light_grey);
        }
        // Click handling is attached only for clickable adapters; otherwise rows render the
        // highlight but ignore taps.
        if (clickable) {
            holder.itemView.setOnClickListener(view -> {
                // The tapped district becomes checked and every row is rebound, so the previous
                // highlight moves to the new row.
                checkedDistrict = district;
                notifyDataSetChanged();
                if (checkedDistrict != null) {
                    newPac = checkedDistrict.getPac();
                    // Example: tap A reports (A,0), sets oldPac=A and againClick=true. Tap A again
                    // reports (A,1), clears the checked district and resets againClick. If B is
                    // tapped instead, it reports (B,0) and resets againClick, so the next tap on B
                    // counts as a first tap and also reports 0.
                    if (!againClick) {
                        if (listener != null) listener.districtChecked(district, 0);
                        oldPac = newPac;
                        againClick = true;
                    } else {
                        if (TextUtils.equals(oldPac, newPac)) {
                            if (listener != null) listener.districtChecked(district, 1);
                            // Clearing the checked district after a repeated tap means later
                            // rebinds show no row highlighted.
                            checkedDistrict = null;
                            oldPac = newPac;
                        } else {
                            oldPac = newPac;
                            if (listener != null) listener.districtChecked(district, 0);
                        }
                        againClick = false;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return districts.size();
    }

    public interface DistrictCheckedListener {
        /**
         * 行政区划选择事件
         * @param doubleClick 是否双击 0-单击， 1-相同连续2次点击
         */
        void districtChecked(District district, int doubleClick);
    }

    /**
     * Holds the inflated item binding so onBindViewHolder can reach tvText directly.
     */
    public class DistrictViewHolder extends RecyclerView.ViewHolder {
        protected ListItemCitypickerDistrictBinding binding;
        public DistrictViewHolder(@NonNull ListItemCitypickerDistrictBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
