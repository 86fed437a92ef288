/*
 * Binds a ConstraintLayout root that holds five TextView children, each exposed as a public final
 * field. The inflate overloads build the view tree and forward its root to bind. Bind checks the
 * children in a fixed order and builds the binding only when all five exist. Otherwise it throws
 * with the resource name of the first absent one.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class WidgetPlotOperatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBackSpace;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExit;

  /**
   * The constructor is private, so every instance passes through bind's null checks first.
   */
  private WidgetPlotOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBackSpace, @NonNull TextView tvClear, @NonNull TextView tvComplete,
      @NonNull TextView tvDelete, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.tvBackSpace = tvBackSpace;
    this.tvClear = tvClear;
    this.tvComplete = tvComplete;
    this.tvDelete = tvDelete;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPlotOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent skips the root's layout_ attributes. The caller must provide
    // layout params when inserting getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPlotOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout's root rather than parent. Any
    // attaching is then done by addView, which throws a NullPointerException if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.widget_plot_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPlotOperatorBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBackSpace;
      // The checks run in the order tvBackSpace, tvClear, tvComplete, tvDelete, tvExit. If tvClear
      // and tvExit are both absent, only tvClear is reported.
      TextView tvBackSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvBackSpace == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root throws ClassCastException even
      // after every lookup succeeds.
      return new WidgetPlotOperatorBinding((ConstraintLayout) rootView, tvBackSpace, tvClear,
          tvComplete, tvDelete, tvExit);
    }
    // Because id is reassigned before each lookup, it identifies the lookup that failed. That
    // resource's name is built into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
