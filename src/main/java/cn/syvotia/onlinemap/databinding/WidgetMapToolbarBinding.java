/*
 * Binds a ConstraintLayout root that holds seven MapToolbarItem children, each kept in a public
 * final field. Either inflate overload builds the tree and hands its root to bind. Bind looks the
 * children up by id one after another. It either constructs the binding with all seven or throws,
 * naming the first id it could not find. Callers then reach the items through the fields and the
 * root through getRoot.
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

public final class WidgetMapToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapToolbarItem toolbarDirection;

  @NonNull
  public final MapToolbarItem toolbarLayer;

  @NonNull
  public final MapToolbarItem toolbarMeasure;

  @NonNull
  public final MapToolbarItem toolbarMessageReport;

  @NonNull
  public final MapToolbarItem toolbarPlot;

  @NonNull
  public final MapToolbarItem toolbarSetting;

  @NonNull
  public final MapToolbarItem toolbarTools;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private WidgetMapToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapToolbarItem toolbarDirection, @NonNull MapToolbarItem toolbarLayer,
      @NonNull MapToolbarItem toolbarMeasure, @NonNull MapToolbarItem toolbarMessageReport,
      @NonNull MapToolbarItem toolbarPlot, @NonNull MapToolbarItem toolbarSetting,
      @NonNull MapToolbarItem toolbarTools) {
    this.rootView = rootView;
    this.toolbarDirection = toolbarDirection;
    this.toolbarLayer = toolbarLayer;
    this.toolbarMeasure = toolbarMeasure;
    this.toolbarMessageReport = toolbarMessageReport;
    this.toolbarPlot = toolbarPlot;
    this.toolbarSetting = toolbarSetting;
    this.toolbarTools = toolbarTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's layout_ attributes. The caller
    // must therefore set layout params when it adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, which is what bind
    // needs. The parent is still used to build layout params for the root.
    View root = inflater.inflate(R.layout.widget_map_toolbar, parent, false);
    if (attachToParent) {
      // Attaching happens here and not inside inflate, so the returned root is the same whether or
      // not attachToParent is set. A null parent combined with true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMapToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbarDirection;
      // Each lookup first overwrites id, which keeps id correct for the error path. If both
      // toolbarLayer and toolbarPlot are absent, toolbarLayer is reported because it is checked
      // first.
      MapToolbarItem toolbarDirection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDirection == null) {
        break missingId;
      }

      id = R.id.toolbarLayer;
      MapToolbarItem toolbarLayer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayer == null) {
        break missingId;
      }

      id = R.id.toolbarMeasure;
      MapToolbarItem toolbarMeasure = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMeasure == null) {
        break missingId;
      }

      id = R.id.toolbarMessageReport;
      MapToolbarItem toolbarMessageReport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMessageReport == null) {
        break missingId;
      }

      id = R.id.toolbarPlot;
      MapToolbarItem toolbarPlot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlot == null) {
        break missingId;
      }

      id = R.id.toolbarSetting;
      MapToolbarItem toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      id = R.id.toolbarTools;
      MapToolbarItem toolbarTools = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTools == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails here with ClassCastException after all
      // seven lookups succeed.
      return new WidgetMapToolbarBinding((ConstraintLayout) rootView, toolbarDirection, toolbarLayer,
          toolbarMeasure, toolbarMessageReport, toolbarPlot, toolbarSetting, toolbarTools);
    }
    // getResourceName turns the numeric id into the full resource name, so the message identifies
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
