/*
 * Displays an ArticleList as swipeable pages with a title, previous and next buttons, and an
 * "n/total" indicator. onCreate runs the steps in a fixed order. loadData reads the list from the
 * intent, initViews inflates the layout and wires the buttons and page listener, and bindData
 * fills the pager. currentPage and pageCount are shared by the button handlers and the page
 * listener, which keep them in step with the ViewPager. Page views come from ItemPalmPager's
 * obtain and recycle calls, and the static instances are cleaned up in onDestroy.
 */
package com.Fendavel.UI.palm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.ItemView.ItemPalmPager;
import com.Fendavel.Entity.article.ArticleList;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.statistics.StatisticsModule;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWithPageActivity extends Activity {

    private TextView titleView;
    private ViewPager viewPager;
    private TextView indicatorView;
    private View nextButton;
    private View previousButton;

    private ArticleList pageData;
    /**
     * Set from the list size in bindData; the next button and onPageSelected use it to find the
     * last index.
     */
    private int pageCount = 0;
    /**
     * Zero-based index; the indicator shows it plus one.
     */
    private int currentPage = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Intent extra key under which subclasses' start methods place the ArticleList.
     */
    public static final String DATA_LIST = "DATA_LIST";

    public BaseWithPageActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Calls finish() when the intent or its list is missing. Setup still continues, so later steps
     * must handle a null pageData.
     */
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            pageData = (ArticleList) intent.getSerializableExtra(DATA_LIST);
            if (pageData == null)
                finish();
        } else {
            finish();
        }
    }

    protected void initViews() {
        setContentView(R.layout.astro_activity_with_page);
        titleView = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.vp_container);
        previousButton = findViewById(R.id.iv_pre);
        nextButton = findViewById(R.id.iv_next);
        indicatorView = (TextView) findViewById(R.id.tv_indicator);

        previousButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Clamps at 0. On page 0, pressing previous keeps 0 and just re-selects it.
                currentPage = currentPage - 1 < 0 ? 0 : currentPage - 1;
                viewPager.setCurrentItem(currentPage, true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Clamps at the last index. With pageCount 3 on page 2, 3 > 2 keeps currentPage at
                // 2.
                currentPage = currentPage + 1 > pageCount - 1 ? currentPage : currentPage + 1;
                viewPager.setCurrentItem(currentPage, true);
            }
        });
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so the buttons step from the page
                // actually shown.
                currentPage = position;
                if (position == 0) {
                    previousButton.setVisibility(View.GONE);
                    // With a single page, position 0 is also the last page. Next is shown only
                    // when pageCount > 1; otherwise it keeps whatever visibility it already had.
                    if (pageCount > 1)
                        nextButton.setVisibility(View.VISIBLE);
                } else if (position == pageCount - 1) {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
                // Refreshes the indicator on every selection, e.g. position 2 of 5 gives "3/5".
                indicatorView.setText((currentPage + 1) + "/" + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    protected void bindData() {
        // Skips binding when loadData found no list, leaving the views empty while the activity
        // finishes.
        if (pageData != null) {
            titleView.setText(pageData.getTitle());
            List<ArticleList.ArticleItem> pages = pageData.getDatas();
            pageCount = pages.size();
            viewPager.setAdapter(new PalmPagerAdapter(pages));
            // Evaluates left to right as integers first: currentPage 0 becomes 1, then "1/" plus
            // pageCount, e.g. "1/4".
            indicatorView.setText(currentPage + 1 + "/" + pageCount);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applies the status bar colour before super.onCreate.
        CommonUtils.applyStatusBarColor(this);
        super.onCreate(savedInstanceState);
        loadData();
        // Logs the concrete subclass name, e.g. "PalmPrintDetailActivity".
        ModuleProvider.getModule(StatisticsModule.class).doStatistics(getClass().getSimpleName());
        initViews();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears ItemPalmPager's static recycled instances and detaches the page listener when the
        // screen goes away.
        ItemPalmPager.cleanRecycleInstance();
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    private class PalmPagerAdapter extends PagerAdapter {

        /**
         * Copies the given list, so the page count is fixed when the adapter is built.
         */
        private final List<ArticleList.ArticleItem> items = new ArrayList<>();

        PalmPagerAdapter(List<ArticleList.ArticleItem> items) {
            this.items.clear();
            this.items.addAll(items);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only ItemPalmPager pages are removed and recycled. Any other object is left
            // untouched.
            if (object instanceof ItemPalmPager) {
                ItemPalmPager pager = (ItemPalmPager) object;
                container.removeView(pager);
                pager.recycle();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ArticleList.ArticleItem item = items.get(position);
            // Builds the page from the article's title, URL and content. destroyItem later returns
            // it through recycle().
            ItemPalmPager pager = ItemPalmPager.obtain(BaseWithPageActivity.this, item.getTitle(), item.getUrl(), item.getContent());
            container.addView(pager);
            return pager;
        }
    }
}
