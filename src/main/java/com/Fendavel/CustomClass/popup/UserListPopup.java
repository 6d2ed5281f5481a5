/*
 * Shows the people list from PeopleInfoModule as a swipeable grid popup below an anchor view,
 * along with the current login name, an add entry and a login entry. The singleton keeps one
 * PopupWindow and one inner UserPageView. show() builds both the first time, or when the anchor's
 * context differs, and otherwise refreshes the existing view. UserPageView.refresh() splits up to
 * 107 people into pages of 12, adds a manage item to the last page, and loads the pages into a
 * ViewFlipper starting with the page that holds the current person. The outer fields currentPage,
 * pageCount and itemHeight are shared by refresh(), the swipe handler and the tap mapping, so
 * refresh() has to run before touches are handled.
 */
package com.Fendavel.CustomClass.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Fendavel.CustomClass.View.UserItemPage;
import com.Fendavel.CustomClass.Item.view.BaseItem;
import com.Fendavel.CustomClass.Item.view.EmptyItem;
import com.Fendavel.CustomClass.Item.view.ManageItem;
import com.Fendavel.CustomClass.Item.view.PeopleItem;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.RuntimeState;
import com.Fendavel.UI.R;
import com.Fendavel.UI.hostManage.Setting_person_add;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding one popup whose window and page view are built on the first show() from a
 * context and then reused, so later shows from that context only refresh the content.
 */
public class UserListPopup
{
    /**
     * Single shared instance, created on the first getInstance() call.
     */
    private static UserListPopup instance;
    /**
     * Logical 0-based index of the page on screen. refresh() sets it from the current person's
     * position, and swipes move it with wrap-around, independent of the order of the flipper's
     * children.
     */
    private int currentPage;
    /**
     * Number of pages built by the last refresh(), from 1 to 9 because at most 107 people are
     * shown: 107 / 12 + 1 = 9.
     */
    private int pageCount;
    private PopupWindow popupWindow;
    private UserPageView pageView;
    private final PeopleInfoModule peopleModule = ModuleProvider.getPeopleInfoModule();
    private final AccountModule accountModule = ModuleProvider.getAccountModule();
    private int[] firstViewLocation;
    /**
     * Height of one grid row in pixels, used by the tap mapping. refresh() reads it from the first
     * page, and handleTap() reads it again while it is still 0, because sizes exist only after
     * layout.
     */
    private int itemHeight;

    private UserListPopup()
    {
    }

    public static UserListPopup getInstance()
    {
        if (instance == null)
        {
            instance = new UserListPopup();
        }
        return instance;
    }

    /**
     * Returns the people at indices start up to end - 1 and stops early at the end of the list, so
     * a range that runs past the list yields fewer entries. For a list of 30, the range (24, 35)
     * gives indices 24 to 29.
     */
    private ArrayList<PeopleInfo> getPeopleInRange(int start, int end)
    {
        ArrayList<PeopleInfo> infos = new ArrayList<>();
        List<PeopleInfo> infoList = peopleModule.getPeopleList();
        int size = infoList.size();
        while (start < end && start != size)
        {
            infos.add(infoList.get(start));
            start++;
        }
        return infos;
    }

