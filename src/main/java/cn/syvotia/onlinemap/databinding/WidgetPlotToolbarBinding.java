/*
 * Binds a ConstraintLayout root that holds one AppCompatImageView and five TextView children. The
 * inflate overloads build the tree and pass its root to bind. Bind fetches each child by id in
 * declaration order. It returns a binding only when all six exist, and otherwise throws naming the
 * first absent id.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class WidgetPlotToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as AppCompatImageView. The view under this id must therefore be that class
   * or a subclass, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final TextView tvMeasureArea;

  @NonNull
  public final TextView tvMeasureDis;

  @NonNull
  public final TextView tvPlotLine;

  @NonNull
  public final TextView tvPlotPoint;

  @NonNull
  public final TextView tvPlotPolygon;

  private WidgetPlotToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSetting, @NonNull TextView tvMeasureArea,
      @NonNull TextView tvMeasureDis, @NonNull TextView tvPlotLine, @NonNull TextView tvPlotPoint,
      @NonNull TextView tvPlotPolygon) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.tvMeasureArea = tvMeasureArea;
    this.tvMeasureDis = tvMeasureDis;
    this.tvPlotLine = tvPlotLine;
    this.tvPlotPoint = tvPlotPoint;
    this.tvPlotPolygon = tvPlotPolygon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlotToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied. Layout params must come from
    // the caller when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlotToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root. The parent, when
    // present, only supplies layout params here.
    View root = inflater.inflate(R.layout.widget_plot_toolbar, parent, false);
    if (attachToParent) {
      // Attaching is done separately so bind always receives the inflated root. Passing true with
      // a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlotToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivSetting;
      // ivSetting is checked first. If it and tvPlotLine are both absent, the exception names
      // ivSetting.
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvMeasureArea;
      TextView tvMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureArea == null) {
        break missingId;
      }

      id = R.id.tvMeasureDis;
      TextView tvMeasureDis = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureDis == null) {
        break missingId;
      }

      id = R.id.tvPlotLine;
      TextView tvPlotLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotLine == null) {
        break missingId;
      }

      id = R.id.tvPlotPoint;
      TextView tvPlotPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotPoint == null) {
        break missingId;
      }

      id = R.id.tvPlotPolygon;
      TextView tvPlotPolygon = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotPolygon == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException even
      // though all six children were found.
      return new WidgetPlotToolbarBinding((ConstraintLayout) rootView, ivSetting, tvMeasureArea,
          tvMeasureDis, tvPlotLine, tvPlotPoint, tvPlotPolygon);
    }
    // id is still set to the failed lookup's value, which getResourceName turns into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
