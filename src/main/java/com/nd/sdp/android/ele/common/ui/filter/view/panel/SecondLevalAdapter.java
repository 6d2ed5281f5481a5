/*
 * Binds a list of ConditionTreeNode as text rows for the panel's second page. Each row shows the
 * node's text, a right arrow when the node has children, and a highlight colour when it is the
 * last tapped item. A tap records the item and rebinds every row. It then either opens another
 * filter page for the children, titled "title>text", or sends a second-page selection broadcast
 * through FilterUtil with the button and node ids.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.panel;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 面板的第二级
 */
public class SecondLevalAdapter extends RecyclerView.Adapter<SecondLevalAdapter.SecondViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ConditionTreeNode> mData;
    private String mTitle;
    private int mBtnId;
    /**
     * Last tapped node, compared by identity to pick the highlight colour.
     */
    private ConditionTreeNode mCurItem;

    public SecondLevalAdapter(int btnId, List<ConditionTreeNode> data, String title) {
        mBtnId = btnId;
        mTitle = title;
        mData = data;
        // Never executes; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public SecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.ele_sort_filter_cmp_pop_item, parent, false));
    }

    /**
     * Returns null for an out-of-range position; with null data the count is 0, so mData is never
     * read.
     */
    private ConditionTreeNode getDataItem(int pos) {
        return (getItemCount() > pos && pos >= 0) ? mData.get(pos) : null;
    }

    @Override
    public void onBindViewHolder(SecondViewHolder holder, int position) {
        final ConditionTreeNode item = getDataItem(position);
        if (item != null) {
            // Only the last row shows the bottom divider.
            holder.mDividerBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            Drawable drawableRight = null;
            if (item.getChildCount() > 0) { // 需要显示右边的箭头
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // intrinsic size. A null drawable clears an arrow left on a recycled row.
                drawableRight = holder.mTv.getResources().getDrawable(R.drawable.ele_sort_filter_cmp_arrow_right);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
                        drawableRight.getIntrinsicHeight());
            }
            holder.mTv.setCompoundDrawables(null, null, drawableRight, null);
            holder.mTv.setText(item.getText());
            // The tapped item uses color3 and every other row uses color1.
            holder.mTv.setTextColor(holder.mTv.getResources().getColor(mCurItem == item ? R.color.color3 : R.color.color1));
            holder.mTv.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // First update UI
                    mCurItem = item;
                    // A full rebind clears the old highlight as well as drawing the new one.
                    // Example: with title "Area" and item "East" having children, the next page
                    // opens titled "Area>East".
                    notifyDataSetChanged();

                    if (item.getChildCount() > 0) { // 跳转到第3级
                        FilterUtil.openFilterPage(v.getContext(), mBtnId, item.getNodeId(), mTitle + ">" + item.getText());
                    } else {
                        FilterUtil.sendBroadcastFromSecondPage(v.getContext(), mBtnId, item.getNodeId());
                    }
                }
            });
        } else {
            // Clears text, arrow and listener so a recycled row keeps nothing from an earlier
            // item.
            holder.mTv.setText("");
            holder.mTv.setCompoundDrawables(null, null, null, null);
            holder.mTv.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class SecondViewHolder extends RecyclerView.ViewHolder {
        public TextView mTv;
        public View mDividerBottom;

        public SecondViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv);
            mDividerBottom = itemView.findViewById(R.id.dividerBottom);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
