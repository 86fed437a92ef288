package cn.syvotia.onlinemap.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvotia.onlinemap.databinding.ListItemSearchHistoryBinding
import cn.syvotia.onlinemap.search.data.SearchHistory

/**
 * Search history list: a row tap searches the keyword again, the clear icon asks to delete it.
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
        val history = histories[position]
        holder.binding.tvText.text = history.keyword
        holder.itemView.setOnClickListener { listener.onSearch(history) }
        holder.binding.ivClear.setOnClickListener { listener.onDelete(history) }
    }

    override fun getItemCount(): Int = histories.size

    interface OnHistoryItemListener {
        fun onSearch(history: SearchHistory)

        fun onDelete(history: SearchHistory)
    }
}
