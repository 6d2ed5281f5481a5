/*
 * Page view showing an image, a title and content text, backed by a small static pool for reuse.
 * obtain takes a pooled instance, or builds a new one if the pool is empty, and then fills it
 * through loadData. recycle pushes an instance onto a singly linked list threaded through mNext,
 * capped at MAX_INSTANCE_COUNT, and cleanRecycleInstance empties the list. The pool fields are
 * static and unsynchronized, so every call must come from the same thread.
 */
package com.Fendavel.CustomClass.Item.ItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

//ViewPager中的Item
public class ItemPalmPager extends LinearLayout {
    ////////////////////////////////////////////////////////////////////
    ////////////Recycler
    ////////////////////////////////////////////////////////////////////
    private static final int MAX_INSTANCE_COUNT = 4;

    /**
     * Head of the pool list; each pooled view points to the next one through mNext, and the last
     * one points to null.
     */
    private static ItemPalmPager sRecycleListHead;//链表头

    /**
     * Number of views on the list; pushes and pops keep it matched to the list so the cap check in
     * recycle stays correct.
     */
    private static int sRecycledCount = 0;

    private ImageView mIcon;

    private TextView mTitle;

    private TextView mContent;

    private ItemPalmPager mNext;

    private DisplayImageOptions mOptions;

    public ItemPalmPager(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ItemPalmPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPalmPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.astro_item_palm_pager, this, true);
        mIcon = (ImageView) findViewById(R.id.iv_icon);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mContent = (TextView) findViewById(R.id.tv_content);

        // A placeholder shows while the image loads and a fallback shows if loading fails; the
        // options are built once per instance and reused on every loadImg call.
        mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.astro_palm_item_pager_loading)
                .showImageOnFail(R.drawable.astro_palm_item_pager_load_failed)
                .build();
    }

    /**
     * 清空Instance
     */
    public static void cleanRecycleInstance() {
        // Clears each node's link before moving on, so no dropped view keeps a reference to
        // another.
        while (sRecycleListHead != null) {
            ItemPalmPager next = sRecycleListHead.mNext;
            sRecycleListHead.mNext = null;
            sRecycleListHead = next;
        }
        sRecycledCount = 0;
    }

    //获得实例(优先从回收链表中复用
    public static ItemPalmPager obtain(Context context, String title, String imgUrl, String content) {
        ItemPalmPager instance;
        if (sRecycleListHead == null) {
            instance = new ItemPalmPager(context);
        } else {
            // A reused view keeps the Context it was built with, so the context argument is only
            // used when the pool is empty.
            instance = sRecycleListHead;
            sRecycleListHead = instance.mNext;
            sRecycledCount--;
            // Clears the link so the returned view no longer points into the pool.
            instance.mNext = null;
        }

        instance.loadData(title, imgUrl, content);

        return instance;
    }

    //加载数据
    public void loadData(String title, String imgUrl, String content) {
        setTitle(title);
        loadImg(imgUrl);
        setContent(content);
    }

    //加载图片
    public void loadImg(String imgUrl) {
        final ImageLoader imageLoader = ImageLoader.getInstance();
        // Delegates to the Universal Image Loader singleton, which must be initialised before this
        // runs; the image loads asynchronously into mIcon.
        imageLoader.displayImage(imgUrl, mIcon, mOptions);
    }

    //回收这个View
    public void recycle() {
        // Capped at 4: with four views already pooled, a fifth recycle leaves that view out of the
        // pool and the count stays at 4.
        if (sRecycledCount < MAX_INSTANCE_COUNT) {
            // Resetting to the loading image keeps a reused page from briefly showing the previous
            // picture; the title and content keep their old text until loadData replaces them.
            mIcon.setImageResource(R.drawable.astro_palm_item_pager_loading);
            mNext = sRecycleListHead;
            sRecycleListHead = this;
            sRecycledCount++;
        }
    }

    //设置内容
    public void setContent(String content) {
        mContent.setText(content);
    }

    //设置标题
    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
