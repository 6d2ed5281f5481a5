/*
 * Holds the intent extra keys and action strings that link the filter views, the panel activity
 * and outside pages. It also has helpers that start those pages with a button id and node id
 * attached. When a node is picked, the broadcast helpers send those ids (and for outside pages,
 * text and value) back under fixed actions. The OK action is built per button id, so each compound
 * filter view registers only for its own panel's confirmation.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.android.ele.common.ui.filter.view.panel.PanelFilterActivity;
import com.nd.smartcan.appfactory.AppFactory;

public class FilterUtil {

    /**
     * These extra keys are shared between senders and receivers, so renaming one breaks every page
     * that reads it.
     */
    public static final String NODE_ID = "node_id";
    public static final String BTN_ID = "btn_id";
    public static final String TITLE = "title";
    public static final String OK_BTN_TEXT = "ok_btn_text";
    public static final String RESET_BTN_TEXT = "reset_btn_text";
    public static final String TEXT = "text";
    public static final String VALUE = "value";

    /** Action：当筛选器业务组件选择 **/
    public static final String ACTION_NODE_SELECTED_IN_SECOND_PAGE = "com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_2_PAGE";

    /** Action：当第三方组件中选择筛选器中的节点 */
    public static final String ACTION_NODE_SELECTED_IN_THIRD_PARTY_PAGE = "com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_3_PAGE";

    /** Action：点击确定按钮之后发出的Action **/
    private static final String ACTION_PANEL_FILTER_OK_PREFIX = "com.nd.sdp.android.sort.filter.OK_BTN_ID_";

    /**
     * Appends the id to the prefix, so btnId 5 yields the prefix followed by "5", giving each view
     * a distinct action.
     */
    public static String generatePanelFilterAction(int btnId) {
        return ACTION_PANEL_FILTER_OK_PREFIX + btnId;
    }

    /**
     * 显示筛选面板中的业务组件
     * @param context 上下文
     * @param btnId 按钮id，全局唯一
     * @param nodeId 节点id，全局唯一
     * @param title  标题
     */
    public static void openFilterPage(Context context, int btnId, int nodeId, String title) {
        // Passes null OK and reset texts, leaving the panel to pick its own button labels.
        openFilterPageWithOkResetText(context, btnId, nodeId, title, null, null);
    }

    /**
     * Does nothing when context is null. NEW_TASK is added because starting an activity from a
     * non-Activity context requires it.
     */
    public static void openFilterPageWithOkResetText(Context context, int btnId, int nodeId,
                                                     String title, String okbtnText, String resetBtnText) {
        if (context != null) {
            Intent intent = new Intent(context, PanelFilterActivity.class);
            intent.putExtra(BTN_ID, btnId);
            intent.putExtra(NODE_ID, nodeId);
            intent.putExtra(TITLE, title);
            intent.putExtra(OK_BTN_TEXT, okbtnText);
            intent.putExtra(RESET_BTN_TEXT, resetBtnText);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 通过Intent的方式，在第三方业务组件中选择筛选器节点
     * @param context 上下文
     * @param intent 构造的Intent
     * @param btnId 按钮id，全局唯一
     * @param nodeId 节点id，全局唯一
     */
    public static void open3rdPartyIntent(Context context, Intent intent, int btnId, int nodeId) {
        if (context != null && intent != null) {
            // Any exception from starting the caller-built intent, such as no matching activity,
            // is printed and swallowed, so the caller gets no failure signal.
            try {
                intent.putExtra(BTN_ID, btnId);
                intent.putExtra(NODE_ID, nodeId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过平台框架的方式，在第三方业务组件中选择筛选器节点
     * @param context 上下文
     * @param compoundName 组件名
     * @param btnId 按钮id，全局唯一
     * @param nodeId 节点id，全局唯一
     */
    public static void open3rdPartyCmp(Context context, String compoundName, int btnId, int nodeId) {
        if (context != null && !TextUtils.isEmpty(compoundName)) {
            // Joins the ids onto the page name as query parameters. "page" becomes
            // "page?btn_id=3&node_id=7", "page?a=1" gets "&" before the ids, and a name already
            // ending in "?" or "&" is appended to directly.
            if (!compoundName.contains("?")) {
                compoundName += "?";
            } else if (!compoundName.endsWith("&") && !compoundName.endsWith("?")) {
                compoundName += "&";
            }

            compoundName += (BTN_ID + "=" + btnId + "&" + NODE_ID + "=" + nodeId);
            // Navigation goes through the AppFactory page framework rather than an explicit
            // Intent.
            AppFactory.instance().getIApfPage().goPage(context, compoundName);
        }
    }

    /**
     * 发送广播：第三方业务组件点击筛选器节点后发送的广播
     * @param context 上下文
     * @param btnId 按钮id，全局唯一
     * @param nodeId 节点id，全局唯一
     * @param text 节点显示文本
     * @param value 节点值
     */
    public static void sendBroadcastFrom3rdPartyPage(Context context, int btnId, int nodeId, String text, String value) {
        // Carries both display text and value so the receiver can record a selection made outside
        // the filter panel.
        Intent intent = new Intent(ACTION_NODE_SELECTED_IN_THIRD_PARTY_PAGE);
        intent.putExtra(BTN_ID, btnId);
        intent.putExtra(NODE_ID, nodeId);
        intent.putExtra(TEXT, text);
        intent.putExtra(VALUE, value);
        context.sendBroadcast(intent);
    }

    /** 发送广播：业务组件点击筛选器节点后发送的广播 */
    public static void sendBroadcastFromSecondPage(Context context, int btnId, int nodeId) {
        // Only the ids travel here; the receiver looks up the node itself.
        Intent intent = new Intent(ACTION_NODE_SELECTED_IN_SECOND_PAGE);
        intent.putExtra(BTN_ID, btnId);
        intent.putExtra(NODE_ID, nodeId);
        context.sendBroadcast(intent);
    }
}
