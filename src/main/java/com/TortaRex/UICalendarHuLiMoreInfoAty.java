/*
 * Lets the user search almanac keywords by typing one in or by picking it from a drop-down
 * history. The history lists up to three recent words, read from preference keys "Yuji0" to
 * "Yuji2", followed by keywords supplied by the calendar data source. Submitting a word stores it
 * among the recents and opens UIYujiSeachResAty for result with request 1, and an OK result from
 * it closes the history list. The arrow icon, focus changes, taps on the input and the back key
 * all funnel into hideResultList, which keeps the arrow icon and the list's visibility in step.
 */
package com.TortaRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Fendavel.Entity.NoteItem;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.RadioGroup.HuangLiTabGroup;
import com.Fendavel.util2.PreferenceStore;
import com.Fendavel.util.CommonUtils;
import com.TortaRex.Adapter.ListViewAdapter;
import com.TortaRex.calendar.DateTextUtils;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.manager.ResourceProvider;
import com.TortaRex.result.YiSearchResult;

import java.util.ArrayList;
import java.util.Vector;

public class UICalendarHuLiMoreInfoAty extends Activity implements View.OnClickListener {

    /**
     * Comes from CalendarManager and also supplies the data source whose keywords fill the history
     * list.
     */
    public ResourceProvider layoutAdapter = null;
    private HuangLiTabGroup tabView;
    private ImageView arrowIcon;
    private EditText searchInput;
    private ListView resultList;
    /**
     * Refilled from preferences on every saveRecent and showHistory call, so it holds the most
     * recently read three slots.
     */
    private String[] recentWords;

    /**
     * Must run after setContentView, because every view is looked up by id in the inflated layout.
     */
    private void initViews() {


        resultList = (ListView) findViewById(R.id.lv_list);
        tabView = new HuangLiTabGroup(UICalendarHuLiMoreInfoAty.this,
                (LinearLayout) findViewById(R.id.ll_tab_view));

        layoutAdapter = CalendarManager.getInstance(getBaseContext());
        layoutAdapter.setBackground(findViewById(R.id.cl_container), getWindowManager().getDefaultDisplay());

        arrowIcon = (ImageView) findViewById(R.id.iv_down);
        arrowIcon.setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.et_input);

