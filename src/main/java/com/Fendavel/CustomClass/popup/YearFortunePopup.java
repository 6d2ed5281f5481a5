/*
 * Builds a popup menu under an anchor with three actions: open today's year fortune screen, run
 * the action of a PopupType entry shown with that entry's icon and text, and share the current
 * screen. The layout and the PopupWindow are created once in the constructor, so show() and
 * dismiss() can be called repeatedly afterwards. Each action dismisses the popup after it runs.
 */
package com.Fendavel.CustomClass.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.UI.yearFortune.TodayYearFortuneActivity;
import com.Fendavel.fortune.popup.PopupType;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.ShareEntityProvider;
import com.Fendavel.modules.share.ShareModule;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * 流年弹窗
 */
public class YearFortunePopup {

    private Activity activity;

    private PopupWindow popupWindow;

    /**
     * Supplies the icon, the label and the click action of the middle entry.
     */
    private PopupType functionEntry;

    public YearFortunePopup(Activity activity, PopupType functionEntry) {
        this.activity = activity;
        this.functionEntry = functionEntry;
        buildContent();
    }

    /**
     * 创建布局
     */
    private void buildContent() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.astro_popup_year_fortune, null);
        rootView.findViewById(R.id.tv_today_fortune).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TodayYearFortuneActivity.launch(activity);
                dismiss();
            }
        });
        TextView otherWayView = (TextView) rootView.findViewById(R.id.tv_other_way);
        Drawable functionIcon = activity.getResources().getDrawable(functionEntry.getFunctionIcon());
        // The bounds are set from the drawable's minimum size before it is placed to the left of
        // the text.
        functionIcon.setBounds(0, 0, functionIcon.getMinimumWidth(), functionIcon.getMinimumHeight());
        otherWayView.setCompoundDrawablesWithIntrinsicBounds(functionIcon, null, null, null);
        otherWayView.setText(functionEntry.getFunctionDesc());
        otherWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                functionEntry.onClickAction(activity);
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only when the resulting Activity implements ShareEntityProvider and
                // returns a non-null entity. Otherwise the tap just hides the soft keyboard and
                // closes the popup.
                Activity contentShareActivity = StyleUtils.contextThemeWrapperToActivity(activity);
                ActivityStack.hideSoftKeyboard(contentShareActivity);
                if (contentShareActivity instanceof ShareEntityProvider){
                    ShareEntityProvider provider = (ShareEntityProvider) contentShareActivity;
                    ShareContent shareEntity = provider.getShareEntity2();
                    if (shareEntity != null) {
                        ShareModule shareModule = ModuleProvider.getModule(ShareModule.class);
                        shareModule.share(contentShareActivity, shareEntity);
                    }
                }
                dismiss();
            }
        });
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup take focus and receive touches outside its bounds.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示弹窗（anchor下方显示）
     */
    public void show(View anchor) {
        // Shows the popup directly below anchor with no offset.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, 0, 0);
        }
    }
}