    /**
     * Shows the popup as a dropdown directly below view; shouldFlipY picks the right-aligned
     * background frame instead of the default one.
     */
    public void show(View view, boolean shouldFlipY)
    {
        Context context = view.getContext();
        // The first show, or a show from another context, builds the page view, and its
        // constructor already calls refresh(). Later shows refresh explicitly so the list and
        // login state are current.
        if (popupWindow == null || pageView.getContext() != context)
        {
            pageView = new UserPageView(context);
            pageView.updateBackground(shouldFlipY);
            // The width comes from RuntimeState.counter and the height wraps the page view.
            popupWindow = new PopupWindow(pageView, RuntimeState.counter, ViewGroup.LayoutParams.WRAP_CONTENT);
            //要为popupWindow设置一个背景才有效
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // With focus and outside touches enabled, a touch outside the window or the back key
            // dismisses the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }
        else
        {
            pageView.updateBackground(shouldFlipY);
            pageView.refresh();
        }

        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Dismisses only while showing, so a call with no popup or with a closed one does nothing.
     */
    public void hide()
    {
        if (popupWindow != null && isShowing())
        {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing()
    {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Returns the row height last stored by refresh() or handleTap(), which is 0 until a page has
     * been measured.
     */
    public int getItemHeight2()
    {
        return itemHeight;
    }

    /**
     * Content of the popup: a login row, an add entry, a flipper of person pages and a row of page
     * indicators. It reads and writes the paging fields of the outer popup.
     */
    private class UserPageView extends LinearLayout
    {

        /**
         * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a swipe.
         */
        float touchStartX;
        float touchStartY;
        private TextView loginText;
        private TextView newText;
        private TextView offlineText;
        private LinearLayout pageContainer;
        private LinearLayout nodeContainer;
        private ViewFlipper flipper;
        private UserItemPage[] pages;
        /**
         * Items of each page in page order rather than flipper order, indexed by currentPage when
         * a tap is resolved.
         */
        private ArrayList<ArrayList<BaseItem>> pageItems = new ArrayList<>();
        private View rootLayout;
        /**
         * Width of the page container in pixels, 0 until the first tap measures it.
         */
        private int pageWidth;

        /**
         * Handles every touch on the page container and returns true to consume it.
         */
        OnTouchListener touchListener = new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float touchEndX = event.getX();
                        float touchEndY = event.getY();
                        float xDiff = touchEndX - touchStartX;
                        // A movement under 10 pixels on both axes counts as a tap. For example, a
                        // touch down at (50, 40) and up at (55, 45) is a tap.
                        if (Math.abs(xDiff) < 10 && Math.abs(touchStartY - touchEndY) < 10)
                        {
                            handleTap(touchEndX, touchEndY);
                        }
                        // A horizontal move of more than 60 pixels flips the page. A move between
                        // 10 and 60 is neither a tap nor a swipe and does nothing. With a single
                        // page no flip happens.
                        if (pageCount > 1)
                        {
                            if (xDiff > 60)
                            {

                                flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                                        R.anim.push_right_in));
                                flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                                        R.anim.push_right_out));

                                flipper.showPrevious();
                                // A right swipe shows the previous page and wraps around, so page
                                // 0 of 3 moves to page 2, matching the flipper's own wrap-around.
                                currentPage--;
                                if (currentPage < 0)
                                {
                                    currentPage = pageCount - 1;
                                }
                                updateIndicator();
                            }
                            else if (xDiff < -60)
                            {
                                flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                                        R.anim.push_left_in));
                                flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                                        R.anim.push_left_out));

