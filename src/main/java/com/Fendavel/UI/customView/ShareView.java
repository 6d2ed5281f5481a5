/*
 * Title-bar share icon that shares the host activity's content. The constructors set the selector
 * icon and equal padding on all four sides. A click hides the soft keyboard, then asks the
 * activity for a ShareContent and passes it to the ShareModule.
 */
package com.Fendavel.UI.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.ShareEntityProvider;
import com.Fendavel.modules.share.ShareModule;
import com.Fendavel.modules.share.detail.ShareContent;
import com.nd.sdp.android.common.res.StyleUtils;

public class ShareView extends ImageView
{
    public ShareView(Context context)
    {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.setImageResource(R.drawable.astro_selector_view_share);
        int padding = CommonUtils.getDimensionOffset(context, R.dimen.astro_share_padding);
        this.setPadding(padding, padding, padding, padding);
        initView();
    }

    private void initView()
    {
        this.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The context may be a theme wrapper, so it is unwrapped to the Activity that
                // holds the content.
                Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
                ActivityStack.hideSoftKeyboard(activity);
                // If the activity does not implement ShareEntityProvider, or it returns null
                // content, the click does nothing beyond hiding the keyboard.
                if (activity instanceof ShareEntityProvider) {
                    ShareContent shareContent = ((ShareEntityProvider) activity).getShareEntity2();
                    if (shareContent != null) {
                        ShareModule shareModule = ModuleProvider.getModule(ShareModule.class);
                        shareModule.share(activity,shareContent);
                    }
                }
            }
        });
    }
}
