/*
 * Shows a filter panel for one button's condition tree, in one of two modes. With no node id it is
 * a first page: a BlockGroup of conditions. With a node id it is a second page: that node's
 * children in a RecyclerView fed by SecondLevalAdapter. Launch extras are read once in onCreate,
 * and conditions and nodes come from the FilterTreeCache singleton. A receiver, registered in
 * onCreate and unregistered in onDestroy, handles selections made on deeper pages: a second page
 * closes itself, while a first page copies the chosen text and value into the view last recorded
 * through setCurrentColorTextView. Closing goes through the overridden finish, which slides the
 * visible page out before really finishing.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.panel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterTreeCache;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.BlockGroup;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.FilterCheckTextView;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.IViewClickedRecorder;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 筛选面板。
 */
public class PanelFilterActivity extends Activity implements IViewClickedRecorder {

    private RecyclerView mRecyclerView;
    private LinearLayout mSecondPage;
    private BlockGroup mFirstPage;
    /**
     * Page currently on screen, either mFirstPage or mSecondPage; finish animates it, and while it
     * is null finish closes at once.
     */
    private View mCurrentPage;
    /**
     * Holds -1 when the launch intent lacks the extra; initData closes the panel in that case.
     */
    private int mBtnId;
    /**
     * -1 means first-page mode; any other value selects second-page mode, both in initData and in
     * the receiver.
     */
    private int mNodeId;
    private String mTitle;
    private ConditionTreeNode mNode;
    private TextView mTvTitle;
    private TextView mTvBack;

    /**
     * Last view reported by BlockGroup via setCurrentColorTextView; broadcast results are written
     * into this view only.
     */
    private FilterCheckTextView mCurClickedTextView;

    public PanelFilterActivity() {
        // Never executes; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * initView must run before initData, because initData dereferences mFirstPage and the other
     * views. registerEvent still runs even if initData already called finish, so onDestroy always
     * has a registered receiver to remove.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_sort_filter_cmp_act_filter_panel);

