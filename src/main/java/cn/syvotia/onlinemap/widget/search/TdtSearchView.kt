/*
 * Builds a one-row search bar in code: a leading icon, a single-line editor, a clear icon, a
 * loading spinner in the same slot as the clear icon, and a "搜索" action at the end, all placed by
 * one ConstraintSet. Every text change goes through one TextWatcher, which shows or hides the
 * clear icon and the action and passes the text to OnSearchListener. Editor focus swaps the
 * leading icon between a magnifier and a back arrow and turns its click handler on or off. Clicks
 * from the three clickable children all reach onClick, which picks the action by view id. setQuery
 * detaches the watcher for non-submit updates, and isSubmit carries the last submit flag into
 * every later onTextChanged callback.
 */
package cn.syvotia.onlinemap.widget.search

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.utils.SizeUtils

class TdtSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0
    , defStyleRes: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    companion object {
        private const val TAG = "TdtSearchView"
    }

    private var etQuery: AppCompatEditText? = null
    private var ivClear: AppCompatImageView? = null
    private var ivQuery: AppCompatImageView? = null
    private var tvSearch: TextView? = null
    private var vLine: View? = null
    private var pbSearching: ProgressBar? = null

    /**
     * Collects each child's size and constraints during initView and is applied once at its end.
     */
    private val set = ConstraintSet()

    /**
     * Kept as a field so setQuery can remove and re-add this same instance around text changes
     * made in code.
     */
    var textWatcher: TextWatcher? = null
    var listener: OnSearchListener? = null

    /**
     * Only setQuery writes this, and nothing resets it, so text the user types afterwards is still
     * reported with the last submit value.
     */
    private var isSubmit = false

    init {
        initView()
        initListener()
    }

    private fun initView() {
        isFocusableInTouchMode = true

        //初始化搜索扩展图标
        ivQuery = AppCompatImageView(context)
        ivQuery!!.id = R.id.searchViewIcon
        ivQuery?.setImageResource(R.mipmap.ic_search)
        ivQuery?.setPadding(0, 0, 0, 0)
        set.constrainWidth(R.id.searchViewIcon, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.searchViewIcon, ConstraintSet.WRAP_CONTENT)
        // The icon sits 8dp from the parent start, and tying its top and bottom to the parent
        // centres it vertically.
        set.connect(R.id.searchViewIcon, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, SizeUtils.dp2px(8f))
        set.connect(R.id.searchViewIcon, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.searchViewIcon, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(ivQuery)

        //初始化搜索输入
        etQuery = AppCompatEditText(context)
        etQuery!!.id = R.id.searchEditor
        etQuery?.gravity = Gravity.CENTER_VERTICAL
        etQuery?.setPadding(0, 0, 0, 0)
        etQuery?.setBackgroundResource(R.color.white)
        etQuery?.setTextColor(resources.getColor(R.color.cl_393939))
        etQuery?.setHintTextColor(resources.getColor(R.color.cl_888888))
        etQuery?.textSize = 14f
        etQuery?.isSingleLine = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            etQuery?.textCursorDrawable = resources.getDrawable(R.drawable.shape_edittext_cursor)
        }
        etQuery?.isFocusable = true
        etQuery?.isFocusableInTouchMode = true
        etQuery?.hint = "搜索"

        // MATCH_CONSTRAINT on both axes makes the editor fill the full height and the width
        // between the icon and the clear icon, with 8dp on each side.
        set.constrainWidth(R.id.searchEditor, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(R.id.searchEditor, ConstraintSet.MATCH_CONSTRAINT)
        set.connect(R.id.searchEditor, ConstraintSet.START, R.id.searchViewIcon, ConstraintSet.END, SizeUtils.dp2px(8f))
        set.connect(R.id.searchEditor, ConstraintSet.END, R.id.searchClear, ConstraintSet.START, SizeUtils.dp2px(8f))
        set.connect(R.id.searchEditor, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.searchEditor, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(etQuery)


        //初始化搜索清除
        ivClear = AppCompatImageView(context)
        ivClear!!.id = R.id.searchClear
        ivClear?.setImageResource(R.mipmap.ic_clear_query)
        set.constrainWidth(R.id.searchClear, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.searchClear, ConstraintSet.WRAP_CONTENT)
        // The clear icon sits 2dp before the action. When searchDo is GONE it collapses to the
        // parent end, and the 6dp gone margin applies instead.
        set.connect(R.id.searchClear, ConstraintSet.END, R.id.searchDo, ConstraintSet.START, SizeUtils.dp2px(2f))
        set.setGoneMargin(R.id.searchClear, ConstraintSet.END, SizeUtils.dp2px(6f))
        set.connect(R.id.searchClear, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.searchClear, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(ivClear)

        //初始化搜索loading图标
        pbSearching = ProgressBar(context)
        pbSearching!!.id = R.id.searchProgress
        // Tints the spinner's indeterminate drawable with colorPrimary using SRC_ATOP.
        pbSearching?.indeterminateDrawable?.setColorFilter(resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
        set.constrainWidth(R.id.searchProgress, SizeUtils.dp2px(22f))
        set.constrainHeight(R.id.searchProgress, SizeUtils.dp2px(22f))
        // Anchored to the same edge as the clear icon, so the two overlap; setLoading keeps at
        // most one of them visible.
        set.connect(R.id.searchProgress, ConstraintSet.END, R.id.searchDo, ConstraintSet.START)
        set.setGoneMargin(R.id.searchProgress, ConstraintSet.END, SizeUtils.dp2px(4f))
        set.connect(R.id.searchProgress, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.searchProgress, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(pbSearching)

        //初始化分割线
        vLine = View(context)
        vLine!!.id = R.id.divideLine
        vLine?.setBackgroundResource(R.color.divide_line)

        //初始化搜索
        tvSearch = TextView(context)
        tvSearch!!.id = R.id.searchDo
        tvSearch?.text = "搜索"
        tvSearch?.gravity = Gravity.CENTER
        tvSearch?.textSize = 16f
        tvSearch?.setTextColor(resources.getColor(R.color.main_theme))
        val spaceH = SizeUtils.dp2px(4f)
        tvSearch?.setPadding(spaceH, 0, spaceH, 0)
        set.constrainWidth(R.id.searchDo, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.searchDo, ConstraintSet.MATCH_CONSTRAINT)
        // Full height with 4dp horizontal padding, ending 6dp from the parent end.
        set.connect(R.id.searchDo, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2px(6f))
        set.connect(R.id.searchDo, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.searchDo, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(tvSearch)

        //应用配置
        set.applyTo(this)
    }

    private fun initListener() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear?.visibility = View.GONE
                    tvSearch?.visibility = View.GONE
                } else {
                    //输入框中有关键字时显示清除图标
                    ivClear?.visibility = View.VISIBLE
                    //"搜索"按钮仅在输入框有内容时才显示
                    tvSearch?.visibility = View.VISIBLE
                }
                // Reached for user typing and for setQuery with submit true. setQuery with submit
                // false never gets here because the watcher is detached.
                listener?.onTextChanged(isSubmit, s.toString())
            }
        }
        etQuery?.addTextChangedListener(textWatcher)
        // On focus, the leading icon becomes a back arrow and clickable. On blur, it goes back to
        // the magnifier and loses its click listener, so onClick only sees searchViewIcon while
        // the editor has focus. The listener is told before the icon changes.
        etQuery?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            listener?.onFocusChanged(hasFocus)
            if (hasFocus) {
                //显示搜索返回图标
                ivQuery?.setImageResource(R.mipmap.ic_arrow_left)
                ivQuery?.setOnClickListener(this)
            } else {
                //显示搜索放大镜图标
                ivQuery?.setImageResource(R.mipmap.ic_search)
                ivQuery?.setOnClickListener(null)
            }
        }
        // Clear and action stay wired at all times, so their visibility alone decides whether they
        // can be tapped.
        ivClear?.setOnClickListener(this)
        tvSearch?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchViewIcon -> {
                // With text present, back only empties the editor, with no onClear and no
                // onTextChanged since setQuery detaches the watcher. A second tap on empty text
                // reports onClose.
                if (!TextUtils.isEmpty(etQuery?.text.toString())) {
                    setQuery("", false)
                    return
                }
                listener?.onClose()
            }
            R.id.searchClear -> {
                // Clears through setQuery so the watcher stays silent, and the listener hears only
                // onClear.
                setQuery("", false)
                listener?.onClear()
            }
            R.id.searchDo -> //执行查询
                listener?.onSearch(etQuery?.text.toString())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts with no spinner and no clear icon, whatever the current text.
        pbSearching?.visibility = View.GONE
        ivClear?.visibility = View.GONE
    }


    fun setLoading(isLoading: Boolean) {
        pbSearching?.visibility = if (isLoading) View.VISIBLE else View.GONE
        // While loading, the clear icon gives way to the spinner. When loading ends it returns
        // only for non-empty text: setLoading(false) with "cafe" typed shows it, while empty text
        // keeps it GONE.
        ivClear?.visibility = if (isLoading) View.GONE else if (TextUtils.isEmpty(etQuery?.text.toString())) View.GONE else View.VISIBLE
    }

    fun focusSearch() {
        if (!TextUtils.isEmpty(etQuery?.text.toString())) {
            // Puts the cursor after existing text, e.g. index 3 for "abc".
            etQuery?.setSelection(etQuery?.text.toString().length)
        } else {
            etQuery?.setSelection(0)
        }
        // requestFocus fires the focus listener, so the back arrow appears and
        // onFocusChanged(true) is sent before the keyboard is requested for the now-focused
        // editor.
        etQuery?.requestFocus()
        val imm = this.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etQuery, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 清除搜索框焦点
     */
    fun clearSearchFocus() {
        // Goes through the focus listener, which sends onFocusChanged(false) and restores the
        // magnifier icon.
        etQuery?.clearFocus()

        //隐藏软键盘
        val manager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only while the manager is active and this view has a window token,
        // which it lacks when detached.
        if (manager.isActive && windowToken != null) {
            manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 设置“搜索”按钮的可见性
     *
     * @param visibility 可见性
     */
    fun setSearchActionVisible(visibility: Int) {
        // Takes a View visibility constant. The watcher overwrites it on the next text change, so
        // it holds only until then.
        tvSearch?.visibility = visibility
    }

    /**
     * 设置搜索框提示内容
     *
     * @param text 提示内容
     */
    fun setQueryHint(text: String?) {
        etQuery?.hint = text
    }

    /**
     * set search text
     *
     * @param text   text
     * @param submit submit when search.
     */
    fun setQuery(text: String?, submit: Boolean) {
        // Stored before setText, so in submit mode the watcher call triggered below already
        // reports the new flag.
        this.isSubmit = submit
        // With submit false the watcher is detached, so setText does not call
        // listener.onTextChanged; the clear and "搜索" visibility is set for the new text below.
        if (!submit) {
            etQuery?.removeTextChangedListener(textWatcher)
        }
        etQuery?.setText(text)
        // TextUtils.isEmpty is true for null, so text is non-null in this branch, and the cursor
        // moves to its end.
        if (!TextUtils.isEmpty(text)) {
            etQuery?.setSelection(text!!.length)
        }
        // 仅在上面移除过监听时重新添加，避免重复注册
        if (!submit) {
            etQuery?.addTextChangedListener(textWatcher)
            ivClear?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
            tvSearch?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }
    }

    /**
     * 重置控件样式：清楚输入框内容，清除焦点等
     */
    fun resetView() {
        // An empty non-submit query hides the clear icon and action without notifying the
        // listener. Dropping focus then still reports onFocusChanged(false).
        setQuery("", false)
        clearSearchFocus()
    }

    /**
     * The listener field may be null, and every call site uses ?., so callbacks are skipped while
     * none is set.
     */
    interface OnSearchListener {

        /**
         * 当点击返回图标时
         */
        fun onClose()

        /**
         * 当点击"搜索"按钮时
         *
         * @param keyword 搜索关键字
         */
        fun onSearch(keyword: String)

        /**
         * 输入框内容变化时
         *
         * @param submit 最近一次 setQuery 传入的 submit 值
         * @param text   输入框内容
         */
        fun onTextChanged(submit: Boolean, text: String)

        /**
         * 当点击"清空搜索"按钮时
         */
        fun onClear()

        /**
         * 输入框获取焦点时
         *
         * @param focus true获取焦点，false失去焦点
         */
        fun onFocusChanged(focus: Boolean)
    }

}
