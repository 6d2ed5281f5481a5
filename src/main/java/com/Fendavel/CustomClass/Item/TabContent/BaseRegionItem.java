/*
 * Builds a tab with a tappable region map over a description panel, and fills that panel from
 * loaded articles that match the selected region. Selection and loading can finish in either
 * order. onSelect stores the region's key and either updates at once or sets a pending flag, which
 * doOnSuccess honors once the data arrives. updateInformation finds the article whose point equals
 * the key, shows its description, and shows either a mapped picture or a text title. The tips icon
 * is hidden while a region is selected and shown again on cancel.
 */
package com.Fendavel.CustomClass.Item.TabContent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.RegionView.BaseMapRegionView;
import com.Fendavel.CustomClass.View.RegionView.RegionLayout;
import com.Fendavel.CustomClass.View.RegionView.RegionView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.Fendavel.Entity.article.Article;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRegionItem<ITEM extends Article, CLICK_REGION extends ClickRegion> extends BaseAsyncTabItem<List<ITEM>> implements RegionView.OnRegionSelectListener<CLICK_REGION> {
    protected TextView mDesc;
    protected ImageView mTheme;
    private View mTitleContainer;
    private TextView mTitle;
    protected ImageView mTipsIcon;
    protected TextView mCatMore;

    /**
     * Key from getCurPoint for the latest selection; null until the first selection.
     */
    private String mSelectStr;
    /**
     * Cleared and refilled on each success, so updateInformation searches only the newest list.
     */
    private final List<ITEM> mDatas = new ArrayList<>();
    /**
     * Set on both success and failure; after a failure mDatas keeps its earlier contents, which
     * are empty if nothing ever loaded.
     */
    private boolean mIsLoadComplete = false;
    /**
     * Set only when a region is chosen before loading completes, and nothing here resets it, so
     * each later success also refreshes the panel.
     */
    private boolean mNeedUpdate = false;
    /**
     * Last matched article; it keeps the previous match when a later selection finds none.
     */
    private ITEM mSelectData;

    public BaseRegionItem(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BaseRegionItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRegionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取默认提示按钮图片
     *
     * @return drawable的id
     */
    protected abstract int getDefaultTipsImgId();

    @Override
    protected void initContentView(ViewGroup parent) {
        // Inflates the shared layout into parent, lets subclasses add header views, and installs
        // the subclass's map with a separately inflated description panel. It then caches that
        // panel's views. All views except iv_tips are looked up inside rlContainer; iv_tips is
        // looked up in parent.
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.astro_item_tab_with_region, parent, true);
        ViewGroup llContainer = (LinearLayout) parent.findViewById(R.id.ll_header_container);
        initHeaderView(llContainer);
        final RegionLayout rlContainer = (RegionLayout) parent.findViewById(R.id.rl_region_container);
        BaseMapRegionView<CLICK_REGION> regionView = getRegionView();
        // The description view is inflated without attaching, so RegionLayout.setRegionView
        // decides where it goes.
        rlContainer.setRegionView(regionView, mInflater.inflate(R.layout.astro_item_tab_region_desc, rlContainer, false));
        // Registering this object routes the map's selection callbacks to onSelect and
        // onCancelSelect.
        regionView.setOnRegionSelectListener(this);
        mDesc = (TextView) rlContainer.findViewById(R.id.tv_desc);
        mTheme = (ImageView) rlContainer.findViewById(R.id.iv_title);
        mTitleContainer = rlContainer.findViewById(R.id.ll_title_container);
        mTitle = (TextView) rlContainer.findViewById(R.id.tv_title);
        mTipsIcon = (ImageView) parent.findViewById(R.id.iv_tips);
        mCatMore = (TextView) rlContainer.findViewById(R.id.tv_cat_more);


        View close = rlContainer.findViewById(R.id.iv_close);
        close.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                rlContainer.cancelSelectRegion();
            }
        });
        // The tips icon starts visible with the subclass's default image until a region is
        // selected.
        mTipsIcon.setVisibility(View.VISIBLE);
        mTipsIcon.setImageResource(getDefaultTipsImgId());
    }

    /**
     * 子类可以重写此方法初始化添加到LinearLayout中的header view
     *
     * @param container LinearLayout
     */
    protected void initHeaderView(ViewGroup container) {

    }

    /**
     * 获取区域图
     *
     * @return 区域图
     */
    protected abstract BaseMapRegionView<CLICK_REGION> getRegionView();

    /**
     * 通过区域获取要查询的标识
     *
     * @param region 选中的区域
     * @return 标识
     */
    protected abstract String getCurPoint(CLICK_REGION region);

    /**
     * 通过选中标识找图片时, 可能需要修改标识
     *
     * @param identifier 原选中的标识
     * @return 修改过后供查找图片的标识
     */
    protected String modifyIdentifier(String identifier) {
        return identifier;
    }

    @Override
    protected void doOnFailed(Throwable e) {
        mDesc.setText(R.string.astro_common_querying_fail);
        // The panel shows a fixed failure text, but loading still counts as complete, so later
        // taps search whatever mDatas already holds.
        mIsLoadComplete = true;
    }

    @Override
    protected void doOnSuccess(List<ITEM> data) {
        mDatas.clear();
        // Copies the elements instead of keeping the caller's list; a null list would throw a
        // NullPointerException in addAll.
        mDatas.addAll(data);

        mIsLoadComplete = true;
        // Applies a selection made during loading. For example, a tap before the request returns
        // sets mNeedUpdate, and this branch then fills the panel with that region's article.
        if (mNeedUpdate && !TextUtils.isEmpty(mSelectStr)) {
            updateInformation();
        }
    }

    @Override
    public void onSelect(CLICK_REGION region) {
        //获取选中的标识
        mSelectStr = getCurPoint(region);
        mTipsIcon.setVisibility(View.GONE);
        // With data ready, the panel updates at once; otherwise the update waits for doOnSuccess.
        if (mIsLoadComplete) {
            updateInformation();
        } else {
            mNeedUpdate = true;
        }
    }

    @Override
    public void onCancelSelect() {
        mTipsIcon.setVisibility(View.VISIBLE);
    }

    /**
     * A linear search that compares each article's getCurPoint with mSelectStr and stops at the
     * first match. If nothing matches, the panel and mSelectData stay unchanged.
     */
    protected void updateInformation() {
        for (ITEM curItem : mDatas) {
            //找到选中的数据
            if (curItem.getCurPoint().equals(mSelectStr)) {
                //显示内容
                mDesc.setText(curItem.getDesc());
                //设置图片
                int drawableId = IconMapper.getInstance().getDrawableId(IconPrefix.PALM_WORD, modifyIdentifier(mSelectStr));
                // A zero id means no picture, so the raw key is shown as a text title instead. The
                // picture lookup uses modifyIdentifier's result, while the title shows the
                // unmodified key. On the zero branch the previous theme image is left as it was.
                if (drawableId != 0) {
                    mTheme.setImageResource(drawableId);
                    mTitleContainer.setVisibility(View.GONE);
                } else {
                    mTitleContainer.setVisibility(View.VISIBLE);
                    mTitle.setText(mSelectStr);
                }

                mSelectData = curItem;
                break;
            }
        }
    }

    /**
     * Null until some selection has matched loaded data.
     */
    protected ITEM getSelectData() {
        return mSelectData;
    }
}
