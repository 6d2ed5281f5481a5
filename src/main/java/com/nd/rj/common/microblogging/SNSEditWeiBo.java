/*
 * A compose screen for a post. It fills in the text and an optional image file from intent extras
 * and starts a LoadTask. It then builds the site list, marking each site as associated or not from
 * AccountStore. Click, text and resize listeners are separate classes built with this activity,
 * and they work on its package-visible fields: contentEdit, imageFile, the two bitmaps and items.
 * Static helpers scale a bitmap by its longer side, decode a file with a sample size, and recycle
 * cachedBitmap. saveBitmapToFile writes a scaled JPEG to the app's private files.
 */
package com.nd.rj.common.microblogging;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResDrawable;
import com.nd.rj.common.ResId;
import com.nd.rj.common.microblogging.data.AccountStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SNSEditWeiBo extends Activity {

	private Button sendButton;
	private Button attachButton;
	EditText contentEdit;
	TextView topicView;
	ImageView imagePreview;
	AccountStore store;

	int selectedIndex = 0;
	/**
	 * maxLength starts at 140, and onCreate subtracts ShareSettings.getReservedLength() from it
	 * once. For example, a reserved length of 20 leaves 120 characters.
	 */
	int maxLength = 140;
	File imageFile = null;

	Bitmap cachedBitmap = null;
	Bitmap previewBitmap = null;

	ArrayList<Object> items = new ArrayList<Object>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.snsEditWeibo);
		maxLength -= ShareSettings.getReservedLength();

		findViewById(ResId.titleBar).setBackgroundResource(ResDrawable.titleBarBackground);

		sendButton = (Button) findViewById(ResId.sendButton);
		sendButton.setOnClickListener(sendClickListener);
		attachButton = (Button) findViewById(ResId.attachButton);
		attachButton.setOnClickListener(attachClickListener);
		contentEdit = (EditText) findViewById(ResId.contentEdit);
		contentEdit.addTextChangedListener(textWatcher);
		topicView = (TextView) findViewById(ResId.topicText);
		imagePreview = (ImageView) findViewById(ResId.imagePreview);

		ResizeLayout gameLayout = (ResizeLayout) findViewById(ResId.resizeLayout);
		gameLayout.setOnResizeListener(new EditResizeListener(this));

		// 设置微题为右侧按钮
		Resources res = getResources();
		float density = getResources().getDisplayMetrics().density;
		// Converts 16dp to pixels, rounding to the nearest whole pixel. At density 1.5 this is
		// 16*1.5+0.5 = 24.5, which becomes 24.
		int iconSize = (int) (16 * density + 0.5f);
		Drawable topicDrawable = res.getDrawable(ResDrawable.topicIcon);
		topicDrawable.setBounds(0, 0, iconSize, iconSize);
		topicView.setCompoundDrawables(null, null, topicDrawable, null);
		topicView.setOnClickListener(new TopicClickListener(this));

		Intent intent = getIntent();
		String content = intent.getStringExtra("SNS_CONTENT");
		contentEdit.setText(content);
		Object obj = intent.getSerializableExtra("SNS_IMAGE_FILE");
		// Without the SNS_IMAGE_FILE extra, imageFile stays null.
		if (obj != null) {
			imageFile = (File) obj;
		}
		new LoadTask(this, (byte) 0).execute();

		items = SiteRegistry.getInstance(this)
				.getSites();

		store = new AccountStore(
				this.getApplicationContext());
		// Each non-ResItem entry is cast to ImageItem, so the registry list is expected to hold
		// only those two types. An empty list instead gets default entries for sites 1 and 2.
		if (items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				Object item = items.get(i);
				if (item instanceof ResItem) {
					ResItem res_item = (ResItem) item;
					res_item.associated = store.isAssociated(res_item.site);
				} else {
					ImageItem image_item = (ImageItem) item;
					image_item.associated = store.isAssociated(image_item.site);
				}
			}
		} else {
			items.add(new ResItem(1,
					ResDrawable.firstSiteIcon,
					CommonCodes.firstSiteName));
			items.add(new ResItem(
					2,
					ResDrawable.secondSiteIcon,
					CommonCodes.secondSiteName));
		}
	}

	private View.OnClickListener attachClickListener = new AttachClickListener(
			this);

	private View.OnClickListener sendClickListener = new SendClickListener(
			this);

	private TextWatcher textWatcher = new ContentTextWatcher(this);

	/**
	 * Scales the bitmap so its longer side equals width and keeps the aspect ratio. For 800x600
	 * with width 130, the ratio is 0.75 and newMin is 97, giving 130x97. A portrait 600x800 gives
	 * 97x130. A null or recycled input returns null.
	 */
	private static Bitmap scaleBitmap(Bitmap org, int width) {
		Bitmap newBmp = null;
		if (org == null || org.isRecycled()) {
			return newBmp;
		}

		int max = org.getWidth() > org.getHeight() ? org.getWidth() : org
				.getHeight();
		int min = org.getWidth() < org.getHeight() ? org.getWidth() : org
				.getHeight();
		float ratio = (float) min / max;
		int newMin = (int) (ratio * width);
		newBmp = org.getWidth() > org.getHeight() ? Bitmap
				.createScaledBitmap(org, width, newMin, true) : Bitmap
				.createScaledBitmap(org, newMin, width, true);
		return newBmp;
	}

	/**
	 * Makes a thumbnail whose longer side is 130 pixels. Any exception is swallowed, and null is
	 * returned instead.
	 */
	static Bitmap createThumbnail(Bitmap org) {
		Bitmap newBmp = null;
		// w=width, h=height, org=初始bitmap
		try {
			int w = 130;
			newBmp = scaleBitmap(org, w);

		} catch (Exception e) {

		}
		return newBmp;

	}

	// 按图片尺寸计算采样率后解码图片
	static Bitmap decodeSampledBitmap(String path) {
		// The first decode sets inJustDecodeBounds, so it reads only the image size. The sample
		// size is the larger of round(width/50) and round(height/100), with a minimum of 1. For a
		// 1000x1600 image that is max(20, 16) = 20. An image within 50x100 decodes at full size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		int widthRatio = Math.round(options.outWidth / 50.0F);
		int heightRatio = Math.round(options.outHeight / 100.0F);
		options.inJustDecodeBounds = false;
		if (widthRatio <= heightRatio) {
			widthRatio = heightRatio;
		}
		options.inSampleSize = widthRatio <= 1 ? 1 : widthRatio;
		bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}

	/**
	 * Sets the field to null after recycling, so a second call does nothing and later checks see
	 * that no cached bitmap exists.
	 */
	static void recycleCachedBitmap(SNSEditWeiBo activity) {
		if (activity.cachedBitmap != null) {
			activity.cachedBitmap.recycle();
			activity.cachedBitmap = null;
		}
	}

	/**
	 * Scales the bitmap to a longer side of 450 and writes it as JPEG at quality 85 to
	 * weiboTemp.jpg in private storage. MODE_PRIVATE replaces any earlier file of that name. Any
	 * exception, including a null input reaching createBitmap, is printed, and the method returns
	 * null.
	 */
	final File saveBitmapToFile(Bitmap org) {
		File file = null;
		try {
			Bitmap scaled = scaleBitmap(org, 450);

			// 重新生成一个副本进行写入
			Bitmap copy = Bitmap.createBitmap(scaled);
			scaled.recycle();

			FileOutputStream media = openFileOutput("weiboTemp.jpg",
					MODE_PRIVATE);
			copy.compress(Bitmap.CompressFormat.JPEG, 85, media);
			media.flush();
			media.close();
			copy.recycle();
			String path = getFileStreamPath("weiboTemp.jpg")
					.getPath();
			file = new File(path);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return file;
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
}
