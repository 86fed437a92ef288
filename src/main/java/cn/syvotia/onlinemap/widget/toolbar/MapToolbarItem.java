/*
 * One toolbar button with an icon, an optional label and a divider, configured from ToolbarItem
 * XML attributes. The constructor reads the attributes into fields once. initViewData then draws
 * the label, its bottom margin, the checked or unchecked color and icon, and the divider from
 * those fields. setChecked changes the state and redraws through the same method.
 */
package cn.syvotia.onlinemap.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.WidgetToolbarItemBinding;
import cn.syvotia.onlinemap.utils.ScreenUtils;

/*
*   功能  ：地图工具按钮条
*/

public class MapToolbarItem extends LinearLayout {

    private static final String TAG = "MapToolbarItem";

    private WidgetToolbarItemBinding binding;

    private boolean checked;
    private String text;
    private int textColor, textCheckedColor, icon, checkedIcon;
    private boolean lineVisible;

    public MapToolbarItem( Context context) {
        this(context, null);
    }

    public MapToolbarItem( Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapToolbarItem( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = WidgetToolbarItemBinding.inflate(LayoutInflater.from(context), this, true);
        initViewAttrs(attrs);
        initViewData();
    }

    private void initViewAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ToolbarItem);
        text = array.getString(R.styleable.ToolbarItem_tb_text);
        textColor = array.getColor(R.styleable.ToolbarItem_tb_textColor, getResources().getColor(R.color.cl_393939));
        // Read as a float with a default of 10; setTextSize with one argument treats it as sp.
        float textSize = array.getFloat(R.styleable.ToolbarItem_tb_textSize, 10f);
        binding.tvToolbarText.setTextSize(textSize);
        textCheckedColor = array.getColor(R.styleable.ToolbarItem_tb_textCheckedColor, getResources().getColor(R.color.cl_3385ff));
        icon = array.getResourceId(R.styleable.ToolbarItem_tb_icon, 0);
        // Without tb_checkedIcon the checked state reuses tb_icon, and both stay 0 when neither
        // attribute is set.
        checkedIcon = array.getResourceId(R.styleable.ToolbarItem_tb_checkedIcon, icon);
        checked = array.getBoolean(R.styleable.ToolbarItem_tb_checked, false);
        lineVisible = array.getBoolean(R.styleable.ToolbarItem_tb_divider, true);
        // The TypedArray must be recycled after the last read.
        array.recycle();
    }

    private void initViewData() {
        // The cast needs the label's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tvToolbarText.getLayoutParams();
        if (!TextUtils.isEmpty(text)) {
            binding.tvToolbarText.setText(text);
            // A label gets 8 dp of space below it, converted to pixels by ScreenUtils. With no
            // label the margin drops to 0.
            params.bottomMargin = ScreenUtils.dip2px(getContext(),8);
        }
        else {
            binding.tvToolbarText.setText("");
            params.bottomMargin = 0;
        }
        binding.tvToolbarText.setLayoutParams(params);
        if (checked) { // 选中状态
            // A zero color or icon is skipped, so the view keeps whatever it showed before.
            if (textCheckedColor != 0) {
                binding.tvToolbarText.setTextColor(textCheckedColor);
            }
            if (checkedIcon != 0) {
                binding.ivToolbarIcon.setImageResource(checkedIcon);
            }
        }
        else { // 未选中状态
            if (textColor != 0) {
                binding.tvToolbarText.setTextColor(textColor);
            }
            if (icon != 0) {
                binding.ivToolbarIcon.setImageResource(icon);
            }
        }
        if (lineVisible) {
            binding.vToolbarLine.setVisibility(VISIBLE);
        }
        else {
            binding.vToolbarLine.setVisibility(GONE);
        }
    }

    private void initListener() {
        binding.getRoot().setOnClickListener( view -> {
            checked = !checked;
            initViewData();
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        initViewData();
    }

    /**
     * Null becomes an empty string, but the bottom margin is not recomputed here. It changes only
     * when initViewData runs again, for example through setChecked.
     */
    public void setText(String text) {
        this.text = TextUtils.isEmpty(text) ? "" : text;
        binding.tvToolbarText.setText(this.text);
    }
}
