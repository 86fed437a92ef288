/*
 * Shows a single text item, a description, as one section of a vlayout DelegateAdapter, laid out
 * by the LayoutHelper passed in. updateDes swaps the text and redraws that row.
 */
package cn.syvotia.onlinemap.imageryCompare

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.databinding.ListItemImageryDesBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

class ImageryDesAdapter(private val helper: LayoutHelper, private var description: String) :
    DelegateAdapter.Adapter<ImageryDesAdapter.ImageryDesViewHolder>() {

    override fun onCreateLayoutHelper() = helper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageryDesViewHolder {
        val binding = ListItemImageryDesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageryDesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageryDesViewHolder, position: Int) {
        holder.binding.tvDescription.text = description
    }

    /**
     * Stores the new text and calls notifyDataSetChanged, so onBindViewHolder runs again and puts
     * the text into the view.
     */
    fun updateDes(des: String) {
        description = des
        notifyDataSetChanged()
    }

    /**
     * There is always exactly one row, even when the description is empty.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class ImageryDesViewHolder(var binding: ListItemImageryDesBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    interface OnImageryTimeListener {
        fun onCheckTime(time: String, text: String)
    }
}
