/*
 * Shows consume records in an expandable list, with one group per month and that month's records
 * as its children. setRecords either replaces or extends the data and then notifies the list.
 * addRecords derives a month title from each record's business date. groupTitles keeps the group
 * order and childrenByGroup maps each title to its records, so the two must stay in step. Child
 * rows show the name, the time part and a signed amount, and open the record's detail screen when
 * clicked.
 */
package com.Fendavel.UI.pay.consumelog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.UI.pay.Logined_businessDetail;
import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.constant.PointType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumeLogAdapter extends BaseExpandableListAdapter{
    
    private Activity activity;
    
    /**
     * Group order is the order in which each month title first appears in the added records.
     */
    private List<String> groupTitles = new ArrayList<>();
    
    /**
     * Keyed by the same title strings as groupTitles; every title in that list has a non-empty
     * list here.
     */
    private Map<String, List<ConsumeRecord>> childrenByGroup = new HashMap<>();

    public ConsumeLogAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so the same id can belong to different records after the data
        // changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ConsumeRecord record = childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
        ChildHolder holder = null;
        // A new row is inflated only when there is no recycled view; its holder is kept in the tag
        // so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.astro_item_consume_log_normal, parent, false);
            holder = new ChildHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_consume_name);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_consume_amount);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_consume_time);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        
        holder.timeView.setText(getTimePart(record));
        holder.amountView.setText(formatAmount(record));
        holder.nameView.setText(record.getSubject());
        // The listener is set on every bind because a recycled row would otherwise open the record
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Logined_businessDetail.start(activity, record);
            }
        });
        return convertView;
    }
    
    /**
     * Returns null when the price is empty or the money type is neither score nor cash. For
     * example, price "12" gives "-12" for score and "-¥12" for cash.
     */
    private String formatAmount(ConsumeRecord record) {
        String amount = null;
        
        String price = record.getConsumePrice();
        int moneyType = record.getMoneyType();
        if (!TextUtils.isEmpty(price)) {
            if (moneyType == PointType.SCORE.getValue()) {
                amount = "-" + price;
            } else if (moneyType == PointType.CASH.getValue()) {
                amount = "-¥" + price;
            }
        }
        
        return amount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.astro_item_consume_log_title, parent, false);
            holder = new GroupHolder();
            holder.monthView = (TextView) convertView.findViewById(R.id.tv_consume_month);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag(); 
        }
        
        holder.monthView.setText(groupTitles.get(groupPosition));
        
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    } 

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; clicks are handled by the listener set in getChildView.
        return false;
    }
    
    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Only delegates to the base implementation.
        super.onGroupCollapsed(groupPosition);
    }
    
    /**
     * When isRefresh is false the old groups are cleared first; when it is true, new records are
     * appended, and a month already present grows its existing group.
     */
    public void setRecords(List<ConsumeRecord> records, boolean isRefresh) {
        if (!isRefresh) {
            groupTitles.clear();
            childrenByGroup.clear();
        }
        
        addRecords(records);
        this.notifyDataSetChanged();
    }
    
    private void addRecords(List<ConsumeRecord> records) {
        for (ConsumeRecord record : records) {
            String month = getMonthKey(record);
            // Records without a usable business date get no month key and are dropped.
            if (month != null) {
                // This is a linear search, and it keeps each month title unique in the group list.
                if (!groupTitles.contains(month)) {
                    groupTitles.add(month);

                    List<ConsumeRecord> childRecords = new ArrayList<ConsumeRecord>();
                    childRecords.add(record);
                    childrenByGroup.put(month, childRecords);
                } else {
                    childrenByGroup.get(month).add(record);
                }
            }
        }
    }
    
    static class GroupHolder {
        TextView monthView;
    }
    
    static class ChildHolder {
        TextView nameView;
        TextView amountView;
        TextView timeView;
    }
    
    /**
     * The month key is everything before the last "-", with the remaining dashes replaced by the
     * astro_common_year string and the astro_common_month string appended. For example,
     * "2016-05-12" gives "2016", then the year string, then "05", then the month string. The
     * result is null when the date is empty, has no "-", or starts with one.
     */
    private String getMonthKey(ConsumeRecord record) {
        String month = null;
        String date = record.getBusinessDate();
        if (!TextUtils.isEmpty(date)) {
            int index = date.lastIndexOf("-");
            if (index > 0) {
                month = date.substring(0, index).replace("-", activity.getString(R.string.astro_common_year)) + activity.getString(R.string.astro_common_month);
            }
        }
        
        return month;
    }
    
    /**
     * Returns the text after the first "-", so "A-B" gives "B". The result is null when the time
     * is empty or has no "-".
     */
    private String getTimePart(ConsumeRecord record) {
        String time = null;
        String businessTime = record.getBusinessTime();
        if (!TextUtils.isEmpty(businessTime)) {
            int index = businessTime.indexOf("-");
            if (index != -1) {
                time = businessTime.substring(index + 1);
            } 
        }
        
        return time;
    }
}
