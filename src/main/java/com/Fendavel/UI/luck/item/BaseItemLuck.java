/*
 * Abstract row view for the luck screen: it inflates the shared item_luck layout, works out its
 * target date from an offset relative to today, and leaves loading, filling and sharing data to
 * the day, month and year subclasses. The constructor sets mOffset, then calls the subclass's
 * getTarget, rejects dates before the person's birth, and only then inflates the views, so
 * getTarget may rely on mOffset alone. Callers pair getDataBackground, which loads data for
 * mTarget, with setValueLuck, which fills the views, and createNext builds an item of the same
 * kind for another offset.
 */
package com.Fendavel.UI.luck.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StateStrScoreView;
import com.Fendavel.Entity.DZYS_FLOWYEAR_EXP;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.UI.Logined_Luck;
import com.Fendavel.UI.R;
import com.Fendavel.UI.luck.LuckException;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.StringUtils2;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.DataModule;
import com.Fendavel.modules.share.detail.ShareContent;
import com.ralrazo.CommData.DateInfo;

/**
 * 运势页面的日期视图
 */
public abstract class BaseItemLuck extends LinearLayout {
    // 计算点评数用的, 范围是1-100
    public static final int MIN_DATA_VALUE = 1;
    public static final int MAX_DATA_VALUE = 100;

    // 日期
    protected TextView tvDate = null;
    // 八字运程
    protected TextView tvBaziYuncheng = null;
    // 流日，达成法论、导致法论或者规律
    protected TextView tvLiuri = null;// 流日，达成法论、导致法论或者规律
    protected TextView tvLiuri_star = null;// 流日星数
    protected TextView tvLiuri_star_detail = null;// 流日星数详细解释
    protected TextView tvLiuri_remark = null;// 当日备注
    protected TextView tvLuck_synthesize_analyse = null;// 综合运势
    protected TextView tvHealthValue = null;// 身体健康
    protected TextView tvCareerLuck = null;// 事业运势
    protected TextView tvLoveLuck = null;// 婚恋情缘
    protected TextView tvRemark = null;
    protected TextView tvType = null;
    protected RelativeLayout rlRating = null;

    protected StateStrScoreView mTotalScore;
    protected StateStrScoreView mCareerScore;
    protected StateStrScoreView mLoveScore;
    /**
     * 当前View需要展示的数据和当前天相差的偏移值
     */
    protected int mOffset;
    /**
     * String resource id of the heading, set by each subclass constructor.
     */
    protected int mHeader;

    protected DataModule mDataModule;
    protected PeopleInfo mCurrentUser;
    /**
     * Computed once in the constructor by the subclass's getTarget; day items hold a solar date,
     * month and year items a lunar one.
     */
    protected DateInfo mTarget;

    public BaseItemLuck(Context context, int offset, PeopleInfo who) {
        super(context);
        mOffset = offset;
        mDataModule = ModuleProvider.getDataModule();
        mCurrentUser = who;
        mTarget = getTarget();
        // Only backward offsets are checked: if the person's solar birth date (iYear, iMonth,
        // iDay) maps to a larger CalendarUtil.toDateNumber than the target, the target lies before
        // birth and LuckException is thrown; offset 0 or above never throws here.
        if(offset < 0 && CalendarUtil.toDateNumber(new DateInfo(mCurrentUser.iYear,
                mCurrentUser.iMonth, mCurrentUser.iDay)) > CalendarUtil.toDateNumber(mTarget)  )
            throw new LuckException();
        initView(context);
    }
    /**
     * Initial views
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_luck, this, true);
        tvDate = (TextView) this.findViewById(R.id.tvDate);
        tvBaziYuncheng = (TextView) this.findViewById(R.id.tvBaziYuncheng);
        tvLiuri = (TextView) this.findViewById(R.id.tvLiuri);
        tvLiuri_star = (TextView) this.findViewById(R.id.tvLiuri_star);
        tvLiuri_star_detail = (TextView) this.findViewById(R.id.tvLiuri_star_detail);
        tvLiuri_remark = (TextView) this.findViewById(R.id.tvLiuri_remark);
        tvLuck_synthesize_analyse = (TextView) this.findViewById(R.id.tvLuck_synthesize_analyse);
        tvHealthValue = (TextView) this.findViewById(R.id.tvHealthValue);
        tvCareerLuck = (TextView) this.findViewById(R.id.tvCareerLuck);
        tvLoveLuck = (TextView) this.findViewById(R.id.tvLoveLuck);
        tvRemark = (TextView) this.findViewById(R.id.tvRemark);
        tvRemark.setText(R.string.luck_liuri_remark);

        mTotalScore = (StateStrScoreView) findViewById(R.id.ssv_score_total);
        mCareerScore = (StateStrScoreView) findViewById(R.id.ssv_score_career);
        mLoveScore = (StateStrScoreView) findViewById(R.id.ssv_score_love);

        tvRemark = (TextView) findViewById(R.id.tvRemark);
        tvRemark.setText(R.string.luck_liuri_remark);
        rlRating = (RelativeLayout) findViewById(R.id.rlRating);
        tvType = (TextView) findViewById( R.id.tvType );
        tvType=(TextView) findViewById(R.id.tvType);
    }

    public abstract BaseItemLuck createNext(int offset);
    /**
     * 获取当前视图展示的数据, 用来确定消费的数据内容
     *
     * @return
     */
    public abstract Logined_Luck.LuckConsumable getDataBackground();

    public abstract void setValueLuck(DZYS_FLOWYEAR_EXP exp, TITLE_EXP title);


    @Nullable
    public abstract ShareContent getShareEntity();

    public abstract String getTypeTag();

    /**
     * 获取当前数据的信息
     * @return
     */
    abstract DateInfo getTarget();

    /**
     * Splits a title at its last full-width '（': the character right before it is dropped, a
     * newline is inserted, and the tail from the bracket on goes through
     * StringUtils2.extractInsideParentheses, e.g. 'X （Y）' becomes 'X', a newline, and the result
     * for '（Y）'. A bracket at index 0, or none at all, leaves the string unchanged.
     */
    protected String formatDateString(String date) {
        int indexLeft = date.lastIndexOf("（");
        if (indexLeft > 0) {
            date = date.substring(0, indexLeft - 1) + "\n" + StringUtils2.extractInsideParentheses(date.substring(indexLeft));
        }
        return date;
    }

    public View getConsumeButton() {
        return findViewById(R.id.tvConsumeAll);
    }


    /**
     * Puts one string resource into seven text views and clears tvLiuri and tvLiuri_star_detail;
     * subclasses call it first in setValueLuck, so any field the data does not overwrite shows the
     * placeholder.
     */
    public void setLuckByStatement(int statementId){
        tvLiuri_remark.setText(statementId);
        tvBaziYuncheng.setText(statementId);
        tvLiuri_star.setText(statementId);
        tvLuck_synthesize_analyse.setText(statementId);
        tvHealthValue.setText(statementId);
        tvCareerLuck.setText(statementId);
        tvLoveLuck.setText(statementId);
        tvLiuri.setText("");
        tvLiuri_star_detail.setText("");
    }
}
