/*
 * Shows search results as an overlay on a map: a header bar with back, query text and close, a
 * filter drop-down menu, a dimming mask, and a vertical result list the user can drag. All
 * children are built in code, placed through one shared ConstraintSet, and added in an order that
 * fixes how they are stacked. updateSearchResult fills the list and collapses it, and
 * changeViewState shows or hides it. Filter columns are loaded from the local POI type database on
 * an IO coroutine and handed to the menu adapter on Main. onFilterDone either loads child types or
 * sends a search string through listener. Touches go through a ViewDragHelper: released drags snap
 * the list to one of three heights, animated by computeScroll.
 */
package cn.syvotia.onlinemap.widget.search

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.app.data.TdtYnDatabase
import cn.syvotia.onlinemap.search.SearchListAdapter
import cn.syvotia.onlinemap.search.data.POISearchResult
import cn.syvotia.onlinemap.search.data.POIType
import cn.syvotia.onlinemap.utils.ScreenUtils
import cn.syvotia.onlinemap.utils.SizeUtils
import cn.syvotia.onlinemap.widget.RecycleViewDivider
import cn.syvotia.onlinemap.widget.dropdown.DropDownMenu
import cn.syvotia.onlinemap.widget.dropdown.adapter.DropMenuAdapter
import cn.syvotia.onlinemap.widget.dropdown.interfaces.OnFilterDoneListener
import cn.syvotia.onlinemap.widget.map.ViewState
import cn.syvotia.onlinemap.widget.sifting.SiftingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), OnFilterDoneListener {
    private val TAG = SearchResultView::class.java.simpleName

    /**
     * A new adapter is created on every updateSearchResult call, and it is backed by pois.
     */
    private var verListAdapter: SearchListAdapter? = null
    private val set: ConstraintSet = ConstraintSet()
    /**
     * Receives onSearch from the header text and the back button, onClose from the close button,
     * and onTextChanged for each filter search.
     */
    var listener: TdtSearchView.OnSearchListener? = null
    private var activity: FragmentActivity? = null
    private var showAnimation: Animation? = null
    private var dismissAnimation: Animation? = null
    private var adapter: DropMenuAdapter? = null
    /**
     * The same list instance is cleared and refilled, so the adapter always reads the latest
     * results.
     */
    private var pois: MutableList<POISearchResult> = ArrayList()
    private var viewDragHelper: ViewDragHelper? = null
    /**
     * Only SEARCH_RESULT_VER makes the list visible. Every other state hides it.
     */
    private var viewState = ViewState.NORMAL
    private var maskView: View? = null
    private var ivBack: AppCompatImageView? = null
    private var ivClose: AppCompatImageView? = null
    private var textView: TextView? = null
    private var rvVerList: RecyclerView? = null
    private var dropDownMenu: DropDownMenu? = null
    /**
     * Put first in every filter column. Its id "0" is the parent id that loads the top-level
     * types, and its value "-1" is how onFilterDone recognises an "all" choice.
     */
    private val ALL_ITEM = SiftingItem("0", "全部", "-1")
    /**
     * The type the searches currently filter on. resetView sets it back to ALL_ITEM.
     */
    private var currentItem: SiftingItem = ALL_ITEM

    /**
     * The order matters: initView must create the children first, because the later steps
     * dereference them (initData uses dropDownMenu!!).
     */
    init {
        initView()
        initListener()
        initViewListener()
        initAnimation()
        initData()
    }

    /**
     * Each child gets an id and its constraints are recorded in set. All children are then added,
     * and set is applied once at the end.
     */
    private fun initView() {
        maskView = View(context).apply {
            id = R.id.searchResultMask
            setBackgroundResource(R.color.cl_mask)
        }
        // Match-constraint on both axes: the mask stretches to all four parent edges.
        set.constrainWidth(R.id.searchResultMask, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.searchResultMask, ConstraintSet.MATCH_CONSTRAINT)
        set.connect(R.id.searchResultMask, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.searchResultMask, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.connect(R.id.searchResultMask, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.searchResultMask, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        // Background for the header row: 44dp tall, inset 12dp on both sides and 20dp from the
        // top. The back button, the text and the close button are centred on it vertically.
        val holder = View(context).apply {
            id = R.id.searchResultHolder
            setBackgroundResource(R.drawable.shape_white_top_radius)
        }
        set.constrainWidth(R.id.searchResultHolder, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.searchResultHolder, SizeUtils.dp2px(44f))
        set.connect(R.id.searchResultHolder, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, SizeUtils.dp2px(12f))
        set.connect(R.id.searchResultHolder, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2px(12f))
        set.connect(R.id.searchResultHolder, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, SizeUtils.dp2px(20f))

        ivBack = AppCompatImageView(context).apply {
            id = R.id.searchResultBack
            setImageResource(R.mipmap.ic_arrow_left)
            setPadding(0, 0, 0, 0)
        }
        set.constrainWidth(R.id.searchResultBack, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.constrainHeight(R.id.searchResultBack, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.connect(R.id.searchResultBack, ConstraintSet.START, R.id.searchResultHolder, ConstraintSet.START, SizeUtils.dp2px(8f))
        set.connect(R.id.searchResultBack, ConstraintSet.TOP, R.id.searchResultHolder, ConstraintSet.TOP)
        set.connect(R.id.searchResultBack, ConstraintSet.BOTTOM, R.id.searchResultHolder, ConstraintSet.BOTTOM)

        // Starts with this text until updateSearchResult writes the query. A tap re-sends whatever
        // text is shown.
        textView = TextView(context).apply {
            id = R.id.searchResultText
            textSize = 14f
            text = "地图院"
            setTextColor(Color.parseColor("#393939"))
        }
        set.constrainWidth(R.id.searchResultText, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.searchResultText, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.connect(R.id.searchResultText, ConstraintSet.START, R.id.searchResultBack, ConstraintSet.END, SizeUtils.dp2px(4f))
        // It can refer to searchResultClose before ivClose exists because ConstraintSet stores
        // only ids, and they are resolved when applyTo runs.
        set.connect(R.id.searchResultText, ConstraintSet.END, R.id.searchResultClose, ConstraintSet.START, SizeUtils.dp2px(6f))
        set.connect(R.id.searchResultText, ConstraintSet.TOP, R.id.searchResultHolder, ConstraintSet.TOP)
        set.connect(R.id.searchResultText, ConstraintSet.BOTTOM, R.id.searchResultHolder, ConstraintSet.BOTTOM)

        ivClose = AppCompatImageView(context).apply {
            id = R.id.searchResultClose
            setImageResource(R.mipmap.ic_close)
        }
        set.constrainWidth(R.id.searchResultClose, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.constrainHeight(R.id.searchResultClose, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.connect(R.id.searchResultClose, ConstraintSet.END, R.id.searchResultHolder, ConstraintSet.END, SizeUtils.dp2px(8f))
        set.connect(R.id.searchResultClose, ConstraintSet.TOP, R.id.searchResultHolder, ConstraintSet.TOP)
        set.connect(R.id.searchResultClose, ConstraintSet.BOTTOM, R.id.searchResultHolder, ConstraintSet.BOTTOM)

        val layoutManager = LinearLayoutManager(context)
        rvVerList = RecyclerView(context).apply {
            id = R.id.rvVerList
            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundResource(R.color.white)
            addItemDecoration(RecycleViewDivider(
                context,
                LinearLayoutManager.HORIZONTAL,
                SizeUtils.dp2px(1f),
                resources.getColor(R.color.divide_line)
            ))
        }
        set.constrainWidth(R.id.rvVerList, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.rvVerList, ConstraintSet.MATCH_CONSTRAINT)
        // The list begins 44dp below the header. The filter menu is anchored in that band, so its
        // bar stays above the list.
        set.connect(R.id.rvVerList, ConstraintSet.TOP, R.id.searchResultHolder, ConstraintSet.BOTTOM, SizeUtils.dp2px(44f))
        set.connect(R.id.rvVerList, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(R.id.rvVerList, ConstraintSet.START, R.id.searchResultHolder, ConstraintSet.START)
        set.connect(R.id.rvVerList, ConstraintSet.END, R.id.searchResultHolder, ConstraintSet.END)
        rvVerList?.layoutManager = layoutManager

        dropDownMenu = DropDownMenu(context).apply {
            id = R.id.searchFilter
            setBackgroundResource(R.drawable.shape_white_bottom_radius)
        }
        set.constrainWidth(R.id.searchFilter, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.searchFilter, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The menu's height is capped at 40% of the screen. On a 2000px screen, for example, it
        // grows to at most 800px.
        set.constrainMaxHeight(R.id.searchFilter, (ScreenUtils.getScreenHeight(context) * 0.4f).toInt())
        set.connect(R.id.searchFilter, ConstraintSet.TOP, R.id.searchResultHolder, ConstraintSet.BOTTOM)
        set.connect(R.id.searchFilter, ConstraintSet.START, R.id.searchResultHolder, ConstraintSet.START)
        set.connect(R.id.searchFilter, ConstraintSet.END, R.id.searchResultHolder, ConstraintSet.END)

        // The order of addView sets the drawing order. The list is at the bottom and the mask lies
        // over it, with the header and the filter menu above both, so the mask dims only the list.
        addView(rvVerList)
        addView(maskView)
        addView(holder)
        addView(ivBack)
        addView(textView)
        addView(ivClose)
        addView(dropDownMenu)

        // Called before applyTo so that the first constraint layout is animated as a transition.
        TransitionManager.beginDelayedTransition(this)
        set.applyTo(this)
    }

    /**
     * Replaces the shown query and results. Afterwards viewState is SEARCH_RESULT_HOR, so the list
     * stays hidden until changeViewState(SEARCH_RESULT_VER) is called.
     */
    fun updateSearchResult(text: String, list: List<POISearchResult>) {
        textView?.text = text

        pois.clear()
        pois.addAll(list)
        // The empty lambda means a tap on a row starts nothing here.
        verListAdapter = SearchListAdapter(pois) { }
        rvVerList?.adapter = verListAdapter
        verListAdapter?.notifyDataSetChanged()

        viewState = ViewState.SEARCH_RESULT_HOR
        updateViewState()
    }

    /**
     * Clears the results, sets the filter back to "all" and reloads the top-level types with
     * parent id 0.
     */
    fun resetView() {
        updateSearchResult("", arrayListOf())
        currentItem = ALL_ITEM
        dropDownMenu?.setCurrentIndicatorText(currentItem.label)
        queryTypes(currentItem.id.toLong())
    }

    /**
     * Each time the view is attached, the mask and the list start out hidden.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        maskView?.visibility = View.GONE
        rvVerList?.visibility = View.GONE
    }

    private fun initViewListener() {
        // A sensitivity of 5 shrinks ViewDragHelper's touch slop to one fifth, so a drag is
        // recognised after a short move.
        viewDragHelper = ViewDragHelper.create(this, 5f,  object : ViewDragHelper.Callback() {
            // Only the shown result list can be dragged. Other children are never captured.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return child == rvVerList && child.visibility == View.VISIBLE
            }

            // The list is dragged only while scrolled to its first row; otherwise it scrolls.
            override fun getViewVerticalDragRange(child: View): Int {
                return if (child == rvVerList && !child.canScrollVertically(-1)) height else 0
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                if(child==rvVerList){
                    // The list only moves vertically, its left edge stays aligned with the filter menu
                    return dropDownMenu!!.left
                }else{
                    return super.clampViewPositionHorizontal(child, left, dx)
                }
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                if(child==rvVerList){
                    // The list's top may not rise above the menu's bottom plus the list's top
                    // margin. For example, with the menu bottom at 300 and a margin of 132, any
                    // top below 432 becomes 432.
                    val minTop = dropDownMenu!!.bottom+rvVerList!!.layoutParams.let { if(it is ViewGroup.MarginLayoutParams) it.topMargin else 0 }
                    return if (top < minTop) minTop else top
                }else{
                    return super.clampViewPositionVertical(child, top, dy)
                }
            }

            // When the finger lifts, the list snaps to its nearest resting height.
            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)

                scrollState(releasedChild)
            }
        })
    }

    /**
     * Children get touches until the helper recognises a drag on the list. From then on this
     * layout takes the events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return viewDragHelper!!.shouldInterceptTouchEvent(ev)
    }

    /**
     * Touches that drag no list pass on to the map below.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // On a down event the helper captures the list through tryCaptureView. Later moves drag
        // it.
        viewDragHelper!!.processTouchEvent(event)
        return viewDragHelper!!.capturedView != null
    }

    /**
     * Picks a snap target from the list's top at release. Example: with a 2000px screen, the menu
     * top at 200 and 48dp = 144px, halfDrag = (2000 − 200 + 144) × 0.5 = 972. A top ≥ 1312.2
     * slides the list to 2000. A top ≥ 729 slides it to 972. Anything higher slides it to 200 +
     * 144 + the list's top margin.
     */
    private fun scrollState(child: View) {
        val top = child.top
        val halfDrag =
            (ScreenUtils.getScreenHeight(context) - dropDownMenu!!.top + SizeUtils.dp2px(48f)) * 0.5f
        if(top>=halfDrag*1.35f){
            viewDragHelper!!.smoothSlideViewTo(
                child, dropDownMenu!!.left, ScreenUtils.getScreenHeight(
                    context
                )
            )
            // Records the collapsed state once the list is sent below the screen.
            viewState = ViewState.SEARCH_RESULT_HOR
        }else if (top >= halfDrag * 0.75) {
            viewDragHelper!!.smoothSlideViewTo(
                child, dropDownMenu!!.left, (ScreenUtils.getScreenHeight(
                    context
                ) - dropDownMenu!!.top + SizeUtils.dp2px(48f))/2
            )
        }else {
            viewDragHelper!!.smoothSlideViewTo(
                child, dropDownMenu!!.left, dropDownMenu!!.top + SizeUtils.dp2px(48f)+
                        rvVerList!!.layoutParams.let { if(it is ViewGroup.MarginLayoutParams) it.topMargin else 0 }
            )
        }
        // The invalidate starts the computeScroll loop that moves the list each frame.
        invalidate()
    }

    /**
     * Returns the list when the point lies inside its bounds. The left and top edges count as
     * inside, the right and bottom edges do not. Otherwise it returns null.
     */
    private fun findTopChildUnder(x: Float, y: Float): View? {
        return if (x >= rvVerList!!.left && x < rvVerList!!.right && y >= rvVerList!!.top && y < rvVerList!!.bottom) rvVerList else null
    }

    /**
     * Advances the settle started by smoothSlideViewTo and asks for another frame until the helper
     * reports that it is finished.
     */
    override fun computeScroll() {
        if (viewDragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * A tap on the mask fades it and closes the menu. A tap on the text searches the shown query
     * again. Back clears the text and searches an empty string. Close empties the results before
     * calling onClose.
     */
    private fun initListener() {
        maskView?.setOnClickListener {
            maskView?.startAnimation(dismissAnimation)
            dropDownMenu?.close()
        }

        textView?.setOnClickListener {
            listener?.onSearch(textView?.text.toString())
        }

        ivBack?.setOnClickListener {
            textView?.text = ""
            listener?.onSearch("")
        }

        ivClose?.setOnClickListener {
            updateSearchResult("", arrayListOf())
            listener?.onClose()
        }
    }

    /**
     * Both animations are set to 300ms, whatever their resources say. The mask becomes GONE only
     * when the fade-out ends, so it stays visible while it fades.
     */
    private fun initAnimation() {
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_to_zero)
        dismissAnimation?.let {
            it.duration = 300
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    maskView?.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_to_one)
        showAnimation?.duration = 300
    }

    /**
     * Sets up one filter menu titled "筛选分类" and makes this view its OnFilterDoneListener. Opening
     * the menu shows the mask and fades it in, and closing it fades the mask out.
     */
    private fun initData() {
        adapter = DropMenuAdapter(context, arrayOf("筛选分类"), this)
        dropDownMenu!!.setMenuAdapter(adapter!!, object : DropDownMenu.OnMenuListener {
            override fun onOpen() {
                maskView?.visibility = View.VISIBLE
                maskView?.startAnimation(showAnimation)
            }

            override fun onClose() {
                maskView?.startAnimation(dismissAnimation)
            }
        })
    }

    /**
     * Stores the activity and loads the filter column for currentItem, which is the top-level
     * types on first use.
     */
    fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
        queryTypes(currentItem.id.toLong())
    }

    /**
     * 列表/地图切换：SEARCH_RESULT_VER 显示纵向列表，SEARCH_RESULT_HOR 收起
     */
    fun changeViewState(state: ViewState) {
        viewState = state
        updateViewState()
    }

    /**
     * Applies viewState to the list's visibility only.
     */
    private fun updateViewState() {
        rvVerList?.visibility = if(viewState== ViewState.SEARCH_RESULT_VER) View.VISIBLE else View.GONE
    }

    /**
     * The database query runs on the IO dispatcher. A null or empty result leaves the menu as it
     * was.
     */
    private fun queryTypes(id: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            val list = TdtYnDatabase.getDatabase(context)
                .poiTypeData()
                .queryTypesByParentId(longArrayOf(id))
            if(!list.isNullOrEmpty()){
                // Parent id 0 fills the parent column, any other parent the child column.
                updateDataList(if (id == 0L) 0 else 1, list, 0)
            }
        }
    }

    /**
     * Puts ALL_ITEM at index 0 of every column. For example, types [A, B] become [全部, A, B], and
     * checkedIndex 0 selects 全部.
     */
    private fun updateDataList(index: Int, types: List<POIType>, checkedIndex: Int) {
        val items = ArrayList<SiftingItem>()
        items.add(ALL_ITEM)
        types.forEach {
            items.add(SiftingItem(it.id.toString(), it.name, it.code))
        }

        // The adapter update is posted to Main because the caller runs on an IO coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            adapter!!.updateListData(index, items, checkedIndex)
        }
    }

    /**
     * Position 0 is the parent column. There, "all" searches at once without changing currentItem,
     * and any other parent is stored and its children are loaded into column 1. In the child
     * column, a specific child replaces currentItem, while "all" keeps the parent chosen before.
     * Either way it then searches and closes the menu.
     */
    override fun onFilterDone(position: Int, positionTitle: String, value: SiftingItem) {
        Log.i(TAG, "onFilterDone: $value")
        if(position<1){
            if(value.value==ALL_ITEM.value){
                doSearchByType(value)
            }else{
                currentItem = value
                queryTypes(value.id.toLong())
            }
        }else{
            if(value.value!=ALL_ITEM.value){
                currentItem = value
            }
            doSearchByType(currentItem)

            maskView?.startAnimation(dismissAnimation)
            dropDownMenu!!.close()
        }
    }

    /**
     * Shows the item's label on the menu and sends "query@value@label". For example, the query 学校
     * with ALL_ITEM gives "学校@-1@全部".
     */
    private fun doSearchByType(value: SiftingItem) {
        dropDownMenu!!.setCurrentIndicatorText(value.label)
        listener?.onTextChanged(false, "${textView!!.text}@${value.value}@${value.label}")
    }
}
