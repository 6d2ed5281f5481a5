package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The conditions of each filter button and their nodes, by button id, so the filter panel (an
 * activity of its own) can reach the data of the button that opened it.
 */
public final class FilterTreeCache {

    private static final FilterTreeCache INSTANCE = new FilterTreeCache();
    private static final AtomicInteger NEXT_BTN_ID = new AtomicInteger(1);

    private final Map<Integer, List<AbsFilterCondition>> mConditions = new HashMap<>();
    /** button id -> node id -> node */
    private final Map<Integer, Map<Integer, ConditionTreeNode>> mNodes = new HashMap<>();

    private FilterTreeCache() {
    }

    public static FilterTreeCache getInstance() {
        return INSTANCE;
    }

    /** A button id not given out before in this process. */
    public static int generateBtnId() {
        return NEXT_BTN_ID.getAndIncrement();
    }

    public synchronized void putCondtion(int btnId, List<AbsFilterCondition> conditions) {
        mConditions.put(btnId, conditions);
    }

    public synchronized List<AbsFilterCondition> getCondtion(int btnId) {
        return mConditions.get(btnId);
    }

    /** Files the node under its button id. */
    public synchronized void putNode(ConditionTreeNode node) {
        Map<Integer, ConditionTreeNode> nodes = mNodes.get(node.getBtnId());
        if (nodes == null) {
            nodes = new HashMap<>();
            mNodes.put(node.getBtnId(), nodes);
        }
        nodes.put(node.getNodeId(), node);
    }

    public synchronized ConditionTreeNode getNode(int btnId, int nodeId) {
        Map<Integer, ConditionTreeNode> nodes = mNodes.get(btnId);
        return nodes == null ? null : nodes.get(nodeId);
    }

    /** Forgets the button's conditions and nodes. */
    public synchronized void removeBtn(int btnId) {
        mConditions.remove(btnId);
        mNodes.remove(btnId);
    }
}
