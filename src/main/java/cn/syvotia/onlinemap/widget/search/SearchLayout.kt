/*
 * Builds a search panel in code: a search box, a divider, a grid of popular place types and one
 * list that shows either search history or place results. All of these are placed through a single
 * ConstraintSet that is applied once at construction. attachActivity must run before searches
 * work: it gets the shared SearchViewModel, observes its results and loads types and history from
 * the local database. Typing, submitting, picking a type or tapping a history entry all go through
 * the view model. Results come back through the poiResult observer, which trims them, shows them
 * and, for submitted searches, saves the keyword and informs the OnSearchListener. Database work
 * runs on IO coroutines, while list updates and LiveData observation run on the main thread.
 */
package cn.syvotia.onlinemap.widget.search

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.app.data.TdtYnDatabase
import cn.syvotia.onlinemap.search.PoiTypesFragment
import cn.syvotia.onlinemap.search.PopularTypeAdapter
import cn.syvotia.onlinemap.search.SearchHistoryAdapter
import cn.syvotia.onlinemap.search.SearchListAdapter
import cn.syvotia.onlinemap.search.SearchViewModel
import cn.syvotia.onlinemap.search.data.POISearchResult
import cn.syvotia.onlinemap.search.data.POIType
import cn.syvotia.onlinemap.search.data.SearchHistory
import cn.syvotia.onlinemap.utils.SizeUtils
import cn.syvotia.onlinemap.utils.TimeUtils
import cn.syvotia.onlinemap.widget.RecycleViewDivider
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The layout implements the history adapter's callbacks itself, so history taps, single deletes
 * and clear-all requests land in onSearch, onDelete and onClear below.
 */
class SearchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0 ) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), SearchHistoryAdapter.OnHistoryItemListener {

    private var searchView: TdtSearchView? = null
    private var rvList: RecyclerView? = null
    private var poiAdapter: SearchListAdapter? = null
    /**
     * Collects constraints for each child as it is created; none of them take effect until
     * initView applies the set, so a child added later would need its own applyTo.
     */
    private val set = ConstraintSet()
    private var historyAdapter: SearchHistoryAdapter? = null
    private var rvPopularList: RecyclerView? = null
    private var adapter: DelegateAdapter? = null

    private var viewModel: SearchViewModel? = null
    private var activity: FragmentActivity? = null

    /**
     * Marks the next result as a submitted search. Submit and type picks set it to true, and
     * typing copies the search view's own flag. The poiResult observer reads it to decide whether
     * to save history and notify the listener, and it keeps its last value until one of these
     * writes it again.
     */
    private var isSubmit: Boolean = false
    private var typeAdapter: PopularTypeAdapter? = null
    /**
     * Cached history LiveData; queryHistories observes it only the first time and afterwards
     * re-reads its current value.
     */
    private var histories: LiveData<List<SearchHistory>>? = null
    /**
     * Centre coordinate for nearby type searches, set by the host; while it is null, picking a
     * popular type only shows a toast.
     */
    var center:DoubleArray? = null

    var listener: OnSearchListener? = null

    init{
        initView()
    }

    private fun initView(){
        this.isFocusableInTouchMode = true
        this.setBackgroundResource(R.drawable.bg_search_layout)

        initSearchView()
        initHistoryView()
        // Starting a delayed transition before applyTo animates the children into their
        // constrained positions.
        TransitionManager.beginDelayedTransition(this)
        set.applyTo(this)
    }

