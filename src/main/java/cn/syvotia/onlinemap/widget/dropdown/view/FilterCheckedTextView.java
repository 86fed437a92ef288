package cn.syvotia.onlinemap.widget.dropdown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Row of the filter lists; as a Checkable it shows the ListView's single choice through its
 * state_checked drawables and colours.
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
    }

    /**
     * XML inflation needs this two-argument constructor.
     */
    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
