/*
 * Binds a ConstraintLayout root holding an AppCompatImageView, a TimeLineView and two TextViews.
 * The inflate overloads create the tree and pass its root to bind. Bind resolves the four children
 * in order and throws with the first missing id. A returned binding therefore holds all four, and
 * callers reach them through the public final fields.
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
import cn.syvotia.onlinemap.widget.time.TimeLineView;

public final class WidgetTimeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExit;

  /**
   * The view under timeLine must be a TimeLineView or a subclass. Otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TimeLineView timeLine;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvClose;

  private WidgetTimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExit, @NonNull TimeLineView timeLine, @NonNull TextView tvAuto,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.timeLine = timeLine;
    this.tvAuto = tvAuto;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored. The caller sets layout params
    // when it adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root and not parent. addView then attaches
    // when asked, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.widget_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimeLineBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivExit;
      // The order ivExit, timeLine, tvAuto, tvClose decides which id the error names. If timeLine
      // and tvClose are both absent, timeLine is reported.
      AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.timeLine;
      TimeLineView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. A different root type makes this cast throw
      // ClassCastException.
      return new WidgetTimeLineBinding((ConstraintLayout) rootView, ivExit, timeLine, tvAuto,
          tvClose);
    }
    // id points at the lookup that just failed, so its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