        // Fires on both gaining and losing focus; either one closes an open history list.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (resultList.isShown()) {
                    hideResultList();
                }
            }
        });
        // The list closes on a tap only if the input method is active for this field and the list
        // is showing. A null manager leaves the list as it is.
        searchInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager amanager = (InputMethodManager) searchInput
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (amanager != null) {
                    if (amanager.isActive(searchInput) && resultList.isShown()) {
                        hideResultList();
                    }
                }

            }
        });

    }

    /**
     * Reads all three slots, reorders them with DateTextUtils.moveToFront around the new word,
     * then writes all three back. Whatever order moveToFront leaves is what the history shows next
     * time.
     */
    private void saveRecent(String str) {
        PreferenceStore ratePref = PreferenceStore
                .getInstance();
        recentWords = new String[3];
        for (int i = 0; i < 3; i++) {
            recentWords[i] = ratePref.getString("Yuji"
                    + i);
        }
        DateTextUtils.moveToFront(recentWords, str, 0, 3, true);
        // 保存
        for (int i = 0; i < 3; i++) {
            ratePref.putString("Yuji" + i, recentWords[i]);
        }
    }

    /**
     * Builds the rows with recent words first, flagged as recent, then the data source keywords.
     * The final items list is the same list the click listener indexes, so a clicked position
     * always maps to the row shown.
     */
    private void showHistory() {
        resultList.setVisibility(View.VISIBLE);
        final ArrayList<NoteItem> items = new ArrayList<NoteItem>();

        final Vector<String> vec = new Vector<String>();

        // 最近搜索三个，本地保存
        PreferenceStore ratePref = PreferenceStore
                .getInstance();
        recentWords = new String[3];
        for (int i = 0; i < 3; i++) {
            recentWords[i] = ratePref.getString("Yuji"
                    + i);
            NoteItem item = new NoteItem();
            item.setText(recentWords[i]);
            item.setRecent(true);
            // Empty slots are dropped, so the list has zero to three recent rows before the
            // keywords.
            if (!TextUtils.isEmpty(recentWords[i])) {
                items.add(item);
            }
        }
        // 取数据源中的历史记录
        layoutAdapter.getDataSource().loadKeywords(vec);
        for (int i = 0; i < vec.size(); i++) {
            NoteItem item = new NoteItem();
            item.setText(vec.get(i));
            item.setRecent(false);
            items.add(item);
        }
        final ListViewAdapter adapter = new ListViewAdapter(UICalendarHuLiMoreInfoAty.this, items);
        // 设置滑动的动画效果
        resultList.setLayoutAnimation(createListAnimation());
        resultList.setAdapter(adapter);
        adapter.setMode(1);

        // A picked row runs the same query path as the search button, but it skips the length
        // check.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                    long arg3) {
                NoteItem noteItem = items.get(position);
                queryWord(noteItem.getText());
                arrowIcon.setImageResource(R.drawable.astro_huangli_query_down_normal);
                hideResultList();

            }
        });


    }

    /**
     * 创建list显示的动画效果
     */
    private LayoutAnimationController createListAnimation() {
        // Each row fades from transparent to opaque over 50 ms while sliding down from one
        // row-height above into place over 100 ms. The 0.5 delay staggers each row by half the
        // animation's length.
        AnimationSet set = new AnimationSet(true);
        // 动画要执行的时间
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);
        // Y轴方向从-1移动到0
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(100);

        set.addAnimation(animation);
        return new LayoutAnimationController(set, 0.5f);

    }

    public void hideResultList() {
        arrowIcon.setImageResource(R.drawable.astro_huangli_query_down_normal);
        resultList.setVisibility(View.GONE);
    }


    /**
     * The word is saved before the result screen opens, so it is already among the recents when
     * the history is shown again.
     */
    public void queryWord(final String s) {
        saveRecent(s);
        UIYujiSeachResAty.open(this,new YiSearchResult(s));
    }

    /**
     * Request 1 matches the code used by UIYujiSeachResAty.open, so an OK return from the result
     * screen closes the history. Request 1005 refreshes the tab items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                hideResultList();
            } else if (requestCode == 1005) { // 设置好以后，需要更新
                tabView.refreshItems();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open history list, and only a second press leaves the screen.
        if (resultList.isShown()) {
            hideResultList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow toggles the history. Opening it switches to the pressed icon and rebuilds the
        // list from storage each time.
        if (id == R.id.iv_down) {
            if (resultList.isShown()) {
                hideResultList();
            } else {
                arrowIcon.setImageResource(R.drawable.astro_huangli_query_down_pressed);
                resultList.setVisibility(View.VISIBLE);
                showHistory();
            }
        } else if (id == R.id.iv_search) {
            String keyword = searchInput.getEditableText().toString();
            // Only keywords of 1 to 5 characters are searched. A 6-character entry such as
            // "abcdef" gets the too-long toast, and an empty one gets the input prompt.
            if (keyword.length() > 0) {
                if (keyword.length() < 6) {
                    queryWord(keyword);
                } else {
                    CommonUtils.showToastById(UICalendarHuLiMoreInfoAty.this, R.string.query_too_long);
                }
            } else {
                CommonUtils.showToastById(UICalendarHuLiMoreInfoAty.this, R.string.query_input);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar color is applied before super.onCreate and the layout.
        CommonUtils.applyStatusBarColor(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.astro_activity_huangli_search);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen becomes visible again, for example after returning from results,
        // focus leaves the input. This triggers the focus listener, which closes the history list.
        searchInput.clearFocus();
    }


}
