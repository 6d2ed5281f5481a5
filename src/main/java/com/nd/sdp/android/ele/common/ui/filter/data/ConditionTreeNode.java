package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One choice of a filter condition, possibly with sub-choices (child nodes), or one picked in
 * another screen (an intent or a component page). Each node has an id unique in the process; the
 * filter button it belongs to sets its button id. The result text and value are what was picked
 * for it (a sub-choice's text and value); without them its own text and value count.
 */
public class ConditionTreeNode {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int mNodeId = NEXT_ID.getAndIncrement();
    private int mBtnId = -1;
    private final String mText;
    private final String mValue;
    private ConditionTreeNode mParent;
    private final List<ConditionTreeNode> mChildNodes = new ArrayList<>();
    private Intent mIntent;
    private String mCmp;
    private boolean mChecked;
    private boolean mMultiMode;
    private String mResultText;
    private String mResultValue;

    public ConditionTreeNode(String text, String value) {
        mText = text;
        mValue = value;
    }

    public ConditionTreeNode addChildNode(ConditionTreeNode child) {
        if (child != null && !mChildNodes.contains(child)) {
            child.mParent = this;
            mChildNodes.add(child);
        }
        return this;
    }

    /** The choice is picked in another screen, started with this intent. */
    public ConditionTreeNode setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    /** The choice is picked in a component page, "cmp://<component>/<page>". */
    public ConditionTreeNode setCmp(String cmp) {
        mCmp = cmp;
        return this;
    }

    public int getNodeId() {
        return mNodeId;
    }

    public int getBtnId() {
        return mBtnId;
    }

    public void setBtnId(int btnId) {
        mBtnId = btnId;
    }

    public String getText() {
        return mText;
    }

    public String getValue() {
        return mValue;
    }

    /** The top node of this node's tree (the node itself when it has no parent). */
    public ConditionTreeNode getRootNode() {
        ConditionTreeNode node = this;
        while (node.mParent != null) {
            node = node.mParent;
        }
        return node;
    }

    public List<ConditionTreeNode> getChildNodes() {
        return mChildNodes;
    }

    public int getChildCount() {
        return mChildNodes.size();
    }

    public Intent getIntent() {
        return mIntent;
    }

    public String getCmp() {
        return mCmp;
    }

    public boolean hasChildsOrIntent() {
        return !mChildNodes.isEmpty() || mIntent != null || (mCmp != null && mCmp.length() > 0);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public String getResultText() {
        return mResultText;
    }

    public void setResultText(String resultText) {
        mResultText = resultText;
    }

    public String getResultValue() {
        return mResultValue;
    }

    public void setResultValue(String resultValue) {
        mResultValue = resultValue;
    }

    /** Not chosen, nothing picked. */
    public void reset() {
        mChecked = false;
        mResultText = null;
        mResultValue = null;
    }
}
