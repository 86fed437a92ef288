/*
 * Builds in code an overlay that shows a compass icon in the middle, with a heading label above it
 * and a centre-location label below it. initView creates a horizontal midline and uses one
 * ConstraintSet to place the labels 20dp above and below it, so they stay symmetric around the
 * centre whatever the layout height. Callers then push updates: updateRotation turns the icon,
 * updateRotationText and updateLocation set the labels, and changeMode swaps between a dark and a
 * light colour scheme by map type. All views are created in init, so the non-null assertions in
 * the public methods hold after construction.
 */
package cn.syvotia.onlinemap.widget.map

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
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
import cn.syvotia.onlinemap.bean.MapType
import cn.syvotia.onlinemap.utils.SizeUtils

/**
 * 显示指南针和中心点位置
 *
 */
class TdtDirectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Used only during initView; the constraints are applied once and not changed later.
     */
    private val set = ConstraintSet()
    private var ivDirection: AppCompatImageView? = null
    private var tvDirection: TextView? = null
    private var tvCenterLocation: TextView? = null;

    init {
        initView()
    }

    private fun initView() {
        //布局中横向的中线
        val centerLine = View(context)
        // A 1px-high view stretched across the width and linked to both the top and bottom of the
        // parent, so it sits at the vertical centre; it has no background and serves only as the
        // anchor for the two labels.
        centerLine.id = R.id.centerLine
        set.constrainWidth(centerLine.id, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(centerLine.id, 1)
        set.connect(centerLine.id, START, PARENT_ID, START)
        set.connect(centerLine.id, END, PARENT_ID, END)
        set.connect(centerLine.id, TOP, PARENT_ID, TOP)
        set.connect(centerLine.id, BOTTOM, PARENT_ID, BOTTOM)
        addView(centerLine)

        //指南针
        ivDirection = AppCompatImageView(context).apply {
            id = R.id.ivDirection
        }
        ivDirection?.setImageResource(R.mipmap.ic_heading_green)
        set.constrainWidth(ivDirection!!.id, LayoutParams.WRAP_CONTENT)
        set.constrainHeight(ivDirection!!.id, LayoutParams.WRAP_CONTENT)
        // Linked to all four parent edges, the icon is centred both ways, on the same midline the
        // labels are placed from.
        set.connect(ivDirection!!.id, START, PARENT_ID, START)
        set.connect(ivDirection!!.id, END, PARENT_ID, END)
        set.connect(ivDirection!!.id, TOP, PARENT_ID, TOP)
        set.connect(ivDirection!!.id, BOTTOM, PARENT_ID, BOTTOM)
        addView(ivDirection)

        //指南针度数
        tvDirection = TextView(context).apply {
            id = R.id.tvDirection
        }
        tvDirection!!.gravity = Gravity.CENTER
        tvDirection!!.setBackgroundResource(R.drawable.shape_tip_text_white)
        tvDirection!!.textSize = 18f
        tvDirection!!.setTextColor(resources.getColor(R.color.cl_393939))
        // Also used for the location label's padding further down.
        val dp4 = SizeUtils.dp2px(4f)
        tvDirection!!.setPadding(dp4, dp4, dp4, dp4)
        set.constrainWidth(tvDirection!!.id, LayoutParams.WRAP_CONTENT)
        set.constrainHeight(tvDirection!!.id, LayoutParams.WRAP_CONTENT)
        set.connect(tvDirection!!.id, START, PARENT_ID, START)
        set.connect(tvDirection!!.id, END, PARENT_ID, END)
        // The bottom edge is kept 20dp above the midline, and the start and end links centre the
        // label horizontally over the icon.
        set.connect(tvDirection!!.id, BOTTOM, centerLine.id, TOP, SizeUtils.dp2px(20f))
        addView(tvDirection)

        //中心点位置
        tvCenterLocation = TextView(context).apply {
            id = R.id.tvCenterLocation
        }
        set.constrainWidth(tvCenterLocation!!.id, LayoutParams.WRAP_CONTENT)
        set.constrainHeight(tvCenterLocation!!.id, LayoutParams.WRAP_CONTENT)
        set.connect(tvCenterLocation!!.id, START, PARENT_ID, START)
        set.connect(tvCenterLocation!!.id, END, PARENT_ID, END)
        // Mirrors the heading label, with its top edge 20dp below the midline.
        set.connect(tvCenterLocation!!.id, TOP, centerLine.id, BOTTOM, SizeUtils.dp2px(20f))
        tvCenterLocation!!.gravity = Gravity.CENTER
        tvCenterLocation!!.setBackgroundResource(R.drawable.shape_tip_text_white)
        tvCenterLocation!!.textSize = 18f
        tvCenterLocation!!.setTextColor(resources.getColor(R.color.cl_393939))
        tvCenterLocation!!.setPadding(dp4, dp4, dp4, dp4)
        addView(tvCenterLocation)

        //更新
        set.applyTo(this)
    }

    /**
     * 改变样式
     */
    fun changeMode(mapType: MapType) {
        // MapType.IMG gets dark backgrounds, white text and the white icon; every other MapType
        // falls back to the light backgrounds, dark text and green icon that initView sets.
        if (mapType == MapType.IMG) {
            tvCenterLocation!!.setBackgroundResource(R.drawable.shape_tip_text_black)
            tvDirection!!.setBackgroundResource(R.drawable.shape_tip_text_black)
            ivDirection!!.setImageResource(R.mipmap.ic_heading_white)
            tvCenterLocation!!.setTextColor(resources.getColor(R.color.white))
            tvDirection!!.setTextColor(resources.getColor(R.color.white))
        } else {
            tvCenterLocation!!.setBackgroundResource(R.drawable.shape_tip_text_white)
            tvDirection!!.setBackgroundResource(R.drawable.shape_tip_text_white)
            ivDirection!!.setImageResource(R.mipmap.ic_heading_green)
            tvCenterLocation!!.setTextColor(resources.getColor(R.color.cl_393939))
            tvDirection!!.setTextColor(resources.getColor(R.color.cl_393939))
        }
    }

    /**
     * Sets the icon's rotation in degrees about its centre; the text is updated separately through
     * updateRotationText.
     */
    fun updateRotation(rotation: Float) {
        ivDirection!!.rotation = rotation
    }

    /**
     * The text is shown exactly as given, so formatting the degrees is left to the caller.
     */
    fun updateRotationText(text: String) {
        tvDirection!!.text = text
    }

    /**
     * Takes a SpannableString so callers can style parts of the location text; it replaces the
     * previous text as a whole.
     */
    fun updateLocation(text: SpannableString) {
        tvCenterLocation!!.text = text
    }

    companion object {
        private const val TAG = "TdtDirectionView"
    }
}
