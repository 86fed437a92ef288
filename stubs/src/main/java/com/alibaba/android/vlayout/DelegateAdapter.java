/* Stand-in for vlayout's DelegateAdapter: joins section adapters into one RecyclerView adapter. */
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sub-adapters one after another. Each sub-adapter's view types get global types of their
 * own, and its change notifications are passed on at its offset.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final List<Adapter<?>> adapters = new ArrayList<>();
    private final List<Forwarder> forwarders = new ArrayList<>();
    /** Global view type i is type typeIds[i] of adapter typeOwners[i]. */
    private final List<Adapter<?>> typeOwners = new ArrayList<>();
    private final List<Integer> typeIds = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.delegate = this;
    }

    /**
     * Unlike vlayout's DelegateAdapter, which calls each adapter's onCreateLayoutHelper and passes
     * the helpers to the layout manager when adapters are added, this method never calls
     * onCreateLayoutHelper.
     */
    public void addAdapter(Adapter<?> adapter) {
        Forwarder forwarder = new Forwarder(adapter);
        adapter.registerAdapterDataObserver(forwarder);
        adapters.add(adapter);
        forwarders.add(forwarder);
        notifyDataSetChanged();
    }

    public void clear() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(forwarders.get(i));
        }
        adapters.clear();
        forwarders.clear();
        notifyDataSetChanged();
    }

    /** The sub-adapter holding a global position; {@code local[0]} gets the position inside it. */
    @Nullable
    Adapter<?> find(int position, int[] local) {
        for (Adapter<?> adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < count) {
                local[0] = position;
                return adapter;
            }
            position -= count;
        }
        return null;
    }

    private int offsetOf(Adapter<?> adapter) {
        int offset = 0;
        for (Adapter<?> a : adapters) {
            if (a == adapter) {
                break;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter<?> adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        Adapter<?> adapter = find(position, local);
        int type = adapter.getItemViewType(local[0]);
        for (int i = 0; i < typeOwners.size(); i++) {
            if (typeOwners.get(i) == adapter && typeIds.get(i) == type) {
                return i;
            }
        }
        typeOwners.add(adapter);
        typeIds.add(type);
        return typeOwners.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, typeIds.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        Adapter<RecyclerView.ViewHolder> adapter = (Adapter<RecyclerView.ViewHolder>) find(position, local);
        // Only onBindViewHolder receives the local position. vlayout's DelegateAdapter also calls
        // the sub-adapter's onBindViewHolderWithOffset with the global position, a method this
        // stub's Adapter does not declare.
        adapter.onBindViewHolder(holder, local[0]);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addItemDecoration(layoutManager.spacing);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(layoutManager.spacing);
    }

    /**
     * An adapter for one section; its helper says how the section is laid out.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    /** Passes a sub-adapter's notifications on at its global offset. */
    private final class Forwarder extends RecyclerView.AdapterDataObserver {
        private final Adapter<?> adapter;

        Forwarder(Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offsetOf(adapter) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = offsetOf(adapter);
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
            }
        }
    }
}
