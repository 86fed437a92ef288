/*
 * Binds the dialog_permission_authorize layout into a holder exposing its root ConstraintLayout
 * and fifteen children: two Buttons, four ImageViews, five TextViews, three nested
 * ConstraintLayouts and a WebView. inflate expands the layout without attaching, optionally adds
 * it to a parent, and passes the root to bind. bind resolves each child by id, constructs the
 * holder only if all are present, and otherwise throws NullPointerException naming the first
 * missing id. No field is reassigned after construction.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class DialogPermissionAuthorizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDegree;

  /**
   * cbLocation and cbStore are typed ImageView, which has no checked state of its own, so callers
   * cannot toggle them as check boxes through these fields.
   */
  @NonNull
  public final ImageView cbLocation;

  @NonNull
  public final ImageView cbStore;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTip;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreTip;

  /**
   * vLocation, vStore and vText are bound as ConstraintLayout; a different element type under
   * those ids in the layout would make bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout vLocation;

  @NonNull
  public final ConstraintLayout vStore;

  @NonNull
  public final ConstraintLayout vText;

  /**
   * The WebView is bound like any other child; this holder loads nothing into it.
   */
  @NonNull
  public final WebView wVHighway;

  /**
   * Only bind calls this, passing arguments in the same order as its lookups.
   */
  private DialogPermissionAuthorizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgree, @NonNull Button btnDegree, @NonNull ImageView cbLocation,
      @NonNull ImageView cbStore, @NonNull ImageView ivLocation, @NonNull ImageView ivStore,
      @NonNull TextView tvApp, @NonNull TextView tvLocation, @NonNull TextView tvLocationTip,
      @NonNull TextView tvStore, @NonNull TextView tvStoreTip, @NonNull ConstraintLayout vLocation,
      @NonNull ConstraintLayout vStore, @NonNull ConstraintLayout vText,
      @NonNull WebView wVHighway) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDegree = btnDegree;
    this.cbLocation = cbLocation;
    this.cbStore = cbStore;
    this.ivLocation = ivLocation;
    this.ivStore = ivStore;
    this.tvApp = tvApp;
    this.tvLocation = tvLocation;
    this.tvLocationTip = tvLocationTip;
    this.tvStore = tvStore;
    this.tvStoreTip = tvStoreTip;
    this.vLocation = vLocation;
    this.vStore = vStore;
    this.vText = vText;
    this.wVHighway = wVHighway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind requires; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_permission_authorize, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionAuthorizeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // On a failed lookup the break jumps past the return with id unchanged; for example, if
    // btnAgree and btnDegree exist but cbLocation does not, id is R.id.cbLocation and the message
    // names it.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDegree;
      Button btnDegree = ViewBindings.findChildViewById(rootView, id);
      if (btnDegree == null) {
        break missingId;
      }

      id = R.id.cbLocation;
      ImageView cbLocation = ViewBindings.findChildViewById(rootView, id);
      if (cbLocation == null) {
        break missingId;
      }

      id = R.id.cbStore;
      ImageView cbStore = ViewBindings.findChildViewById(rootView, id);
      if (cbStore == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivStore;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tvApp;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationTip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tvStoreTip;
      TextView tvStoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTip == null) {
        break missingId;
      }

      id = R.id.vLocation;
      ConstraintLayout vLocation = ViewBindings.findChildViewById(rootView, id);
      if (vLocation == null) {
        break missingId;
      }

      id = R.id.vStore;
      ConstraintLayout vStore = ViewBindings.findChildViewById(rootView, id);
      if (vStore == null) {
        break missingId;
      }

      id = R.id.vText;
      ConstraintLayout vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      // This is the last lookup, so its failure is reported only after the fourteen earlier
      // children have all been found.
      id = R.id.wVHighway;
      WebView wVHighway = ViewBindings.findChildViewById(rootView, id);
      if (wVHighway == null) {
        break missingId;
      }

      // Every local here is non-null, matching the NonNull constructor parameters; the root cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogPermissionAuthorizeBinding((ConstraintLayout) rootView, btnAgree, btnDegree,
          cbLocation, cbStore, ivLocation, ivStore, tvApp, tvLocation, tvLocationTip, tvStore,
          tvStoreTip, vLocation, vStore, vText, wVHighway);
    }
    // Reached only through a break, so id always holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
