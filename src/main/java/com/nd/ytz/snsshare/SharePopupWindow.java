/*
 * Shows a bottom popup of share targets built from social_plat_layout and passes the image path,
 * text and URLs to a ShareViewController that holds the content view. Of its two buttons, one
 * opens the auth page and the other dismisses the popup. Each show first hides the soft keyboard
 * and refreshes the platform list.
 */
package com.nd.ytz.snsshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import com.nd.ytz.R;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener{
    private final Context mContext;
    private final ShareViewController mShareBusiness;
	public SharePopupWindow(Context context) {
        super(context);
        mContext =context;

        setBackgroundDrawable(new ColorDrawable(0xffe6e6e8));
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater
                .inflate(R.layout.social_plat_layout, null);
        setContentView(contentView);
        setAnimationStyle(R.style.MyPopupAnim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus and the back key dismisses it.
        setFocusable(true);

        contentView.findViewById(R.id.tv_add_plat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cencel).setOnClickListener(this);


        // All the setters below forward to this controller.
        mShareBusiness = new ShareViewController(contentView);

    }
	@Override
	public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_plat:
                AuthPageActivity.startAuth(getContentView().getContext());
                break;
            case R.id.tv_cencel:
                dismiss();
                break;
            default:
                break;
        }
	}

	public void refreshPlat(){
        mShareBusiness.refreshPlat();
    }

	public void setBitmap(String bmpFilePath){
        mShareBusiness.setBitmap(bmpFilePath);
    }

	public void setShareText(String strText){
        // strText must not be null, since trim is called on it before forwarding.
        mShareBusiness.setShareText(strText.trim());
    }

	public void setSysShareUrl(String url){
        mShareBusiness.setSysShareUrl(url);
    }

	public void setUrl(String url){
        mShareBusiness.setUrl(url);
    }

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		try{
			// mContext must be an Activity with a focused view; otherwise the exception is printed
			// and the popup is still shown.
			Activity activity = (Activity)mContext;
	        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			e.printStackTrace();
		}
        // Refreshed on every show, so the list reflects platforms authorised since the last one.
        mShareBusiness.refreshPlat();
		super.showAtLocation(parent, gravity, x, y);
	}

}
