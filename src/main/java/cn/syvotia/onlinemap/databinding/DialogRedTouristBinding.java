/*
 * Gives typed access to the views of the dialog_red_tourist layout: the ExpandableListView rvList,
 * the text views tvLines and tvPoints, and the plain view vTab. The inflate overloads inflate that
 * layout and delegate to bind. bind finds the four children in order and throws if any is absent,
 * so a returned binding always holds non-null views.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class DialogRedTouristBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView rvList;

  @NonNull
  public final TextView tvLines;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final View vTab;

  private DialogRedTouristBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView rvList, @NonNull TextView tvLines, @NonNull TextView tvPoints,
      @NonNull View vTab) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvLines = tvLines;
    this.tvPoints = tvPoints;
    this.vTab = vTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedTouristBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_tourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedTouristBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvList;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id; the check below turns that null into a break.
      ExpandableListView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvLines;
      TextView tvLines = ViewBindings.findChildViewById(rootView, id);
      if (tvLines == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.vTab;
      View vTab = ViewBindings.findChildViewById(rootView, id);
      if (vTab == null) {
        break missingId;
      }

      return new DialogRedTouristBinding((ConstraintLayout) rootView, rvList, tvLines, tvPoints,
          vTab);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id, such as
    // the entry for vTab when the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
