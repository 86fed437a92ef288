/*
 * Binds the search history rows plus one trailing row that clears them all. Taps are reported to
 * an OnHistoryItemListener, and the adapter never changes the list itself. getItemCount adds the
 * trailing row only when there are histories, and onBindViewHolder recognises that row by its
 * position being equal to histories.size.
 */
package cn.syvotia.onlinemap.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.databinding.ListItemSearchHistoryBinding
import cn.syvotia.onlinemap.search.data.SearchHistory

/**
 * Search history list: a row tap searches the keyword again, the clear icon asks to delete it,
 * and a last row under the histories asks to clear them all.
 */
class SearchHistoryAdapter(
    private val histories: MutableList<SearchHistory>,
    private val listener: OnHistoryItemListener
) : RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder>() {

    class HistoryViewHolder(val binding: ListItemSearchHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(
            ListItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // 清除历史记录
        val clearRow = position == histories.size
        // Both icons are set on every bind, because a recycled holder may last have shown the
        // other kind of row.
        holder.binding.ivIcon.visibility = if (clearRow) View.GONE else View.VISIBLE
        holder.binding.ivClear.visibility = if (clearRow) View.GONE else View.VISIBLE
        if (clearRow) {
            holder.binding.tvText.text = "清除历史记录"
            holder.itemView.setOnClickListener { listener.onClear() }
            return
        }
        val history = histories[position]
        holder.binding.tvText.text = history.keyword
        holder.itemView.setOnClickListener { listener.onSearch(history) }
        holder.binding.ivClear.setOnClickListener { listener.onDelete(history) }
    }

    /**
     * For example, 3 histories give 4 rows, with position 3 as the clear row. No histories give 0
     * rows, so the clear row never shows on its own.
     */
    override fun getItemCount(): Int = if (histories.isEmpty()) 0 else histories.size + 1

    interface OnHistoryItemListener {
        fun onSearch(history: SearchHistory)

        fun onDelete(history: SearchHistory)

        fun onClear()
    }
}
