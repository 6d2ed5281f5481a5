/*
 * Shares a web page to a WeChat chat session from an activity with no layout. It binds the WeChat
 * API and decodes a thumbnail from the app's private file "temp". It then takes the page URL and
 * description from the launching intent's extras, scales the bitmap to 100 by 100 for the message
 * thumbnail and sends the request. Every path ends in finish, including missing extras and any
 * exception while building or sending.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.Fendavel.Entity.ShareExtras;
import com.Fendavel.util.DensityUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

public class NameAnalyse_SendToWx extends Activity {
	private IWXAPI wxApi;	//微信API实例
	private String shareUrl = "http://share.example/WxNameAnalyse.aspx";	//分享的链接地址
	private String shareText = "";
	
	//Activity生命周期开始
	@Override
	protected void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
		//绑定到微信
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //获得分享图片路径
		Bitmap tmpBitmap = null;
		// The "temp" file must exist before this activity starts; if decoding fails the bitmap is
		// null, the scaling below throws, and the catch just finishes.
		File file = this.getFileStreamPath("temp");
		String tmpPath = file.getAbsolutePath();
		tmpBitmap = BitmapFactory.decodeFile(tmpPath);
		//获得跳转参数
        Bundle extras = this.getIntent().getExtras();
        if (extras != null){
        	this.shareUrl = extras.getString(ShareExtras.KEY_URL);
        	this.shareText = extras.getString(ShareExtras.KEY_TEXT);
        }else{
        	//如果失败了要退出
        	finish();
        	return;
		}
        //分享开始
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = this.shareUrl;
        WXMediaMessage msg = null;
        SendMessageToWX.Req req = null;
        Bitmap bmp = null;
		try {
			msg = new WXMediaMessage(webpageObject);
			// Line breaks are removed from the description before it is sent.
			this.shareText = this.shareText.replace("\r\n", "");
			msg.title = "姓名分析";
			msg.description = this.shareText;
			bmp = Bitmap.createScaledBitmap(tmpBitmap, 100, 100, true);
			tmpBitmap.recycle();
			msg.thumbData = DensityUtil.bitmapToBytes(bmp);
			bmp.recycle();
			req = new SendMessageToWX.Req();
			// The timestamp suffix gives each send its own transaction string.
			req.transaction = ("webpage" + System.currentTimeMillis());
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			this.wxApi.sendReq(req);
			this.finish();
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
		}
	}
}
