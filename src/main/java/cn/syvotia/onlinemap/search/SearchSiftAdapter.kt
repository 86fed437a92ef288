/*
 * Lists SiftingItem labels as a single-choice list, drawing at most one checked row in bold theme
 * colour. checkedItem is the shared state. setCheckedItem changes it from outside, and a row click
 * changes it from inside. Both redraw every row with notifyDataSetChanged. Only a click calls the
 * listener: setCheckedItem updates the highlight silently.
 */
package cn.syvotia.onlinemap.search

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.databinding.ListItemSearchSiftBinding
import cn.syvotia.onlinemap.widget.sifting.SiftingItem

class SearchSiftAdapter(
    private val itemList: List<SiftingItem>,
    private val listener: OnSearchSiftListener?
) : RecyclerView.Adapter<SearchSiftAdapter.SearchSiftViewHolder>() {

    /**
     * Null means nothing is checked. Rows are matched with ==, so the item's equals decides which
     * row is highlighted.
     */
    private var checkedItem: SiftingItem? = null

    fun setCheckedItem(checkedItem: SiftingItem?) {
        this.checkedItem = checkedItem
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSiftViewHolder =
        SearchSiftViewHolder(
            ListItemSearchSiftBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: SearchSiftViewHolder, position: Int) {
        val item = itemList[position]
        holder.binding.tvLabel.text = item.label

        // With no selection every row is drawn unchecked.
        if(checkedItem == null) {
            // Each branch sets background, typeface and colour, so a recycled row never keeps
            // another row's bold highlight.
            holder.itemView.setBackgroundResource(R.color.white)
            holder.binding.tvLabel.typeface = Typeface.DEFAULT
            holder.binding.tvLabel.setTextColor(holder.itemView.resources.getColor(R.color.cl_393939))
        } else if(item == checkedItem) {
            holder.itemView.setBackgroundResource(R.color.white)
            holder.binding.tvLabel.typeface = Typeface.DEFAULT_BOLD
            holder.binding.tvLabel.setTextColor(holder.itemView.resources.getColor(R.color.main_theme))
        } else {
            holder.itemView.setBackgroundResource(R.color.white)
            holder.binding.tvLabel.typeface = Typeface.DEFAULT
            holder.binding.tvLabel.setTextColor(holder.itemView.resources.getColor(R.color.cl_393939))
        }
        holder.itemView.setOnClickListener {
            // Clicking the row that is already checked returns early, so the listener is never
            // told twice about the same choice.
            if(checkedItem == item) {
                return@setOnClickListener
            } else {
                checkedItem = item
                notifyDataSetChanged()
                // The redraw is requested before the listener runs, and the listener may be null,
                // in which case only the highlight moves.
                listener?.onSiftItemChecked(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class SearchSiftViewHolder(val binding: ListItemSearchSiftBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnSearchSiftListener {
        fun onSiftItemChecked(item: SiftingItem)
    }
}
