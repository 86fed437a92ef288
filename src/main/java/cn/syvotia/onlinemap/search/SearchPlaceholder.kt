/*
 * Builds a search hint bar in code. It is a ConstraintLayout holding a search icon followed by a
 * grey "搜索" label, both centred vertically. The constructor calls initView. initView creates each
 * child, records its size and anchors in one ConstraintSet, and adds the child. It then applies
 * the set once, after both children exist.
 */
package cn.syvotia.onlinemap.search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.utils.SizeUtils

class SearchPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the constraints for both children until applyTo pushes them onto this layout.
     */
    private val set: ConstraintSet = ConstraintSet()

    init {
        initView()
    }

    private fun initView() {
        val icon = AppCompatImageView(context)
        // ConstraintSet looks views up by id, so each child needs a fixed id before its
        // constraints are recorded or applied.
        icon.id = R.id.holderIcon
        icon.setImageResource(R.mipmap.ic_search)
        icon.setPadding(0, 0, 0, 0)
        set.constrainWidth(icon.id, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(icon.id, ConstraintSet.WRAP_CONTENT)
        set.connect(icon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, SizeUtils.dp2px(8f))
        set.connect(icon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(icon.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(icon)

        val text = TextView(context)
        text.id = R.id.holderSearch
        text.text = "搜索"
        text.gravity = Gravity.CENTER
        text.textSize = 14f
        text.setTextColor(resources.getColor(R.color.cl_888888))
        // A label that is neither focusable nor clickable does not consume taps, so touches on it
        // reach the enclosing layout.
        text.isFocusable = false
        text.isClickable = false
        set.constrainWidth(text.id, ConstraintSet.WRAP_CONTENT)
        // MATCH_CONSTRAINT height with top and bottom tied to the parent stretches the label to
        // full height, and Gravity.CENTER keeps the text centred within it.
        set.constrainHeight(text.id, ConstraintSet.MATCH_CONSTRAINT)
        set.connect(text.id, ConstraintSet.START, icon.id, ConstraintSet.END, SizeUtils.dp2px(6f))
        set.connect(text.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(text.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(text)

        // This must run after both addView calls, because applying constraints only affects
        // children already in the layout.
        set.applyTo(this)
    }
}
