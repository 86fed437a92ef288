/*
 * Gives typed access to the views of the fragment_home layout: two included layouts wrapped as
 * ViewEmptyBinding errorView and ViewLoadingBinding mainLoadingView, plus the OnlineMapView
 * onlineMapView and the TdtToolbar toolbar. Both inflate overloads route through bind, which finds
 * each child by id in declaration order. bind binds the two included views as nested bindings as
 * soon as they are found, and throws on the first id it cannot find.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.map.OnlineMapView;
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by ViewEmptyBinding.bind on the child with id errorView; the same type wraps emptyView
   * in FragmentDataListBinding and FragmentMapProductsBinding.
   */
  @NonNull
  public final ViewEmptyBinding errorView;

  @NonNull
  public final ViewLoadingBinding mainLoadingView;

  @NonNull
  public final OnlineMapView onlineMapView;

  @NonNull
  public final TdtToolbar toolbar;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEmptyBinding errorView, @NonNull ViewLoadingBinding mainLoadingView,
      @NonNull OnlineMapView onlineMapView, @NonNull TdtToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.mainLoadingView = mainLoadingView;
    this.onlineMapView = onlineMapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so a failure inside
      // ViewEmptyBinding.bind is raised before onlineMapView or toolbar are looked up.
      ViewEmptyBinding binding_errorView = ViewEmptyBinding.bind(errorView);

      id = R.id.mainLoadingView;
      View mainLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadingView == null) {
        break missingId;
      }
      // Also a nested binding; its exceptions propagate, since this method catches nothing.
      ViewLoadingBinding binding_mainLoadingView = ViewLoadingBinding.bind(mainLoadingView);

      id = R.id.onlineMapView;
      OnlineMapView onlineMapView = ViewBindings.findChildViewById(rootView, id);
      if (onlineMapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TdtToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_errorView,
          binding_mainLoadingView, onlineMapView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
