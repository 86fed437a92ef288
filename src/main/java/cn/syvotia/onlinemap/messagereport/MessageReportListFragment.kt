/*
 * Shows a paged list of message reports inside a pull-to-refresh layout and reloads it after a
 * message is submitted. It gets its ViewModel from the hosting activity, so a submit screen in the
 * same activity shares the same LiveData. A refresh resets pageNo to 1 and requests page 1, and a
 * load-more requests the current pageNo. Each list result is appended to the list that the adapter
 * renders, and pageNo then moves to the next page. The view-state observer ends the refresh or
 * load-more spinner and shows loading or tip messages.
 */
package cn.syvotia.onlinemap.messagereport

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.databinding.FragmentDataListBinding
import cn.syvotia.onlinemap.messagereport.adapter.MessageReportAdapter
import cn.syvotia.onlinemap.messagereport.data.MessageReport
import cn.syvotia.onlinemap.ui.BaseFragment
import cn.syvotia.onlinemap.utils.SizeUtils
import cn.syvotia.onlinemap.widget.RecycleViewDivider
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import java.util.ArrayList

class MessageReportListFragment : BaseFragment<FragmentDataListBinding>() {

    private var viewModel: MessageReportViewModel? = null

    private var adapter: DelegateAdapter? = null
    private var dataAdapter: MessageReportAdapter? = null
    private var list: MutableList<MessageReport> = ArrayList()
    private var pageNo = 1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so submitViewState changes made
        // elsewhere in the activity reach this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(MessageReportViewModel::class.java)
        initView()
        initViewListener()
        initDataListener()
        // Starts the first load through the refresh listener set in initViewListener, which resets
        // pageNo before requesting page 1.
        binding?.refreshLayout?.autoRefresh()
    }

    private fun initView() {
        val layoutManager = VirtualLayoutManager(requireContext())
        binding!!.rvList.layoutManager = layoutManager
        adapter = DelegateAdapter(layoutManager)
        binding!!.rvList.adapter = adapter
        binding!!.rvList.addItemDecoration(
            RecycleViewDivider(
                context,
                LinearLayoutManager.HORIZONTAL,
                SizeUtils.dp2px(1F),
                resources.getColor(R.color.divide_line)
            )
        )
        val helper = LinearLayoutHelper(1)
        // The list is changed in place by initDataListener and the adapter is then notified, so
        // this field is never reassigned.
        dataAdapter = MessageReportAdapter(list, helper)
        adapter!!.addAdapter(dataAdapter)
        adapter!!.notifyDataSetChanged()
    }

    private fun initViewListener() {
        binding!!.refreshLayout.setOnRefreshListener {
            pageNo = 1
            viewModel?.loadMessageReports(1)
        }
        binding!!.refreshLayout.setOnLoadMoreListener {
            viewModel?.loadMessageReports(pageNo)
        }
        // Load-more stays off until a response shows that fewer rows are loaded than the reported
        // total.
        binding!!.refreshLayout.setEnableLoadMore(false)
        viewModel?.commonViewState?.observe(viewLifecycleOwner) { viewState ->
            binding!!.refreshLayout.finishRefresh()
            binding!!.refreshLayout.finishLoadMore()
            if (viewState.loadingState != null && viewState.loadingState.isShow) {
                showLoading(viewState.loadingState.msg, false)
            } else {
                dismissLoading()
                // On a failed load the ViewModel supplies a toast tip here, and the current list
                // stays as it was.
                if (viewState.tipState != null) {
                    showTipMsg(
                        viewState.tipState.tipType,
                        viewState.tipState.msg
                    )
                }
            }
        }
    }

    private fun initDataListener() {
        viewModel?.messageReports?.observe(viewLifecycleOwner) { rs ->
            // The first page replaces whatever was loaded before a refresh
            if (pageNo == 1) {
                list.clear()
            }
            if (rs.rows != null) {
                list.addAll(rs.rows)
            }
            // For example, with total 25 and 10 rows loaded, 10 < 25 keeps load-more on; once all
            // 25 are loaded it turns off.
            binding!!.refreshLayout.setEnableLoadMore(list.size < rs.total)
            if (list.isEmpty()) {
                binding!!.rvList.visibility = View.GONE
                binding!!.emptyView.clEmptyView.visibility = View.VISIBLE
                // Returning here skips the pageNo increment, so pageNo stays at its current value
                // after an empty result.
                return@observe
            }
            // pageNo now names the next page to fetch, so after page 1 loads, a load-more asks for
            // page 2.
            pageNo++
            binding!!.rvList.visibility = View.VISIBLE
            binding!!.emptyView.clEmptyView.visibility = View.GONE
            dataAdapter?.notifyDataSetChanged()
        }
        // 留言提交成功后刷新，回到列表时显示新的留言
        viewModel?.submitViewState?.observe(viewLifecycleOwner) { success ->
            if (success) binding!!.refreshLayout.autoRefresh()
        }
    }

    companion object {
        fun newInstance(): MessageReportListFragment {
            return MessageReportListFragment()
        }
    }
}
