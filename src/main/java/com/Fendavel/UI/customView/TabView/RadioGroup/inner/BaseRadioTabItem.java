/*
 * A radio button that carries a content view. The constructor asks the subclass to build its
 * LayoutHolder and keeps that holder's view as the button's extra value. The group later shows
 * that view and calls loadAndRefreshView, which loads data only when the view implements Loadable.
 */
package com.Fendavel.UI.customView.TabView.RadioGroup.inner;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.Fendavel.CustomClass.Item.RadioButton.BaseRadioButton;
import com.Fendavel.CustomClass.Item.TabContent.LayoutHolder;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.Loadable;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * TabItem将要内嵌的基类，及时显示的视图为其中包含的mExtraValue。
 * 此mExtraValue对象将在{@link #loadAndRefreshView()}方法触发其加载/刷新回调。
 */
public abstract class BaseRadioTabItem<T extends LayoutHolder> extends BaseRadioButton<View> {

    protected Context mActivityContext;

    /**
     * TabItem时机显示的视图对象
     *
     * @param context     上下文
     * @param resId       传入BaseRadioButton的Id
     * @param rootContent 实际的各级控件的LayoutParams/Params是依赖此参数的View的
     */
    public BaseRadioTabItem(Context context, int resId, ViewGroup rootContent) {
        super(context, resId);
        this.mActivityContext = context;

        setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_title_text_size));
        setGravity(Gravity.CENTER);

        // Zero width with weight 1 makes sibling tabs split the group's width evenly; with two
        // tabs, each takes half.
        setLayoutParams(new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        // createContentView runs during construction, before subclass fields are initialized.
        // Implementations must not depend on those fields and must not return null.
        mExtraValue = createContentView(rootContent).getContentView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 显示在内容容器中的视图
     */
    public final View getContentView(Context context) {
        // The context argument is not used; the same view instance is returned on every call.
        return (View) mExtraValue;
    }

    /**
     * 触发加载/刷新视图的事件，此处会调用{@link #mExtraValue}的视图加载/刷新回调方法
     */
    public void loadAndRefreshView() {
        if (mExtraValue instanceof Loadable) {
            ((Loadable) mExtraValue).loadData();
        }
    }

    /**
     * 创建此TabItem所必须的显示内容
     */
    protected abstract T createContentView(ViewGroup root);
}
