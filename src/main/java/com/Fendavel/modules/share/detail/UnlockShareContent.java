/*
 * Sets up share cards that show a feature icon and whose URL suffix carries the user's birthday
 * only while the feature is locked. The constructor stores the lock state and the birthday, then
 * rebuilds the URL. attachContent fills the title, the description and the subclass's icon.
 */
package com.Fendavel.modules.share.detail;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public abstract class UnlockShareContent extends ShareContent {

    protected TextView mDesc;

    private boolean mIsUnlock;
    private String mBirthday;

    /**
     * @param titleId  ShareTitle
     * @param isUnlock 用户此项功能是否解锁
     * @param birthday 用户生辰
     */
    public UnlockShareContent(int titleId, boolean isUnlock, @NonNull String birthday) {
        super(titleId, R.layout.astro_share_detail_common_unlock);

        mIsUnlock = isUnlock;
        mBirthday = birthday;

        // 父类构造时字段尚未赋值，需重新生成 url
        refreshUrl();

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachContent(View contentView) {
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(contentView.getContext().getString(R.string.astro_share_title, getShareTitle()));

        // The description view is kept in a field so that subclasses can change it after this
        // method returns.
        mDesc = ((TextView) contentView.findViewById(R.id.tv_desc));
        mDesc.setText(getDesc());

        ((ImageView) contentView.findViewById(R.id.iv_introduce)).setImageResource(getIconId());
    }

    protected abstract int getIconId();

    @NonNull
    @Override
    protected String getExtendStr() {
        // When locked, the suffix is the birthday, which gives openId|ruleId|birthday. When
        // unlocked, the suffix is empty, which gives openId|ruleId.
        return mIsUnlock ? "" : mBirthday;
    }

    @Override
    protected abstract int getRuleId();
}
