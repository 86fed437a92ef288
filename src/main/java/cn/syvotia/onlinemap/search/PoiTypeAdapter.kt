/*
 * Shows POI category cells for a vlayout DelegateAdapter and reports a tapped type to
 * OnPoiTypeListener. With more than 12 types, it collapses to 11 types plus an expand arrow in the
 * 12th cell. Tapping the arrow toggles expand and refreshes; when expanded, all types are shown
 * followed by the arrow. getItemCount and onBindViewHolder must agree that the last position is
 * the arrow whenever there are more than 12 types.
 */
package cn.syvotia.onlinemap.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.databinding.ListItemPoiTypeBinding
import cn.syvotia.onlinemap.search.data.POIType
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

/**
 * 类型 Adapter
 *
 */
class PoiTypeAdapter(
    private val layoutHelper: LayoutHelper,
    private val types: List<POIType>,
    private val listener: OnPoiTypeListener
) : DelegateAdapter.Adapter<PoiTypeAdapter.PoiTypeViewHolder>() {

    interface OnPoiTypeListener {
        fun onPoiTypeChecked(type: POIType)
    }

    inner class PoiTypeViewHolder(val binding: ListItemPoiTypeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * false means collapsed; only the arrow's click listener flips it.
     */
    private var expand = false

    /**
     * The DelegateAdapter lays this section out with the helper supplied by the caller.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiTypeViewHolder {
        val binding = ListItemPoiTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoiTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PoiTypeViewHolder, position: Int) {
        // 如果超过 12 种快捷图标就需要做展开收起处理，最后一项为展开/收起按钮
        if (types.size > 12) {
            // Example: 15 types collapsed give 12 items, with positions 0–10 as types and 11 as a
            // down arrow. Expanded, they give 16 items, with 0–14 as types and 15 as an up arrow.
            if (position < itemCount - 1) {
                showType(holder.binding, types[position])
            } else {
                showMoreIcon(holder.binding)
            }
        } else {
            showType(holder.binding, types[position])
        }
    }

    private fun showType(binding: ListItemPoiTypeBinding, type: POIType) {
        // Both visibilities are set on each bind because a recycled holder may have shown the
        // arrow before.
        binding.ivExpand.setVisibility(View.GONE)
        binding.tvPoiType.setVisibility(View.VISIBLE)
        binding.tvPoiType.text = type.name
        binding.root.setOnClickListener {
            listener.onPoiTypeChecked(type)
        }
    }

    private fun showMoreIcon(binding: ListItemPoiTypeBinding) {
        binding.ivExpand.setVisibility(View.VISIBLE)
        binding.tvPoiType.setVisibility(View.GONE)
        if (expand) {
            binding.ivExpand.setImageResource(R.mipmap.ic_arrow_up_grey)
        } else {
            binding.ivExpand.setImageResource(R.mipmap.ic_arrow_down_grey)
        }
        binding.ivExpand.setOnClickListener {
            expand = !expand
            // A full refresh is needed because the item count changes with expand.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return if (types.size > 12) {
            // When collapsed, the 12 cells include the arrow, so only 11 types are visible.
            if (expand) types.size + 1 else 12
        } else {
            types.size
        }
    }

}