    private fun initSearchView(){
        searchView = TdtSearchView(context).apply {
            this.id = R.id.layoutSearchView
            this.setQueryHint("请输入关键字")
            this.setBackgroundResource(R.drawable.shape_white_top_radius)
            // A match-constraint width stretches the view between the 16dp start and end margins.
            set.constrainWidth(this.id, ConstraintSet.MATCH_CONSTRAINT)
            set.constrainHeight(this.id, SizeUtils.dp2px(44f))
            set.connect(this.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, SizeUtils.dp2px(16f))
            set.connect(this.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2px(16f))
            set.connect(this.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, SizeUtils.dp2px(16f))
            val listener = object : TdtSearchView.OnSearchListener{
                override fun onFocusChanged(isFocus: Boolean) {
                    // 首次启动时类型表在地图打开后才写入，获得焦点时补读
                    if (isFocus && typeAdapter == null) queryTypes()
                }

                override fun onSearch(keyword: String) {
                    // Submit marks the result as submitted and passes 50 as the last argument,
                    // where live typing passes 20.
                    this@SearchLayout.isSubmit = true
                    viewModel?.doSearch(keyword,"530000000000", 1,50)
                }

                override fun onClear() {
                }

                override fun onClose() {
                    // Closing sends a null keyword with no results, while an emptied box sends an
                    // empty keyword, so the host can tell the two apart.
                    this@SearchLayout.listener?.onSearchPois(null, ArrayList())
                }


                override fun onTextChanged(isSubmit: Boolean, value: String) {
                    // An empty box switches the shared list back to history. Any other text
                    // searches on every change, and the search view's flag decides whether that
                    // result is kept in history.
                    if(TextUtils.isEmpty(value)){
                        queryHistories()
                        this@SearchLayout.listener?.onSearchPois("", ArrayList())
                    } else {
                        this@SearchLayout.isSubmit = isSubmit
                        viewModel?.doSearch(value, "530000000000", 1, 20)
                    }
                }

            }

            this.listener = listener
            this@SearchLayout.addView(this)
        }

        View(context).apply {
            this.id = R.id.line1
            this.setBackgroundResource(R.color.divide_line)

            set.constrainWidth(this.id, ConstraintSet.MATCH_CONSTRAINT)
            set.constrainHeight(this.id, 1)
            set.connect(this.id, ConstraintSet.START, R.id.layoutSearchView, ConstraintSet.START)
            set.connect(this.id, ConstraintSet.END, R.id.layoutSearchView, ConstraintSet.END)
            set.connect(this.id, ConstraintSet.TOP, R.id.layoutSearchView, ConstraintSet.BOTTOM)
            this@SearchLayout.addView(this)
        }

        RecyclerView(context).apply {
            this.overScrollMode = View.OVER_SCROLL_NEVER
            rvPopularList = this
            this.id = R.id.layoutPopularView
            this.setBackgroundResource(R.drawable.shape_white_bottom_radius)
            set.constrainWidth(this.id, ConstraintSet.MATCH_CONSTRAINT)
            set.constrainHeight(this.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            set.connect(this.id, ConstraintSet.START, R.id.layoutSearchView, ConstraintSet.START)
            set.connect(this.id, ConstraintSet.END, R.id.layoutSearchView, ConstraintSet.END)
            // The type grid sits directly under the divider and is filled later by updateTypes
            // through the DelegateAdapter created here.
            set.connect(this.id, ConstraintSet.TOP, R.id.line1, ConstraintSet.BOTTOM)
            val layoutManager = VirtualLayoutManager(context)
            this.layoutManager = layoutManager
            this@SearchLayout.adapter = DelegateAdapter(layoutManager)
            setAdapter(this@SearchLayout.adapter)
            this@SearchLayout.addView(this)
        }
    }

    private fun initHistoryView(){
        RecyclerView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // rvList is shared: updateHistories and updatePoiList each replace its adapter, so it
            // shows whichever of the two ran last.
            rvList = this
            this.id = R.id.layoutHistoryView
            this.layoutManager = LinearLayoutManager(context)
            this.setBackgroundResource(R.drawable.shape_white_radius)
            this.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 1, this.resources.getColor(R.color.divide_line)))

