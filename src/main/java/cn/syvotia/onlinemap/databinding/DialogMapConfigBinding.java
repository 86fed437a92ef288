/*
 * Wraps the dialog_map_config layout in a holder that exposes its root ConstraintLayout and
 * twenty-one child views as public final fields: two Buttons, three AppCompatCheckBoxes, three
 * AppCompatRadioButtons, a RadioGroup, four TextViews and eight plain Views. Callers either call
 * inflate, which expands the layout and forwards its root to bind, or call bind directly on an
 * already inflated view. bind looks up every child before the private constructor runs, so a
 * holder is never partly filled.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

/**
 * The holder keeps no state beyond these view references and attaches no listeners; callers wire
 * up behaviour through the fields.
 */
public final class DialogMapConfigBinding implements ViewBinding {
  /**
   * The same object bind received, returned by getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final AppCompatCheckBox cbShowCompass;

  @NonNull
  public final AppCompatCheckBox cbShowDisLegend;

  @NonNull
  public final AppCompatCheckBox cbShowLngLat;

  @NonNull
  public final AppCompatRadioButton rbHD;

  @NonNull
  public final AppCompatRadioButton rbSD;

  @NonNull
  public final AppCompatRadioButton rbUD;

  @NonNull
  public final RadioGroup rgClarity;

  @NonNull
  public final TextView tvClarity;

  @NonNull
  public final TextView tvShowCompass;

  @NonNull
  public final TextView tvShowDisLegend;

  @NonNull
  public final TextView tvShowLngLat;

  @NonNull
  public final View vClarity;

  @NonNull
  public final View vCompass;

  @NonNull
  public final View vDisLegend;

  @NonNull
  public final View vDivideLine1;

  @NonNull
  public final View vDivideLine2;

  @NonNull
  public final View vDivideLine3;

  @NonNull
  public final View vDivideLine4;

  @NonNull
  public final View vLngLat;

  /**
   * Private, with parameters in the same order bind performs its lookups; reordering one side
   * without the other would swap views of the same type, such as rbHD and rbSD, without any
   * compile error.
   */
  private DialogMapConfigBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSure, @NonNull AppCompatCheckBox cbShowCompass,
      @NonNull AppCompatCheckBox cbShowDisLegend, @NonNull AppCompatCheckBox cbShowLngLat,
      @NonNull AppCompatRadioButton rbHD, @NonNull AppCompatRadioButton rbSD,
      @NonNull AppCompatRadioButton rbUD, @NonNull RadioGroup rgClarity, @NonNull TextView tvClarity,
      @NonNull TextView tvShowCompass, @NonNull TextView tvShowDisLegend,
      @NonNull TextView tvShowLngLat, @NonNull View vClarity, @NonNull View vCompass,
      @NonNull View vDisLegend, @NonNull View vDivideLine1, @NonNull View vDivideLine2,
      @NonNull View vDivideLine3, @NonNull View vDivideLine4, @NonNull View vLngLat) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.cbShowCompass = cbShowCompass;
    this.cbShowDisLegend = cbShowDisLegend;
    this.cbShowLngLat = cbShowLngLat;
    this.rbHD = rbHD;
    this.rbSD = rbSD;
    this.rbUD = rbUD;
    this.rgClarity = rgClarity;
    this.tvClarity = tvClarity;
    this.tvShowCompass = tvShowCompass;
    this.tvShowDisLegend = tvShowDisLegend;
    this.tvShowLngLat = tvShowLngLat;
    this.vClarity = vClarity;
    this.vCompass = vCompass;
    this.vDisLegend = vDisLegend;
    this.vDivideLine1 = vDivideLine1;
    this.vDivideLine2 = vDivideLine2;
    this.vDivideLine3 = vDivideLine3;
    this.vDivideLine4 = vDivideLine4;
    this.vLngLat = vLngLat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build layout
    // params from until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given; with true the inflater would return the parent and bind would be handed the
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_map_config, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, after the layout
    // has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The twenty-one lookups run in field order and stop at the first miss; for example, with both
    // buttons present but cbShowCompass absent, the break leaves id equal to R.id.cbShowCompass
    // and that name ends up in the exception.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cbShowCompass;
      AppCompatCheckBox cbShowCompass = ViewBindings.findChildViewById(rootView, id);
      if (cbShowCompass == null) {
        break missingId;
      }

      id = R.id.cbShowDisLegend;
      AppCompatCheckBox cbShowDisLegend = ViewBindings.findChildViewById(rootView, id);
      if (cbShowDisLegend == null) {
        break missingId;
      }

      id = R.id.cbShowLngLat;
      AppCompatCheckBox cbShowLngLat = ViewBindings.findChildViewById(rootView, id);
      if (cbShowLngLat == null) {
        break missingId;
      }

      id = R.id.rbHD;
      AppCompatRadioButton rbHD = ViewBindings.findChildViewById(rootView, id);
      if (rbHD == null) {
        break missingId;
      }

      id = R.id.rbSD;
      AppCompatRadioButton rbSD = ViewBindings.findChildViewById(rootView, id);
      if (rbSD == null) {
        break missingId;
      }

      id = R.id.rbUD;
      AppCompatRadioButton rbUD = ViewBindings.findChildViewById(rootView, id);
      if (rbUD == null) {
        break missingId;
      }

      // The RadioGroup is looked up separately after the three radio buttons, and each one is
      // required, so removing any of them from the layout makes bind throw.
      id = R.id.rgClarity;
      RadioGroup rgClarity = ViewBindings.findChildViewById(rootView, id);
      if (rgClarity == null) {
        break missingId;
      }

      id = R.id.tvClarity;
      TextView tvClarity = ViewBindings.findChildViewById(rootView, id);
      if (tvClarity == null) {
        break missingId;
      }

      id = R.id.tvShowCompass;
      TextView tvShowCompass = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCompass == null) {
        break missingId;
      }

      id = R.id.tvShowDisLegend;
      TextView tvShowDisLegend = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDisLegend == null) {
        break missingId;
      }

      id = R.id.tvShowLngLat;
      TextView tvShowLngLat = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLngLat == null) {
        break missingId;
      }

      id = R.id.vClarity;
      View vClarity = ViewBindings.findChildViewById(rootView, id);
      if (vClarity == null) {
        break missingId;
      }

      id = R.id.vCompass;
      View vCompass = ViewBindings.findChildViewById(rootView, id);
      if (vCompass == null) {
        break missingId;
      }

      id = R.id.vDisLegend;
      View vDisLegend = ViewBindings.findChildViewById(rootView, id);
      if (vDisLegend == null) {
        break missingId;
      }

      id = R.id.vDivideLine1;
      View vDivideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine1 == null) {
        break missingId;
      }

      id = R.id.vDivideLine2;
      View vDivideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine2 == null) {
        break missingId;
      }

      id = R.id.vDivideLine3;
      View vDivideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine3 == null) {
        break missingId;
      }

      id = R.id.vDivideLine4;
      View vDivideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine4 == null) {
        break missingId;
      }

      id = R.id.vLngLat;
      View vLngLat = ViewBindings.findChildViewById(rootView, id);
      if (vLngLat == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the cast throws ClassCastException if the
      // layout root is some other ViewGroup.
      return new DialogMapConfigBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          cbShowCompass, cbShowDisLegend, cbShowLngLat, rbHD, rbSD, rbUD, rgClarity, tvClarity,
          tvShowCompass, tvShowDisLegend, tvShowLngLat, vClarity, vCompass, vDisLegend,
          vDivideLine1, vDivideLine2, vDivideLine3, vDivideLine4, vLngLat);
    }
    // Turns the failing integer id into its resource name, so the message reads like
    // package:id/btnSure instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means inflate and bind never hand back a holder with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
