/*
 * Backs a two-level expandable list in which each RedTouristGroup is a header row and each
 * RedTouristBean in its list is a checkable child row. Both rows reuse views through a tag-held
 * binding holder, draw from the shared list, and install their own click handlers. A group tap
 * toggles expansion on the parent list, and a child tap flips the bean's checked flag and redraws.
 * Each tap is then reported to the optional OnItemClickListener with the new state.
 */
package cn.syvotia.onlinemap.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.bean.RedTouristBean;
import cn.syvotia.onlinemap.bean.RedTouristGroup;
import cn.syvotia.onlinemap.databinding.ListItemExpandCityBinding;
import cn.syvotia.onlinemap.databinding.ListItemRedTouristBinding;

import java.util.List;

public class ExpandCityAdapter extends BaseExpandableListAdapter {
  /**
   * The groups are read in place and never copied, so child clicks change the checked flag on the
   * caller's own beans.
   */
  private List<RedTouristGroup> list;
  private OnItemClickListener listener;

  public ExpandCityAdapter( List<RedTouristGroup> list) {
    this.list = list;
  }

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getGroupCount() {
    return list.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Each group's getList() must be non-null, because its size is the child count and the same
    // list is indexed in getChild.
    return list.get(groupPosition).getList().size();
  }

  @Override
  public RedTouristGroup getGroup(int groupPosition) {
    return list.get(groupPosition);
  }

  @Override
  public RedTouristBean getChild(int groupPosition, int childPosition) {
    return list.get(groupPosition).getList().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, so a child id repeats across groups, for example child 0 of every
    // group is id 0; hasStableIds returning false keeps the list from relying on them.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
    ExpandCityGroupViewHolder holder;
    // A fresh row inflates the binding and stores the holder as the view tag, and a recycled row
    // gets it back from the tag, so the binding is never looked up twice.
    if(convertView == null) {
      ListItemExpandCityBinding binding = ListItemExpandCityBinding
              .inflate(LayoutInflater.from(parent.getContext()), parent, false);
      convertView = binding.getRoot();
      holder = new ExpandCityGroupViewHolder(binding);
      convertView.setTag(holder);
    } else holder = (ExpandCityGroupViewHolder)convertView.getTag();

    RedTouristGroup group = getGroup(groupPosition);
    holder.binding.tvTitle.setText(group.getTitle());
    // An empty or null value hides the leading icon; any non-empty value shows one, with unmatched
    // codes falling to getIconByType's default.
    if(!TextUtils.isEmpty(group.getValue())) {
      holder.binding.ivIcon.setVisibility(View.VISIBLE);
      holder.binding.ivIcon.setImageResource(getIconByType(group.getValue()));
    } else holder.binding.ivIcon.setVisibility(View.GONE);

    // The arrow is set in both branches because a recycled row may still show the other group's
    // arrow.
    if(isExpanded) holder.binding.ivRightIcon.setImageResource(R.mipmap.ic_arrow_up_grey);
    else holder.binding.ivRightIcon.setImageResource(R.mipmap.ic_arrow_down_grey);

    // The row takes the click itself, so the listener hears only taps, with the new expanded state.
    convertView.setOnClickListener(v -> {
      // The cast expects this adapter to be attached to an ExpandableListView, which is the view
      // passed in as parent.
      ExpandableListView listView = (ExpandableListView) parent;
      if(isExpanded) listView.collapseGroup(groupPosition);
      else listView.expandGroup(groupPosition);
      // isExpanded is the state captured at bind time, so !isExpanded is the state the group has
      // just been switched to.
      if(listener != null) listener.onGroupClick(this, groupPosition, !isExpanded);
    });

    return convertView;
  }

  /**
   * Maps a group's value code to its icon, and any code not listed gets ic_jyjd.
   */
  private int getIconByType(String type) {
    switch (type) {
      case "yz": return R.mipmap.ic_yz;
      case "fp": return R.mipmap.ic_fp;
      case "jnb": return R.mipmap.ic_jnb;
      case "sdz": return R.mipmap.ic_sdz;
      case "lsly": return R.mipmap.ic_lsyl;
      case "gj": return R.mipmap.ic_gj;
      case "jz": return R.mipmap.ic_jz;
      default: return R.mipmap.ic_jyjd;
    }
  }

  @Override
  public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ExpandCityChildViewHolder holder;
    if(convertView == null) {
      ListItemRedTouristBinding binding = ListItemRedTouristBinding
              .inflate(LayoutInflater.from(parent.getContext()), parent, false);
      convertView = binding.getRoot();
      holder = new ExpandCityChildViewHolder(binding);
      convertView.setTag(holder);
    } else holder = (ExpandCityChildViewHolder)convertView.getTag();

    final RedTouristBean bean = getChild(groupPosition, childPosition);
    holder.binding.tvTitle.setText(bean.getName());
    // INVISIBLE rather than GONE keeps the icon's space, so the title stays in place whether or
    // not the row is checked.
    if(bean.isChecked()) {
      holder.binding.ivIcon.setVisibility(View.VISIBLE);
      holder.binding.tvTitle.setTextColor(parent.getContext().getResources().getColor(R.color.cl_f0323b));
    } else {
      holder.binding.ivIcon.setVisibility(View.INVISIBLE);
      holder.binding.tvTitle.setTextColor(parent.getContext().getResources().getColor(R.color.cl_888888));
    }

    convertView.setOnClickListener(v -> {
      // The flag is flipped on the bean itself, and notifyDataSetChanged redraws the row with the
      // new icon and color before the listener reads bean.isChecked().
      bean.setChecked(!bean.isChecked());
      notifyDataSetChanged();

      if(listener != null) listener.onChildClick(this, groupPosition, childPosition, bean.isChecked());
    });

    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  public class ExpandCityChildViewHolder {
    private ListItemRedTouristBinding binding;

    public ExpandCityChildViewHolder(ListItemRedTouristBinding binding) {
      this.binding = binding;
    }
  }

  public class ExpandCityGroupViewHolder {
    private ListItemExpandCityBinding binding;

    public ExpandCityGroupViewHolder(ListItemExpandCityBinding binding) {
      this.binding = binding;
    }
  }

  /**
   * onGroupClick gets the expanded state after the tap, and onChildClick gets the checked state
   * after the toggle.
   */
  public interface OnItemClickListener {
    void onGroupClick(ExpandCityAdapter adapter, int groupPosition, boolean isExpand);
    void onChildClick(ExpandCityAdapter adapter, int groupPosition, int childPosition, boolean isChecked);
  }
}