                                flipper.showNext();
                                // A left swipe shows the next page, and the last page wraps to
                                // page 0.
                                currentPage++;
                                if (currentPage == pageCount)
                                {
                                    currentPage = 0;
                                }
                                updateIndicator();
                            }
                        }
                        break;
                }
                return true;
            }
        };

        /**
         * Inflates the layout, wires the add and login buttons, fills the pages through refresh(),
         * and only then attaches the touch listener.
         */
        public UserPageView(Context context)
        {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.userpage, this, true);
            rootLayout = findViewById(R.id.ll_root);
            nodeContainer = (LinearLayout) findViewById(R.id.llNodes);
            flipper = (ViewFlipper) findViewById(R.id.vfPage);
            newText = (TextView) findViewById(R.id.tvNew);
            loginText = (TextView) findViewById(R.id.tvLogin);
            offlineText = (TextView) findViewById(R.id.tvOffLine);
            newText.setOnClickListener(addClickListener);
            loginText.setOnClickListener(loginClickListener);
            pageContainer = (LinearLayout) findViewById(R.id.llPage);
            refresh();
            pageContainer.setOnTouchListener(touchListener);
        }

        /**
         * Maps a tap to one of the 12 grid cells of the current page. The row is y divided by the
         * row height, and the column depends on whether x is left or right of half the width. With
         * a row height of 100 and a width of 400, a tap at (300, 250) gives row 2 and index 2 * 2
         * + 1 = 5.
         */
        private void handleTap(float x, float y)
        {
            // Sizes are only known after layout, so they are measured on the first tap
            if (pageWidth == 0)
            {
                // itemHeight comes from the first page that reports a nonzero height; once it is
                // set, later pages are skipped.
                pageWidth = pageContainer.getWidth();
                for (int i = 0; i < pageCount; i++)
                {
                    if (itemHeight == 0)
                    {
                        itemHeight = pages[i].getItemHeight();
                    }
                }
            }
            int page = (int) (y / itemHeight);
            // Rows 0 to 5 cover the 12 cells, and a tap below them selects nothing.
            if (page < 6)
            {
                int index = page * 2;
                if (x > pageWidth / 2)
                {
                    index++;
                }
                ArrayList<BaseItem> items = pageItems.get(currentPage);
                // A cell beyond the page's items, as on a short last page, selects nothing.
                if (items.size() > index)
                {
                    BaseItem item = items.get(index);
                    item.onSelect();
                }
            }
            // Every tap closes the popup, whether or not an item was selected.
            hide();
        }

        /**
         * Switches the frame background between the right-aligned drawable and the default one.
         */
        private void updateBackground(boolean rightAligned)
        {
            if (rightAligned)
            {
                rootLayout.setBackgroundResource(R.drawable.as_frame_userlist_right);
            }
            else
            {
                rootLayout.setBackgroundResource(R.drawable.as_frame_userlist);
            }
        }

        /**
         * Shows the first pageCount indicator children and hides the rest. The loop up to 9
         * expects the indicator container to hold 9 children, one for each possible page.
         */
        private void updateNodes()
        {
            for (int i = 0; i < pageCount; i++)
            {
                TextView textView = (TextView) nodeContainer.getChildAt(i);
                textView.setVisibility(View.VISIBLE);
            }
            for (int i = pageCount; i < 9; i++)
            {
                TextView textView = (TextView) nodeContainer.getChildAt(i);
                textView.setVisibility(View.GONE);
                textView.setGravity(Gravity.CENTER);
            }
        }

        /**
         * Resets every visible indicator to the plain icon with no text, then marks the current
         * page with the current-page icon and its 1-based number.
         */
        private void updateIndicator()
        {
            for (int i = 0; i < pageCount; i++)
            {
                TextView textView = (TextView) nodeContainer.getChildAt(i);
                textView.setBackgroundResource(R.drawable.as_icon_page);
                textView.setText("");
            }

            TextView textView = (TextView) nodeContainer.getChildAt(currentPage);
            textView.setBackgroundResource(R.drawable.as_icon_nowpage);
            textView.setText((currentPage + 1) + "");
        }

        /**
         * Rebuilds the login row and all pages from the people module. With an empty list it
         * returns right after the login row and leaves the flipper and paging fields as they were.
         */
        public void refresh()
        {
            String loginName = ModuleProvider.getModule(AccountModule.class).getCurrentLogin().getUserName();
            offlineText.setVisibility(View.GONE);
            // An empty name or the name uapsmuser shows the login prompt instead of a name.
            if (TextUtils.isEmpty(loginName) || loginName.equals("uapsmuser"))
            {
                loginText.setText(R.string.menu_login);
            }
            else
            {
                loginText.setText(loginName);
                // A stored name without an active login also shows the offline marker.
                if (!accountModule.isLogined())
                {
                    offlineText.setVisibility(View.VISIBLE);
                }
            }

            List<PeopleInfo> peoples = peopleModule.getPeopleList();
            int size = peoples.size();
            if (size == 0)
            {
                Log.d("debug", "no user");
                return;
            }
            // At most 107 people are shown, the same limit that addClickListener checks.
            int total = Math.min(size, 107);
            flipper.removeAllViews();
            PeopleInfo current = peopleModule.getCurrent();
            // Page of the current person. If that person is not in the list, indexOf gives -1, and
            // -1 / 12 is 0 in Java, so the first page is used.
            currentPage = peoples.indexOf(current) / 12;
            // One page for each full 12 plus one more, so the last page always has room for the
            // manage item. For example, 30 people give 3 pages, and 24 people also give 3, with
            // the last page holding only the blank and manage items.
            pageCount = total / 12 + 1;
            updateNodes();
            pages = new UserItemPage[pageCount];
            pageItems.clear();
            for (int i = 0; i < pageCount; i++)
            {
                pages[i] = new UserItemPage(getContext());
                int start = i * 12;
                // The last page takes at most 11 people so that the manage item fits as the
                // twelfth cell.
                int end = (i == pageCount - 1) ? (i * 12 + 12 - 1) :
                        (i * 12 + 12);
                ArrayList<PeopleInfo> pageList = getPeopleInRange(start, end);
                ArrayList<BaseItem> items = new ArrayList<>();
                for (PeopleInfo info : pageList)
                {
                    items.add(new PeopleItem(getContext(), info));
                }
                if (i == pageCount - 1)
                {
                    // The person count on the last page has the same parity as total, because full
                    // pages hold 12. An even count gets a blank cell first, so the manage item
                    // lands at an odd index, the right column in the two-per-row tap mapping. For
                    // example, 30 people leave 6 on the last page, then the blank sits at index 6
                    // and the manage item at 7.
                    if (total % 2 == 0)
                    {
                        items.add(new EmptyItem(getContext()));
                    }
                    items.add(new ManageItem(getContext()));
                }
                // A single page is padded with blank cells up to 12 so the grid keeps its full
                // size.
                if (pageCount == 1 && 12 > items.size())
                {
                    int spaceSize = 12 - items.size();
                    for (int j = 0; j < spaceSize; j++)
                    {
                        items.add(new EmptyItem(getContext()));
                    }
                }
                pageItems.add(items);
                pages[i].setUsers(items);
            }

            //将选中的放入第一页
            for (int i = currentPage; i < pageCount; i++)
            {
                // Pages are added in rotated order so the current page is the flipper's first
                // child and shows first, while the order stays cyclic for showNext and
                // showPrevious. With 3 pages and currentPage 1, the children are pages 1, 2, 0.
                flipper.addView(pages[i]);
            }
            for (int i = 0; i < currentPage; i++)
            {
                flipper.addView(pages[i]);
            }

            UserItemPage firstPage = pages[0];
            firstViewLocation = firstPage.getFirstViewLocation();
            // This can still be 0 if the page has not been laid out yet; handleTap() then measures
            // it.
            itemHeight = firstPage.getItemHeight();
            // After the next layout, sets the page container's height to the flipper's measured
            // height. The listener removes itself, so each refresh() adds one listener that runs
            // once.
            flipper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    flipper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ViewGroup.LayoutParams params = pageContainer.getLayoutParams();
                    params.height = flipper.getHeight();
                    pageContainer.setLayoutParams(params);
                    pageContainer.requestLayout();
                }
            });
            updateIndicator();
        }

        private OnClickListener addClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<PeopleInfo> list = peopleModule.getPeopleList();
                // Below 107 existing entries, the add screen opens. From 107 on, only a toast is
                // shown.
                if (list.size() >= 107)
                {
                    // In this case the popup stays open, because hide() runs only after the add
                    // screen is started.
                    CommonUtils.showToastById(getContext(), R.string.no_more_user);
                }
                else
                {
                    // StyleUtils turns the view's context into an Activity before the add screen
                    // is started.
                    Setting_person_add.start(StyleUtils.contextThemeWrapperToActivity(getContext()));
                    hide();
                }
            }
        };

        private OnClickListener loginClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Casts the view's context straight to Activity, so the popup has to be built from
                // an Activity context.
                LoginUC.startLogin((Activity) getContext());
                hide();
            }
        };
    }
}