            set.constrainWidth(this.id, ConstraintSet.MATCH_CONSTRAINT)
            set.constrainHeight(this.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            set.connect(this.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, SizeUtils.dp2px(16f))
            set.connect(this.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2px(16f))
            // Its top is tied to the type grid's bottom with a 4dp gap, so this list moves down
            // once the types appear.
            set.connect(this.id, ConstraintSet.TOP, R.id.layoutPopularView, ConstraintSet.BOTTOM, SizeUtils.dp2px(4f))
            this@SearchLayout.addView(this)
        }
    }

    /**
     * Showing the layout focuses the search box, and hiding it drops the focus. Attaching to the
     * window also reports VISIBLE, before the first layout; the map opens without focusing it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if(visibility == View.VISIBLE){
            if (isLaidOut) searchView?.focusSearch()
        }else{
            searchView?.clearSearchFocus()
        }
    }

    fun attachFragment(fragment: Fragment){
        this.attachActivity(fragment.requireActivity())
    }

    fun attachActivity(activity: FragmentActivity){
        this.activity = activity
        // Fetching the view model through the activity shares one instance with anything else in
        // that activity that asks for SearchViewModel.
        viewModel = ViewModelProvider(activity).get(SearchViewModel::class.java).apply {
            poiResult.observe(activity) { rs ->
                var list = filterData(rs.list, 5L)
                if (list.size > 100) {
                    list = list.subList(0, 100)
                }else if(list.size == 0){
                    list = rs.list.subList(0, if(rs.list.size > 100) 100 else rs.list.size)
                }
                updatePoiList(list)
                // Only submitted searches save their keyword and reach the listener; live typing
                // just refreshes the list.
                if (isSubmit) {
                    rs.keyword?.let { keyword -> saveOrUpdateHistory(keyword) }
                    listener?.onSearchPois(rs.keyword, list)
                }
            }
        }
        // Types and history load only after the view model and activity are set, because
        // queryHistories observes with the activity as lifecycle owner.
        queryTypes()
        queryHistories()
    }

    private fun queryTypes(){
        GlobalScope.launch(Dispatchers.IO) {
            // Reads types whose parent id is 0 off the main thread, then moves to the main thread.
            // A null or empty result leaves typeAdapter null, so a later focus on the box retries
            // the read.
            val types = TdtYnDatabase.getDatabase(this@SearchLayout.context).poiTypeData().queryTypesByParentId(longArrayOf(0))
            GlobalScope.launch(Dispatchers.Main){
                if(!types.isNullOrEmpty()){
                    updateTypes(types)
                }
            }
        }
    }

    private fun updatePoiList(list: List<POISearchResult>) {
        // Each result set gets a new adapter. Tapping a row reports just that result, with its
        // name as the keyword.
        poiAdapter = SearchListAdapter(list) { rs ->
            listener?.onSearchPois(rs.name, mutableListOf(rs))
        }
        rvList?.adapter = poiAdapter
        poiAdapter?.notifyDataSetChanged()
    }

    // Raises the importance threshold until no more than 100 results remain
    private fun filterData(list: List<POISearchResult>, importance: Long): List<POISearchResult> {
        Log.i(TAG, "filter data importance: $importance")
        var rs = list
        if (rs.size > 100) {
            // Each pass keeps results whose importance is at or above the threshold. Lists of 100
            // or fewer return unchanged, so the recursion stops at the first pass that leaves 100
            // or fewer, which can be zero.
            rs = rs.filter { it.importance!! >= importance }.toMutableList()
            Log.i(TAG, "filter data size: ${rs.size}")
            if (rs.size > 100) {
                rs = filterData(rs, importance + 1)
            }
        }
        return rs
    }

    fun resetView(){
        // Clears the search box and empties the shared list by giving it an empty result adapter.
        searchView?.resetView()
        updatePoiList(ArrayList())
    }

    fun searchByType(keyword: String, typeCode: String?, typeName: String){
        // `typeName` is accepted but not passed on. The search uses only the keyword and type
        // code. A chosen type is a submitted search.
        isSubmit = true
        viewModel?.doSearchByType(keyword, typeCode,"530000000000", 1,50)
    }

    private fun queryHistories(){
        // Runs on Main because LiveData.observe must be called on the main thread; this also lets
        // the save and delete coroutines call it from IO. The activity must be attached before the
        // first call.
        GlobalScope.launch(Dispatchers.Main) {
            // The table is observed once; later calls show its latest rows again.
            histories?.let {
                updateHistories(it.value.orEmpty().toMutableList())
                return@launch
            }
            histories = TdtYnDatabase.getDatabase(this@SearchLayout.context).searchHistoryData().queryAllHistories()
            // The observer lives as long as the activity's lifecycle and rebuilds the history list
            // on every emission.
            histories!!.observe(activity!!) {
                val list = mutableListOf<SearchHistory>()
                it?.let { stored -> list.addAll(stored) }
                updateHistories(list)
            }
        }
    }

    internal fun updateTypes(types: MutableList<POIType>){
        if (types.isNotEmpty()) {
            val gridLayoutHelper = GridLayoutHelper(6, 6)

            typeAdapter = PopularTypeAdapter(gridLayoutHelper, types, object :PopularTypeAdapter.OnPopularTypeListener{
                override fun onTypeSelected(type: POIType?){
                    // A null type stands for the entry that opens the full type dialog. A real
                    // type fills the box and searches near the centre, passing 3.0 with the type's
                    // code and name.
                    if(type != null){
                        searchView?.setQuery(type.name, false)
                        if (center != null) {
                            isSubmit = true
                            viewModel?.searchNearby(center!!, 3.0, type.code!!, type.name!!)
                        } else {
                            ToastUtils.show("中心坐标缺失!")
                        }
                    }else{
                        showMoreTypeDialog()
                    }
                }

            })

            // Clearing first keeps repeated loads from stacking grids. This relies on
            // initSearchView having already created adapter and rvPopularList.
            adapter!!.let {
                it.clear()
                it.addAdapter(typeAdapter)
                it.notifyDataSetChanged()
                rvPopularList!!.adapter = it
            }
        }
    }

    private fun showMoreTypeDialog(){
        // Without an attached activity, no dialog is shown.
        val fragmentManager = activity?.supportFragmentManager?: return
        var transaction = fragmentManager.beginTransaction()
        // A dialog left from an earlier open is removed in its own committed transaction, and a
        // fresh transaction is started for the new one, so only one dialog carries the tag.
        fragmentManager.findFragmentByTag("poiTypesFragment")?.let {
            transaction.remove(it).commit()
            transaction = fragmentManager.beginTransaction()
        }
        transaction.addToBackStack(null)
        val fragment = PoiTypesFragment.newInstance()
        // A checked type fills the box and runs a type search, using the type's name as the
        // keyword.
        fragment.onTypeChecked = { type ->
            searchView?.setQuery(type.name, false)
            searchByType(type.name!!, type.code, type.name!!)
        }
        // Showing through the transaction adds the fragment under the tag and commits it; because
        // of addToBackStack above, back removes it.
        fragment.show(transaction, "poiTypesFragment")
    }

    private fun updateHistories(histories: MutableList<SearchHistory>?){
        histories?.let {
            // A null list is ignored; otherwise a new history adapter takes over the shared list
            // and reports its taps to this layout.
            historyAdapter = SearchHistoryAdapter(histories, this)
            rvList?.adapter = historyAdapter
            historyAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSearch(history: SearchHistory) {
        searchView?.setQuery(history.keyword, true)
    }

    override fun onDelete(history: SearchHistory) {
        showDeleteTip(history, false)
    }

    override fun onClear() {
        showDeleteTip(null, true)
    }

    private fun showDeleteTip(history: SearchHistory?, isClear: Boolean) {
        // One dialog serves both the single delete and the clear-all action, and isClear picks
        // both the message and the action.
        val msg = (if (isClear) "您确定要清除所有记录?" else "您确定要清除该条记录?")
        AlertDialog.Builder(context).setTitle("删除提示")
            .setMessage(msg)
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                // history is non-null whenever isClear is false, since only onDelete passes false
                // and it always passes its item.
                if (isClear) clearAllHistories() else deleteHistory(history!!)
            }
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.create().show()
    }

    private fun saveOrUpdateHistory(keyword: String){
        GlobalScope.launch(Dispatchers.IO) {
            // Looks the keyword up first: an existing row has its update time set to now, and
            // otherwise a new row is inserted, so a repeated keyword updates its row instead of
            // adding another.
            val history = TdtYnDatabase.getDatabase(this@SearchLayout.context).searchHistoryData().queryHistory(keyword)
            if(history != null){
                history.updateTime = TimeUtils.getNowMills()
                TdtYnDatabase.getDatabase(this@SearchLayout.context).searchHistoryData().updateHistory(history)
            }else{
                TdtYnDatabase.getDatabase(this@SearchLayout.context).searchHistoryData().insertHistories(mutableListOf(SearchHistory("", keyword)))
            }
            // Refreshes the shown history; queryHistories switches to the main thread itself.
            queryHistories()
        }
    }

    private fun deleteHistory(history: SearchHistory){
        GlobalScope.launch(Dispatchers.IO) {
            // After the row is deleted, the history list is re-shown from the observed data.
            TdtYnDatabase.getDatabase(this@SearchLayout.context).searchHistoryData().deleteHistory(history)
            queryHistories()
        }
    }

    private fun clearAllHistories(){
        // The history observers refresh the list once the rows are gone.
        GlobalScope.launch(Dispatchers.IO) {
            TdtYnDatabase.getDatabase(this@SearchLayout.context).searchHistoryData().deleteAllHistories()
        }
    }

    companion object{
        private const val TAG = "SearchLayout"
    }

    /**
     * Host callback for results: a null keyword on close, an empty keyword when the box is
     * emptied, and a single result when a row is tapped.
     */
    interface OnSearchListener {
        fun onSearchPois(keyword: String?, pois: List<POISearchResult>)
    }


}
