/*
 * Gives typed access to the views of the fragment_about layout: five AboutList widgets, the
 * ImageView ivImg, the TdtToolbar toolbar and the TextView tvVersion. Both inflate overloads
 * inflate that layout and call bind. bind looks up all eight children in declaration order and
 * constructs the binding only when every lookup succeeds. The first missing child ends the search
 * and is reported by its resource name in a NullPointerException, and later children are not
 * looked up.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.toolbar.AboutList;
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AboutList aLAgreement;

  @NonNull
  public final AboutList aLFunctions;

  @NonNull
  public final AboutList aLNewVersions;

  @NonNull
  public final AboutList aLPrivacy;

  /**
   * Filled from R.id.aLwebsite, whose casing matches this name.
   */
  @NonNull
  public final AboutList aLwebsite;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TdtToolbar toolbar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AboutList aLAgreement, @NonNull AboutList aLFunctions,
      @NonNull AboutList aLNewVersions, @NonNull AboutList aLPrivacy,
      @NonNull AboutList aLwebsite, @NonNull ImageView ivImg, @NonNull TdtToolbar toolbar,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aLAgreement = aLAgreement;
    this.aLFunctions = aLFunctions;
    this.aLNewVersions = aLNewVersions;
    this.aLPrivacy = aLPrivacy;
    this.aLwebsite = aLwebsite;
    this.ivImg = ivImg;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container's layout params are generated for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so whichever step breaks leaves id naming that
    // missing view; a missing tvVersion is found only after the seven lookups before it succeed.
    missingId: {
      id = R.id.aLAgreement;
      AboutList aLAgreement = ViewBindings.findChildViewById(rootView, id);
      if (aLAgreement == null) {
        break missingId;
      }

      id = R.id.aLFunctions;
      AboutList aLFunctions = ViewBindings.findChildViewById(rootView, id);
      if (aLFunctions == null) {
        break missingId;
      }

      id = R.id.aLNewVersions;
      AboutList aLNewVersions = ViewBindings.findChildViewById(rootView, id);
      if (aLNewVersions == null) {
        break missingId;
      }

      id = R.id.aLPrivacy;
      AboutList aLPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (aLPrivacy == null) {
        break missingId;
      }

      id = R.id.aLwebsite;
      AboutList aLwebsite = ViewBindings.findChildViewById(rootView, id);
      if (aLwebsite == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup's result is cast to the declared type on assignment, so a view with this id
      // that is not a TdtToolbar fails here with ClassCastException.
      TdtToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentAboutBinding((ConstraintLayout) rootView, aLAgreement, aLFunctions,
          aLNewVersions, aLPrivacy, aLwebsite, ivImg, toolbar, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
