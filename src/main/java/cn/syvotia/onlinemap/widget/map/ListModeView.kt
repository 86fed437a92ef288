/*
 * A pill-shaped toggle, built in code from an icon and a label laid out with one ConstraintSet,
 * that flips between map and list mode on each tap. A tap first reports the current mode to
 * listener, then flips mode and calls switchView, which restyles the background, padding, icon and
 * label to match. changeMode sets a mode without notifying anyone, and setExpand hides or shows
 * the label separately from the mode.
 */
package cn.syvotia.onlinemap.widget.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.utils.SizeUtils

/**
 * 列表/地图模式切换按钮
 * 点击在列表模式和地图模式之间来回切换
 */
class ListModeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Holds the constraints for both children; it is filled in initView and applied once at its
     * end, so each view needs its id before its constraints are set.
     */
    private val set = ConstraintSet()
    /**
     * Starts as MODE_MAP to match the map-mode styling that initView applies.
     */
    private var mode = ListMode.MODE_MAP
    private var ivIcon: AppCompatImageView? = null
    private var tvText: TextView? = null

    //是否不可以展开
    private var expand: Boolean = true

    private val dp4 = SizeUtils.dp2px(4f)
    private val dp6 = SizeUtils.dp2px(6f)
    private val dp8 = SizeUtils.dp2px(8f)

    var listener: ListModeListener? = null

    init {
        initView()
        initListener()
    }

    private fun initView() {
        //默认地图模式
        setPadding(dp8, dp6, dp8, dp6)
        setBackgroundResource(R.drawable.shape_list_view_mode)

        ivIcon = AppCompatImageView(context).apply {
            id = R.id.listModeIcon
        }
        ivIcon!!.setImageResource(R.mipmap.ic_search)
        set.constrainWidth(ivIcon!!.id, LayoutParams.WRAP_CONTENT)
        set.constrainHeight(ivIcon!!.id, LayoutParams.WRAP_CONTENT)
        set.connect(ivIcon!!.id, START, PARENT_ID, START)
        set.connect(ivIcon!!.id, TOP, PARENT_ID, TOP)
        set.connect(ivIcon!!.id, BOTTOM, PARENT_ID, BOTTOM)
        addView(ivIcon)

        tvText = TextView(context).apply {
            id = R.id.listModeText
        }
        tvText?.textSize = 14f
        tvText?.text = "查看地图"
        tvText?.setTextColor(resources.getColor(R.color.cl_393939))
        tvText?.setPadding(SizeUtils.dp2px(2f), 0, SizeUtils.dp2px(2f), 0)
        set.constrainWidth(tvText!!.id, LayoutParams.WRAP_CONTENT)
        set.constrainHeight(tvText!!.id, LayoutParams.WRAP_CONTENT)
        // The label sits right after the icon, and both are centred vertically by their top and
        // bottom links to the parent.
        set.connect(tvText!!.id, START, ivIcon!!.id, END)
        set.connect(tvText!!.id, TOP, PARENT_ID, TOP)
        set.connect(tvText!!.id, BOTTOM, PARENT_ID, BOTTOM)
        addView(tvText)

        set.applyTo(this)

    }

    private fun initListener() {
        setOnClickListener {
            // The listener gets the mode held before the tap, not the new one; from the start, the
            // first tap reports MODE_MAP and leaves the view in MODE_LIST.
            listener?.onModeChanged(mode)
            mode = if (mode == ListMode.MODE_LIST) ListMode.MODE_MAP else ListMode.MODE_LIST
            switchView()
        }
    }

    private fun switchView() {
        if (mode == ListMode.MODE_LIST) {
            setBackgroundResource(R.drawable.shape_white_radius)
            ivIcon?.setImageResource(R.mipmap.ic_list)
            setPadding(dp6, dp4, dp6, dp4)
            tvText?.text = "查看列表"
        } else {
            setBackgroundResource(R.drawable.shape_list_view_mode)
            ivIcon?.setImageResource(R.mipmap.ic_search)
            setPadding(dp8, dp6, dp8, dp6)
            tvText?.text = "查看地图"
        }
    }

    /**
     * Sets the mode and restyles without calling listener, so callers can sync the view to outside
     * state.
     */
    fun changeMode(mode: ListMode) {
        this.mode = mode
        switchView()
    }

    enum class ListMode {
        MODE_LIST,
        MODE_MAP
    }

    interface ListModeListener {
        fun onModeChanged(mode: ListMode)
    }

    /**
     * true hides the label with GONE, so it takes no space and the pill shrinks to the icon; false
     * shows it again, and the mode styling stays as it was.
     */
    fun setExpand(flag:Boolean){
        expand = flag
        tvText?.visibility = if(flag) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


}
