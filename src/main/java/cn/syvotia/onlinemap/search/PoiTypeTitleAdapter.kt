/*
 * Supplies a one-row section header for a vlayout DelegateAdapter, showing a single POIType's name
 * in the given text color. It is laid out by the LayoutHelper passed in.
 */
package cn.syvotia.onlinemap.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.databinding.ListItemPoiTypeTitleBinding
import cn.syvotia.onlinemap.search.data.POIType
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

/**
 * 类型标题Adapter
 *
 */
class PoiTypeTitleAdapter(private val layoutHelper: LayoutHelper, private val type: POIType, private val color: Int) :
    DelegateAdapter.Adapter<PoiTypeTitleAdapter.PoiTypeTitleViewHolder>() {

    /**
     * Returns the caller's helper, so the header's placement in the combined layout is decided
     * outside this adapter.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiTypeTitleViewHolder {
        val binding = ListItemPoiTypeTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoiTypeTitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PoiTypeTitleViewHolder, position: Int) {
        // color is passed to setTextColor as a color value, not as a resource id.
        holder.binding.tvPoiTypeTitle.setTextColor(color)
        holder.binding.tvPoiTypeTitle.text = type.name
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, so onBindViewHolder ignores position.
        return 1
    }

    inner class PoiTypeTitleViewHolder(val binding: ListItemPoiTypeTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

}
