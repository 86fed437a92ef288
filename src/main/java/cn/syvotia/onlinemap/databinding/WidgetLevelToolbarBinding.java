/*
 * Wraps a ConstraintLayout that holds three MapToolbarItem children and exposes each child as a
 * public final field. Both inflate overloads build the view tree and pass its root to bind. Bind
 * resolves every child by id before the constructor runs, so a returned binding never holds a null
 * child.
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
import cn.syvotia.onlinemap.widget.toolbar.MapToolbarItem;

public final class WidgetLevelToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapToolbarItem toolbarLevel;

  @NonNull
  public final MapToolbarItem toolbarZoomIn;

  @NonNull
  public final MapToolbarItem toolbarZoomOut;

  private WidgetLevelToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapToolbarItem toolbarLevel, @NonNull MapToolbarItem toolbarZoomIn,
      @NonNull MapToolbarItem toolbarZoomOut) {
    this.rootView = rootView;
    this.toolbarLevel = toolbarLevel;
    this.toolbarZoomIn = toolbarZoomIn;
    this.toolbarZoomOut = toolbarZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLevelToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the inflater returns the layout's
   * own root rather than parent. Attaching is then done by addView. A null parent with
   * attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static WidgetLevelToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_level_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLevelToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbarLevel;
      // Lookups run in a fixed order. If two children are absent, only the earlier one is
      // reported: toolbarLevel is reported before toolbarZoomIn.
      MapToolbarItem toolbarLevel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLevel == null) {
        break missingId;
      }

      id = R.id.toolbarZoomIn;
      MapToolbarItem toolbarZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarZoomIn == null) {
        break missingId;
      }

      id = R.id.toolbarZoomOut;
      MapToolbarItem toolbarZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (toolbarZoomOut == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all three children were found.
      return new WidgetLevelToolbarBinding((ConstraintLayout) rootView, toolbarLevel, toolbarZoomIn,
          toolbarZoomOut);
    }
    // id still holds the value assigned just before the failed lookup. If only toolbarZoomOut is
    // absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
