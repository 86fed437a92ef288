/*
 * Gives typed access to the views of the fragment_map_products layout: an included emptyView
 * wrapped as ViewEmptyBinding, the SmartRefreshLayout refreshLayout, the RecyclerView rvList, the
 * SiftingWidget sifting and the TdtToolbar toolbar. The inflate overloads inflate that layout and
 * pass the root to bind. bind resolves the five ids in declaration order and binds the included
 * view as a nested binding. It either returns a fully populated binding or throws, naming the
 * first id not found.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.sifting.SiftingWidget;
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMapProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SiftingWidget sifting;

  @NonNull
  public final TdtToolbar toolbar;

  private FragmentMapProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEmptyBinding emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull SiftingWidget sifting, @NonNull TdtToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.sifting = sifting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, and it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_map_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapProductsBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which name is reported: with both sifting and toolbar absent,
    // the message names sifting, because its check breaks first.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ViewEmptyBinding binding_emptyView = ViewEmptyBinding.bind(emptyView);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sifting;
      SiftingWidget sifting = ViewBindings.findChildViewById(rootView, id);
      if (sifting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TdtToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMapProductsBinding((ConstraintLayout) rootView, binding_emptyView,
          refreshLayout, rvList, sifting, toolbar);
    }
    // Only a break from the block reaches here, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
