/*
 * Lists imagery dates as selectable chips in one vlayout section and highlights the entry equal to
 * checkedTime. Dates arrive as yyyyMMdd, yyyyMM or other strings and are shown as month and day
 * text. Tapping a different entry stores it as checked, redraws every row, and reports both the
 * raw string and the shown text to the listener. The caller can also push a new list or a new
 * selection. With isMonth set, entries are drawn as small circles.
 */
package cn.syvotia.onlinemap.imageryCompare

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.databinding.ListItemImageryTimeBinding
import cn.syvotia.onlinemap.utils.SizeUtils
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

class ImageryTimeAdapter(
    private val helper: LayoutHelper,
    private val timeList: MutableList<String>,
    private var isMonth: Boolean,
    private var checkedTime: String,
    private val listener: OnImageryTimeListener
) : DelegateAdapter.Adapter<ImageryTimeAdapter.ImageryTimeViewHolder>() {

    fun updateTimeList(timeList: List<String>) {
        this.timeList.clear()
        this.timeList.addAll(timeList)
        notifyDataSetChanged()
    }

    fun setCheckedTime(checkedTime: String) {
        this.checkedTime = checkedTime
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper() = helper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageryTimeViewHolder {
        val binding = ListItemImageryTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageryTimeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageryTimeViewHolder, position: Int) {
        val time = timeList[position]
        // Month mode resizes the chip to a 42dp square with 12sp text; otherwise the view keeps
        // its inflated size.
        if (isMonth) {
            val layoutParams = holder.binding.tvTime.layoutParams
            layoutParams.width = SizeUtils.dp2px(42F)
            layoutParams.height = SizeUtils.dp2px(42F)
            holder.binding.tvTime.layoutParams = layoutParams
            holder.binding.tvTime.textSize = 12F
        }
        holder.binding.tvTime.text = getTimeText(time)
        // Matching is by exact string, so "202305" and "20230501" never count as the same entry.
        val check = checkedTime == time
        if (isMonth) {
            holder.binding.tvTime.setBackgroundResource(if (check) R.drawable.shape_circle_blue else R.drawable.shape_circle_grey)
        } else {
            holder.binding.tvTime.setBackgroundResource(if (check) R.drawable.shape_small_radius_blue else R.drawable.shape_grey)
        }
        holder.binding.tvTime.setTextColor(holder.itemView.resources.getColor(if (check) R.color.white else R.color.cl_393939))
        holder.binding.root.setOnClickListener {
            // Tapping the entry that is already checked does nothing, so the listener fires only
            // on a real change.
            if (checkedTime == time) {
                return@setOnClickListener
            }
            checkedTime = time
            notifyDataSetChanged()
            // Reports the raw time and the shown text, for example "20230701" and "7月1日".
            listener.onCheckTime(time, holder.binding.tvTime.text.toString())
        }
    }

    // Turns yyyyMMdd, yyyyMM or yyyy strings into display text
    private fun getTimeText(time: String): String {
        // For example, "20230715" gives "7月15日" and "202307" gives "7月". Any other length falls to
        // the year branch, where month mode shows the fixed label 年度.
        return if (time.length == 8) {
            trimFirstZero(time.substring(4, 6)) + "月" + trimFirstZero(time.substring(6, 8)) + "日"
        } else if (time.length == 6) {
            trimFirstZero(time.substring(4, 6)) + "月"
        } else {
            if (isMonth) "年度" else time + "年"
        }
    }

    /**
     * Drops one leading zero from a two-character field, so "07" becomes "7" while "10" stays.
     * Only the second character is kept when the field starts with zero.
     */
    private fun trimFirstZero(text: String): String {
        return if (text.startsWith("0")) {
            text.substring(1, 2)
        } else text
    }

    override fun getItemCount(): Int {
        return timeList.size
    }

    inner class ImageryTimeViewHolder(var binding: ListItemImageryTimeBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    interface OnImageryTimeListener {
        fun onCheckTime(time: String, text: String)
    }
}
