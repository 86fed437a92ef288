package cn.syvotia.onlinemap.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.databinding.ListItemSearchResultListBinding
import cn.syvotia.onlinemap.search.data.POISearchResult
import cn.syvotia.onlinemap.utils.AppUtils

/**
 * Vertical POI result list: name and address per row, a phone icon that opens the dialer when
 * the POI has a number, and a row tap that reports the POI.
 */
class SearchListAdapter(
    private val list: List<POISearchResult>,
    private val onItemClick: (POISearchResult) -> Unit
) : RecyclerView.Adapter<SearchListAdapter.SearchListViewHolder>() {

    class SearchListViewHolder(val binding: ListItemSearchResultListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchListViewHolder {
        return SearchListViewHolder(
            ListItemSearchResultListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SearchListViewHolder, position: Int) {
        val poi = list[position]
        holder.binding.tvName.text = poi.name ?: ""
        holder.binding.tvAddress.text = poi.address ?: ""
        // Set on both branches, because recycled rows keep the previous row's icon state.
        if (!TextUtils.isEmpty(poi.phone)) {
            holder.binding.ivPhone.visibility = View.VISIBLE
            // The listener stays attached when the icon is hidden, but a GONE view cannot be
            // tapped.
            holder.binding.ivPhone.setOnClickListener {
                AppUtils.callPhone(holder.itemView.context, poi.phone, false)
            }
        } else {
            holder.binding.ivPhone.visibility = View.GONE
        }
        // Set again on every bind, so a tap reports this row's POI, not a recycled row's earlier
        // one.
        holder.itemView.setOnClickListener { onItemClick(poi) }
    }

    /**
     * The list is read at bind time; changes show only after the owner notifies the adapter.
     */
    override fun getItemCount(): Int = list.size
}
