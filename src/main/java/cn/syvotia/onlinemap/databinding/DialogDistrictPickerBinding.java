/*
 * Gives typed access to the LinearLayout root of dialog_district_picker and its eight required
 * children, a section and a grid for each of four levels. bind looks them up in alphabetical
 * order, not level order: rvCity, rvCounty, rvProvince, rvTown, then vCity, vCounty, vProvince,
 * vTown. The first one missing decides the error. For example, a layout missing both rvProvince
 * and vCity reports rvProvince, because it is checked before vCity.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

/**
 * Holds dialog_district_picker: for each level a section (vProvince, vCity, vCounty, vTown)
 * holding its title and its grid (rvProvince, rvCity, rvCounty, rvTown).
 */
public final class DialogDistrictPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvCounty;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final RecyclerView rvTown;

  @NonNull
  public final LinearLayout vCity;

  @NonNull
  public final LinearLayout vCounty;

  @NonNull
  public final LinearLayout vProvince;

  @NonNull
  public final LinearLayout vTown;

  /**
   * All eight parameters share two types, so swapping two of the same type, say rvCity and
   * rvProvince, still compiles. The call in bind must keep this exact order.
   */
  private DialogDistrictPickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCity,
      @NonNull RecyclerView rvCounty, @NonNull RecyclerView rvProvince,
      @NonNull RecyclerView rvTown, @NonNull LinearLayout vCity, @NonNull LinearLayout vCounty,
      @NonNull LinearLayout vProvince, @NonNull LinearLayout vTown) {
    this.rootView = rootView;
    this.rvCity = rvCity;
    this.rvCounty = rvCounty;
    this.rvProvince = rvProvince;
    this.rvTown = rvTown;
    this.vCity = vCity;
    this.vCounty = vCounty;
    this.vProvince = vProvince;
    this.vTown = vTown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDistrictPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistrictPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind() always receives the layout root; attached below on request.
    View root = inflater.inflate(R.layout.dialog_district_picker, parent, false);
    // attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistrictPickerBinding bind(@NonNull View rootView) {
    int id;
    // A break means the view whose id is in id was not found.
    missingId: {
      id = R.id.rvCity;
      // findChildViewById looks inside rootView's children and their subtrees, so a grid nested
      // inside its section is still found; rootView itself is not checked.
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.rvCounty;
      RecyclerView rvCounty = ViewBindings.findChildViewById(rootView, id);
      if (rvCounty == null) {
        break missingId;
      }

      id = R.id.rvProvince;
      RecyclerView rvProvince = ViewBindings.findChildViewById(rootView, id);
      if (rvProvince == null) {
        break missingId;
      }

      id = R.id.rvTown;
      RecyclerView rvTown = ViewBindings.findChildViewById(rootView, id);
      if (rvTown == null) {
        break missingId;
      }

      id = R.id.vCity;
      LinearLayout vCity = ViewBindings.findChildViewById(rootView, id);
      if (vCity == null) {
        break missingId;
      }

      id = R.id.vCounty;
      LinearLayout vCounty = ViewBindings.findChildViewById(rootView, id);
      if (vCounty == null) {
        break missingId;
      }

      id = R.id.vProvince;
      LinearLayout vProvince = ViewBindings.findChildViewById(rootView, id);
      if (vProvince == null) {
        break missingId;
      }

      id = R.id.vTown;
      LinearLayout vTown = ViewBindings.findChildViewById(rootView, id);
      if (vTown == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogDistrictPickerBinding((LinearLayout) rootView, rvCity, rvCounty, rvProvince,
          rvTown, vCity, vCounty, vProvince, vTown);
    }
    // The message names the first missing view, for example cn.syvotia.onlinemap:id/rvProvince in
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