        initView();
        initData(getIntent());
        registerEvent();
    }

    /**
     * Once this callback is delivered, the panel closes instead of re-laying out for the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        finish();
    }

    /**
     * The real finish is deferred to the end of the slide-out animation.
     * PanelFilterActivity.super.finish is used so the callback does not re-enter this override.
     */
    @Override
    public void finish() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ele_sort_filter_cmp_slide_right_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                PanelFilterActivity.super.finish();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        if (mCurrentPage != null) {
            mCurrentPage.startAnimation(animation);
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in registerEvent.
        unregisterReceiver(mReceiver);
        mReceiver = null;

        super.onDestroy();
    }

    private void registerEvent() {
        // One receiver serves both actions; the extras btn_id and node_id identify the chosen
        // node.
        IntentFilter intentFilter = new IntentFilter("com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_2_PAGE");
        intentFilter.addAction("com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_3_PAGE");

        registerReceiver(mReceiver, intentFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int btnId = intent.getIntExtra("btn_id", -1);
                int nodeId = intent.getIntExtra("node_id", -1);
                String acitonStr = intent.getAction();

                // A third-page result carries its text and value directly. It is applied only when
                // the recorded view's node has the same button id and node id as the broadcast.
                if ("com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_3_PAGE".equals(acitonStr)) {
                    if (mCurClickedTextView != null && mCurClickedTextView.getData() != null) {
                        ConditionTreeNode node = mCurClickedTextView.getData();
                        if (btnId == node.getBtnId() && nodeId == node.getNodeId()) {
                            mCurClickedTextView.setChecked(true);
                            mCurClickedTextView.setResultTextTemp(intent.getStringExtra("text"));
                            mCurClickedTextView.setResultValueTemp(intent.getStringExtra("value"));
                            mCurClickedTextView.switchToTrue();
                        }
                    }
                } else {
                    // In second-page mode, any second-page selection closes this panel, whatever
                    // its ids. The first page looks the node up in the cache and applies it only
                    // when that node's root is the recorded view's data. Example: the user tapped
                    // the view whose data is root R of button 3; a broadcast with btn 3 and node
                    // 12, whose root is R, checks that view and shows node 12's text.
                    if (-1 != mNodeId) {
                        finish(); // In second page
                    } else {
                        if (btnId == mBtnId && -1 != nodeId && -1 != mBtnId) {
                            ConditionTreeNode node = FilterTreeCache.getInstance().getNode(mBtnId, nodeId);
                            if (node != null) {
                                ConditionTreeNode rootNode = node.getRootNode();
                                // Comparison is by identity, so the cache must hand back the same
                                // node objects that BlockGroup was given.
                                if (rootNode != null && mCurClickedTextView != null && mCurClickedTextView.getData() == rootNode) {
                                    mCurClickedTextView.setChecked(true);
                                    mCurClickedTextView.setResultTextTemp(node.getText());
                                    mCurClickedTextView.setResultValueTemp(node.getValue());
                                    mCurClickedTextView.switchToTrue();
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * The OK button, the back text and the surrounding frameLayout all call the overridden finish.
     * setFinishOnTouchOutside covers touches outside the window.
     */
    private void initView() {
        mFirstPage = (BlockGroup) findViewById(R.id.firstPage);
        mSecondPage = (LinearLayout) findViewById(R.id.secondPage);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvBack = (TextView) findViewById(R.id.tvBack);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mFirstPage.setOnOkListener(new BlockGroup.BlockResultListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(boolean resultChanged) {
                finish();
            }
        });

        mTvBack.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setFinishOnTouchOutside(true);

        findViewById(R.id.frameLayout).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Missing extras default to -1. The OK and reset texts may be null and are passed to
     * BlockGroup unchanged.
     */
    private void initData(Intent intent) {
        if (intent != null) {
            mBtnId = intent.getIntExtra("btn_id", -1);
            mNodeId = intent.getIntExtra("node_id", -1);
            mTitle = intent.getStringExtra("title");

            String okBtnText = intent.getStringExtra("ok_btn_text");
            String resetBtnText = intent.getStringExtra("reset_btn_text");

            mFirstPage.setOkResetBtnText(okBtnText, resetBtnText);

            List<AbsFilterCondition> mCondition = FilterTreeCache.getInstance().getCondtion(mBtnId);
            // With no button id, or a null or empty condition list, nothing is shown and the panel
            // closes at once.
            if (-1 != mBtnId && mCondition != null && mCondition.size() != 0) {
                if (-1 != mNodeId) {
                    // mNode may be null; setUIAsSecondPage then hands the adapter a null list,
                    // which yields zero rows.
                    mNode = FilterTreeCache.getInstance().getNode(mBtnId, mNodeId);
                    setUIAsSecondPage();
                } else {
                    // Passing this as the recorder is what lets BlockGroup feed
                    // setCurrentColorTextView.
                    mFirstPage.setData(mBtnId, true, this);
                    mCurrentPage = mFirstPage;
                }
                // mCurrentPage was assigned in both branches above, so it is non-null here.
                mCurrentPage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ele_sort_filter_cmp_slide_right_in));
            } else {
                finish();
            }
        }
    }

    private void setUIAsSecondPage() {
        mFirstPage.setVisibility(View.GONE);

        // Colour 0 is fully transparent, so the second page shows no frame backdrop.
        findViewById(R.id.frameLayout).setBackgroundColor(0);
        mSecondPage.setVisibility(View.VISIBLE);
        mTvTitle.setText(mTitle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The title is passed on so deeper pages can build breadcrumb titles from it.
        mRecyclerView.setAdapter(new SecondLevalAdapter(mBtnId, (mNode != null ? mNode.getChildNodes() : null), mTitle));

        mCurrentPage = mSecondPage;
    }

    /**
     * Resizes the decor view to fill the screen once it is attached, overriding whatever size the
     * window got from its theme.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindowManager().updateViewLayout(view, lp);
    }

    /**
     * jumpToOtherActvity is ignored; only the most recent view is kept.
     */
    @Override
    public void setCurrentColorTextView(FilterCheckTextView tv, boolean jumpToOtherActvity) {
        mCurClickedTextView = tv;
    }
}
