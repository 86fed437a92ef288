/*
 * Shows up to five POI type tiles, each an icon and a name, as one section of a vlayout
 * DelegateAdapter, using the layout helper, type list and click listener the caller passes in.
 * getItemCount limits the count to five. getItemViewType turns the fifth tile into a "more" tile
 * when the list holds more than five types. onBindViewHolder reads that view type to bind either
 * the type at that position or the fixed more entry. A click on a normal tile passes its POIType
 * to the listener, and a click on the more tile passes null.
 */
package cn.syvotia.onlinemap.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.databinding.ListItemPopularTypeBinding
import cn.syvotia.onlinemap.search.data.POIType
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

class PopularTypeAdapter(
    private val layoutHelper: LayoutHelper,
    private val types: MutableList<POIType>,
    private val listener: OnPopularTypeListener
) : DelegateAdapter.Adapter<PopularTypeAdapter.PopularTypeViewHolder>() {

    private val VIEW_TYPE_NORMAL = 1
    private val VIEW_TYPE_MORE = 2

    override fun onCreateLayoutHelper(): LayoutHelper = layoutHelper

    // The fifth slot becomes a "more" entry when there are more types than can be shown
    override fun getItemViewType(position: Int): Int {
        // Example: with 7 types, position 4 becomes MORE; with exactly 5, position 4 shows the
        // fifth type as normal.
        return if(position == 4) {
            if(types.size > 5) {
                VIEW_TYPE_MORE
            } else
                VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    /**
     * Both view types inflate the same layout, so viewType is ignored here and onBindViewHolder
     * decides what the tile shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularTypeViewHolder {
        val binding = ListItemPopularTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PopularTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PopularTypeViewHolder, position: Int) {
        if(getItemViewType(position) == VIEW_TYPE_NORMAL) {
            // position is below five and below types.size here, because getItemCount never returns
            // more than either.
            val type = types[position]

            holder.binding.ivTypeIcon.setImageResource(getIconByType(type))
            // A null or empty name sets blank text, so a recycled holder never keeps an earlier
            // tile's label.
            if (!TextUtils.isEmpty(type.name)) {
                holder.binding.tvTypeName.text = type.name
            } else {
                holder.binding.tvTypeName.text = ""
            }

            holder.binding.root.setOnClickListener {
                listener.onTypeSelected(type)
            }
        } else {
            holder.binding.ivTypeIcon.setImageResource(R.mipmap.ic_more)
            holder.binding.tvTypeName.text = "更多"

            holder.binding.root.setOnClickListener {
                listener.onTypeSelected(null)
            }
        }
    }

    private fun getIconByType(type: POIType): Int {
        // Codes without a case fall back to ic_fp, and several codes share the ic_zs icon.
        return when(type.code) {
            "11" -> R.mipmap.ic_cy
            "12" -> R.mipmap.ic_zs
            "13" -> R.mipmap.ic_pfls
            "14" -> R.mipmap.ic_qcfw
            "15" -> R.mipmap.ic_jrbx
            "16" -> R.mipmap.ic_jywh
            "17" -> R.mipmap.ic_wssb
            "18" -> R.mipmap.ic_zs
            "19" -> R.mipmap.ic_ggss
            "20" -> R.mipmap.ic_syfw
            "21" -> R.mipmap.ic_jmfw
            "22" -> R.mipmap.ic_gsqy
            "23" -> R.mipmap.ic_jtcc
            "24" -> R.mipmap.ic_zs
            "25" -> R.mipmap.ic_nlmy
            "26" -> R.mipmap.ic_dmdz
            "27" -> R.mipmap.ic_qt
            else -> R.mipmap.ic_fp
        }
    }

    override fun getItemCount(): Int {
        return if(types.size <=5 ) types.size else 5
    }

    inner class PopularTypeViewHolder(val binding: ListItemPopularTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnPopularTypeListener {
        fun onTypeSelected(type: POIType?)
    }
}
