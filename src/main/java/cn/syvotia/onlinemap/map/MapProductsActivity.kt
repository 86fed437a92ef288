/*
 * Lists map products page by page, filtered by district, year, type and an optional keyword.
 * onCreate wires up the toolbar, the filter widget and the list, then loads the filter options and
 * page 1. A filter change, keyword search or pull-to-refresh reloads page 1, and load-more
 * requests pageNo + 1. Every reply goes through showProducts, which updates the shared list that
 * the adapter renders and the image dialog reads by position. showProducts also decides whether
 * more pages can be loaded.
 */
package cn.syvotia.onlinemap.map

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cn.syvotia.onlinemap.BuildConfig
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.data.CommonListRs
import cn.syvotia.onlinemap.data.TdtRepository
import cn.syvotia.onlinemap.databinding.FragmentMapProductsBinding
import cn.syvotia.onlinemap.map.data.MapProducts
import cn.syvotia.onlinemap.ui.BaseActivity
import cn.syvotia.onlinemap.ui.adapter.MapProductsAdapter
import cn.syvotia.onlinemap.widget.sifting.SiftingItem
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 地图产品：按行政区、年份、类型和关键字筛选的分页列表，点击一项查看大图
 */
class MapProductsActivity : BaseActivity<FragmentMapProductsBinding>() {
    private val repository = TdtRepository()
    private val list: MutableList<MapProducts> = ArrayList()
    private var adapter: MapProductsAdapter? = null
    // 筛选组，首项为"全部"（值为空）；SiftingWidget 在这些列表上标记选中项
    private val districts = mutableListOf(SiftingItem("", "全部区域", ""))
    private val years = mutableListOf(SiftingItem("", "全部年份", ""))
    private val types = mutableListOf(SiftingItem("", "全部类型", ""))
    private var keyword: String? = null
    /**
     * Holds the last page that loaded successfully. Load-more asks for the page after it, so a
     * failed load-more is retried with the same page number.
     */
    private var pageNo = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadSiftings()
        loadProducts(1)
    }

    private fun initView() {
        binding!!.toolbar.setTitle("地图产品")
        binding!!.toolbar.setRightIcon(R.mipmap.ic_search)
        binding!!.toolbar.setRightVisible(View.VISIBLE)
        binding!!.toolbar.setListener(object : TdtToolbar.ToolbarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {
                inputKeyword()
            }

            override fun onRightTvClick(view: View?) {}

            override fun onTitleClick(view: View?) {}
        })
        // The order of the groups here fixes the indices 0, 1 and 2 that fillSifting uses.
        binding!!.sifting.refreshData(listOf(districts, years, types))
        binding!!.sifting.setListener { loadProducts(1) }

        val layoutManager = VirtualLayoutManager(this)
        binding!!.rvList.layoutManager = layoutManager
        val delegateAdapter = DelegateAdapter(layoutManager)
        binding!!.rvList.adapter = delegateAdapter
        adapter = MapProductsAdapter(list, LinearLayoutHelper(1))
        // MapProductsAdapter was given this same list, so the tapped position indexes straight
        // into it.
        adapter!!.setListener { position -> MapImageDialog(this, list[position]).show() }
        delegateAdapter.addAdapter(adapter)

        binding!!.refreshLayout.setOnRefreshListener { loadProducts(1) }
        binding!!.refreshLayout.setOnLoadMoreListener { loadProducts(pageNo + 1) }
        // Load-more stays off until a reply shows that more rows exist than are loaded.
        binding!!.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * 关键字：空白表示不限
     */
    private fun inputKeyword() {
        val input = EditText(this)
        input.setText(keyword)
        // The input field starts with the current keyword. Pressing 搜索 stores the edited keyword
        // and restarts the list from page 1.
        AlertDialog.Builder(this).setTitle("关键字").setView(input)
            .setPositiveButton("搜索") { _, _ ->
                keyword = input.text.toString().trim().ifEmpty { null }
                loadProducts(1)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 筛选项：行政区取编码，类型取编号，年份取年份本身
     */
    private fun loadSiftings() {
        fillSifting(0, districts, repository.getMapDistricts().map { rs ->
            rs.data.map { SiftingItem(it.id.toString(), it.name, it.code) }
        })
        fillSifting(1, years, repository.getMapYears().map { rs -> rs.data.map { SiftingItem(it, it, it) } })
        fillSifting(2, types, repository.getMapTypes().map { rs ->
            rs.rows.map { SiftingItem(it.id.toString(), it.name, it.id.toString()) }
        })
    }

    /**
     * Fetches one group's options off the main thread and gives the widget the group's first item
     * followed by those options, for example 全部年份 and then each year. On error nothing is sent, so
     * the widget keeps what refreshData gave it.
     */
    private fun fillSifting(index: Int, group: List<SiftingItem>, items: Observable<List<SiftingItem>>) {
        items.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding!!.sifting.refreshItems(index, listOf(group[0]) + it) }, { })
    }

    /**
     * Returns the value of the first checked item, turning an empty value into null. The leading
     * 全部 items are all empty strings, so choosing one sends no filter, and neither does a group
     * with nothing checked.
     */
    private fun checked(group: List<SiftingItem>): String? =
        group.firstOrNull { it.isChecked }?.value?.ifEmpty { null }

    private fun loadProducts(page: Int) {
        // A reply whose code is not 200 is treated like a network error: showProducts receives
        // null.
        repository.getMapProducts(page, BuildConfig.BASE_PAGE_SIZE, checked(districts), checked(years), checked(types), keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rs -> showProducts(page, if (rs.code == 200) rs else null) }, { showProducts(page, null) })
    }

    /**
     * 第一页替换原有列表；请求失败时保留已有的行，没有行时显示空视图
     */
    private fun showProducts(page: Int, rs: CommonListRs<MapProducts>?) {
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
        // Page 1 clears the list before the result is checked, so a failed page-1 load leaves the
        // list empty and the empty view shows.
        if (page == 1) list.clear()
        if (rs?.rows != null) {
            list.addAll(rs.rows)
            pageNo = page
        }
        // For example, 20 rows held with a total of 25 keeps load-more on, while 25 rows with a
        // total of 25 turns it off. A failed request always turns it off.
        binding!!.refreshLayout.setEnableLoadMore(rs != null && list.size < rs.total)
        adapter!!.notifyDataSetChanged()
        binding!!.emptyView.clEmptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }
}
