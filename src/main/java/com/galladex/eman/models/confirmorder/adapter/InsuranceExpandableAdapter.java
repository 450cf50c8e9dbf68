/*
 * Backs an expandable list of insurance options: each ExpanableBean is a group row with a title,
 * subtitle, checkbox and warning icon, and each entry of its tips list is a child row. Row views
 * are inflated once and then reused through holder objects stored as view tags. Icon and checkbox
 * clicks are forwarded to one InsuranceActionListener, set through setListener. The listener field
 * and the groups list are package-visible so that InsuranceDescClickListener can read them at
 * click time.
 */
package com.galladex.eman.models.confirmorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galladex.eman.R;
import com.galladex.eman.models.confirmorder.beans.ExpanableBean;

import java.util.List;

public class InsuranceExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * This stays null until setListener is called, and both click handlers drop clicks while it is
     * null.
     */
    InsuranceActionListener listener;
    final List<ExpanableBean> groups;

    public InsuranceExpandableAdapter(List<ExpanableBean> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's tips list, so a group with an empty list
        // shows no child rows when expanded.
        return groups.get(groupPosition).getTipsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getTipsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, and child ids come from childPosition alone, so
        // children in different groups share the same ids.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        // A recycled view already carries its GroupViewHolder as its tag, so lookups are skipped.
        // A new view is inflated, and its holder is built and tagged once.
        if (convertView != null) {
            groupHolder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.group_item_view, null);
            groupHolder = new GroupViewHolder();
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.tv_buchong_chexian);
            groupHolder.subtitleView = (TextView) convertView.findViewById(R.id.buchong_price);
            groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_buchong);
            groupHolder.warningIcon = (ImageView) convertView.findViewById(R.id.iv_exclamation_mark_buchong);
            convertView.setTag(groupHolder);
        }
        groupHolder.titleView.setText(groups.get(groupPosition).getTitle());
        groupHolder.subtitleView.setText(groups.get(groupPosition).getSubtitle());
        // An isUsed value of "1" hides the checkbox, and any other value shows it. Both branches
        // set the visibility because a recycled row would otherwise keep the state of the group it
        // showed before. equals is called on the value, so isUsed must be non-null.
        if (groups.get(groupPosition).getIsUsed().equals("1")) {
            groupHolder.checkBox.setVisibility(View.GONE);
        } else {
            groupHolder.checkBox.setVisibility(View.VISIBLE);
        }
        // New listeners are attached on every bind, so a recycled row reports its current group
        // position and insurance id rather than those of the row it showed last.
        groupHolder.warningIcon.setOnClickListener(new InsuranceDescClickListener(this, groupPosition));
        // The clicked CheckBox itself is handed to the listener along with the group's insurance
        // id.
        groupHolder.checkBox.setOnClickListener(new InsuranceCheckListener(groupHolder.checkBox, groups.get(groupPosition).getInsuranceId()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TipsViewHolder tipsHolder;
        if (convertView != null) {
            tipsHolder = (TipsViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.layout_baoxian_detail, null);
            tipsHolder = new TipsViewHolder();
            tipsHolder.tipText = (TextView) convertView.findViewById(R.id.tv_baoxian_detail_every);
            convertView.setTag(tipsHolder);
        }
        // Each child row shows the tip text of one entry in its group's tips list.
        tipsHolder.tipText.setText(groups.get(groupPosition).getTipsList().get(childPosition).getTip());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Tip rows cannot be selected, so they are display only.
        return false;
    }

    public void setListener(InsuranceActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the two row actions: a checkbox click with the checkbox and the group's insurance
     * id, and an icon click with the group's description.
     */
    public interface InsuranceActionListener {
        void onInsuranceChecked(CheckBox checkBox, String insuranceId);

        void onInsuranceDescClick(String insuranceDesc);
    }

    /**
     * As an inner class, it reads the adapter's listener field at click time, so a listener set
     * after binding still receives the click.
     */
    class InsuranceCheckListener implements View.OnClickListener {
        private final CheckBox checkBox;
        private final String insuranceId;

        public InsuranceCheckListener(CheckBox checkBox, String insuranceId) {
            this.checkBox = checkBox;
            this.insuranceId = insuranceId;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onInsuranceChecked(checkBox, insuranceId);
            }
        }
    }

    class TipsViewHolder {
        TextView tipText;
    }

    /**
     * Caches a group row's child views so that findViewById runs only when the row is first
     * inflated.
     */
    class GroupViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView warningIcon;
        CheckBox checkBox;
    }
}
