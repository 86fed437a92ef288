/*
 * Gives typed access to the root of activity_message_report and its three required children.
 * inflate builds the layout and passes its root to bind, which looks up fbAdd, fragmentView and
 * toolbar in that order. bind throws NullPointerException naming the first one not found.
 * Instances come only from bind, as the constructor is private.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar;

/**
 * Holds activity_message_report: the title bar, the fragment container and the floating add
 * button.
 */
public final class ActivityMessageReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fbAdd;

  @NonNull
  public final FrameLayout fragmentView;

  @NonNull
  public final TdtToolbar toolbar;

  private ActivityMessageReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fbAdd, @NonNull FrameLayout fragmentView,
      @NonNull TdtToolbar toolbar) {
    this.rootView = rootView;
    this.fbAdd = fbAdd;
    this.fragmentView = fragmentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind() always receives the layout root; attached below on request.
    View root = inflater.inflate(R.layout.activity_message_report, parent, false);
    // attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageReportBinding bind(@NonNull View rootView) {
    int id;
    // A break means the view whose id is in id was not found.
    missingId: {
      id = R.id.fbAdd;
      // findChildViewById checks only inside rootView's children, never rootView itself, so a root
      // that carries the id does not count.
      AppCompatImageView fbAdd = ViewBindings.findChildViewById(rootView, id);
      if (fbAdd == null) {
        break missingId;
      }

      id = R.id.fragmentView;
      FrameLayout fragmentView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TdtToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMessageReportBinding((ConstraintLayout) rootView, fbAdd, fragmentView,
          toolbar);
    }
    // getResourceName gives the full name, for example cn.syvotia.onlinemap:id/fbAdd, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
