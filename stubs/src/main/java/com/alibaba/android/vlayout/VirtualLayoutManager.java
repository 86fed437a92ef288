/* Stand-in for vlayout's VirtualLayoutManager: lays out DelegateAdapter sections on androidx GridLayoutManager. */
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid of {@link #SPANS} spans: a section with n columns gives each item SPANS / n, a list
 * item the full width. Every section starts on a new row. Gaps and top margins come from an item
 * decoration the DelegateAdapter adds.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    /** Divisible by every column count up to 6 and by 10, 12, 15, 20 and 30. */
    static final int SPANS = 60;

    DelegateAdapter delegate;

    final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int[] local = new int[1];
            DelegateAdapter.Adapter<?> adapter = position == RecyclerView.NO_POSITION || delegate == null
                    ? null : delegate.find(position, local);
            if (adapter == null) {
                return;
            }
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            int n = helper.spanCount;
            int column = local[0] % n;
            outRect.top = local[0] < n ? helper.marginTop : helper.vGap;
            outRect.left = column * helper.hGap / n;
            outRect.right = helper.hGap - (column + 1) * helper.hGap / n;
            // The last item of a short row spans the rest of it (see spanSize); keep it one cell wide.
            int extra = spanSize(helper, local[0], adapter.getItemCount()) - SPANS / n;
            if (!helper.autoExpand && extra > 0) {
                outRect.right += extra * (getWidth() - getPaddingLeft() - getPaddingRight()) / SPANS;
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] local = new int[1];
                DelegateAdapter.Adapter<?> adapter = delegate == null ? null : delegate.find(position, local);
                return adapter == null ? SPANS
                        : spanSize(adapter.onCreateLayoutHelper(), local[0], adapter.getItemCount());
            }
        });
    }

    /**
     * Spans of item {@code local} of a section of {@code count} items. The section's last item takes
     * the rest of its row, so the next section starts on a new row.
     */
    static int spanSize(LayoutHelper helper, int local, int count) {
        int n = helper.spanCount;
        int inRow = Math.min(n, count - (local - local % n));
        // With a column count that does not divide SPANS a full row falls short: 7 columns get 8
        // spans each, 56 of 60. vlayout itself splits the width exactly.
        int cell = SPANS / (helper.autoExpand ? inRow : n);
        return local == count - 1 ? SPANS - (inRow - 1) * cell : cell;
    }
}
