/*
 * Gives typed access to the views of the dialog_privacy layout: four text views and the plain view
 * vLine. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * each child by id and builds the instance only when all five exist; otherwise it throws. Fields
 * are final, so a binding stays tied to the views it was built from, and the root is reached only
 * through getRoot.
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

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * Set from bind's cast, so the layout's root must be a ConstraintLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final View vLine;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvIgnore, @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacyTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvIgnore = tvIgnore;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout params without adding the
    // view. addView then attaches only on request, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break reports the first missing view; for example,
    // with tvAgree present but tvIgnore absent, the message names tvIgnore.
    missingId: {
      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvIgnore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((ConstraintLayout) rootView, tvAgree, tvIgnore, tvPrivacy,
          tvPrivacyTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
