/*
 * QQ number test view. start accepts 5 to 11 digits and asks the local database, through
 * DbManager, to fill a TITLE_EXP for the number. It then shows the explanation text and keeps it
 * in mResult, which is saved state and is shown again by afterRestoreState. Any edit hides the
 * result, and getShareEntity builds share content only while the result is visible.
 */
package com.Fendavel.UI.numberTest;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.UI.R;
import com.Fendavel.cache.DbManager;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.fortune.QqNumberShare;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.regex.Pattern;

public class QQTestView extends BaseTestView {
    private TextView tvTestResult;
    /**
     * Used with matches(), so the whole input must be 5 to 11 digits: "12345" passes, while "1234"
     * and "12a45" fail.
     */
    Pattern regexQQ = Pattern.compile("[0-9]{5,11}");
    @SavedState
    private String mResult;

    public QQTestView(Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public QQTestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QQTestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.astro_view_qq_test, this, true);
        tvTestResult = (TextView) findViewById(R.id.tvQQTestResult);
        initViewParent();
    }

    @Override
    protected void afterRestoreState() {
        super.afterRestoreState();
        // The saved result is shown again only if one exists, in the same two-newline format that
        // start uses.
        if (mResult != null) {
            tvTestResult.setText("\n\n" + mResult);
            tvTestResult.setVisibility(VISIBLE);
        }
    }

    @Override
    public ShareContent getShareEntity() {
        QqNumberShare qqShare = null;
        // The result is hidden on every edit, so a visible result always belongs to the current
        // mNumber.
        if (tvTestResult.getVisibility() == VISIBLE) {
            qqShare = new QqNumberShare(mNumber, mResult);
        } else {
            CommonUtils.showToastById(getContext(), R.string.hint_share_unavailable);
        }
        return qqShare;
    }

    @Override
    public String getTypeTag() {
        return "TEST_QQ";
    }

    @Override
    protected void start() {
        String number = mNumber;

        // A null or badly formed number shows a toast and skips the database lookup.
        if (mNumber == null || !regexQQ.matcher(mNumber).matches()) {
            CommonUtils.showToastById(getContext(), R.string.error_wrong_QQ_number_length_22);
            return;
        }

        TITLE_EXP title = new TITLE_EXP();
        // fillTitle fills the passed TITLE_EXP, and its sExplain becomes the result.
        DbManager.getInstance(getContext()).getDataSource().fillTitle(number, title);
        mResult = title.sExplain;
        tvTestResult.setText("\n\n" + mResult);
        ActivityStack.hideSoftKeyboard((Activity) getContext());
        tvTestResult.setVisibility(VISIBLE);
    }

    @Override
    protected void textChanged(Editable s) {
        // Any edit hides the old result; mResult keeps its value until the next start.
        tvTestResult.setVisibility(GONE);
    }
}
