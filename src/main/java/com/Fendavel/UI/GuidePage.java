/*
 * Runs a five-image guide in a ViewPager, with a dot indicator kept in step by onPageSelected and
 * the next button shown only on the last page. Back ends the activity with RESULT_OK. Both finish
 * and onDestroy call the adapter's recycle. On the first window focus, it reads the first image's
 * size without loading pixels. When that image is wider than the screen in aspect, it gives
 * guide_frame the screen height left over after scaling the image to screen width.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Fendavel.R;
import com.Fendavel.CustomClass.Adapter.GuidePagerAdapter;
import com.Fendavel.CustomClass.View.SlideBottomView;

import java.io.IOException;
import java.io.InputStream;

public class GuidePage extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	
	final void exitWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 以最省内存的方式读取本地资源的图片
	 */
	private BitmapFactory.Options decodeBounds(int resId) {
		// Only bounds are decoded, so decodeStream allocates no pixels and returns null; the sizes
		// come back in outWidth and outHeight. Failures are swallowed, and the options are still
		// returned.
		InputStream is = null;
		Bitmap bmp = null;
		BitmapFactory.Options opt = null;
		try {
			opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			is = this.getResources().openRawResource(resId);
			bmp = BitmapFactory.decodeStream(is, null, opt);
		} catch (Exception ex) {
 
		} finally {
			if (null != bmp) {
				bmp.recycle();
			}
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return opt;
	}

	SlideBottomView slideIndicator;// 引导页下面的小点点

	private ViewPager viewPager;// 页卡内容

	private Button nextButton;

	private GuidePagerAdapter pagerAdapter;// 实例化适配器

	private final int[] guideImages = { R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5 };

	private int currentPage;

	private void recycleAdapter() {
		try {
			if (null != pagerAdapter)
				pagerAdapter.recycle();
		} catch (Exception ex) {
		}
	}

	@Override
	public void finish() {
		super.finish();
        // Runs after super.finish(); any exception from hiding the window or recycling is ignored.
        try {       	
        	getWindow().getDecorView().setVisibility( View.GONE);
        	recycleAdapter();
		} catch (Exception ex) {
		}
	}

	@Override
	public void onClick(View v) {
	}

	private boolean firstLayout = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.gc();
		setContentView(R.layout.guide);

		nextButton = (Button) findViewById(R.id.nextBtn);
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		slideIndicator = (SlideBottomView) findViewById(R.id.Indicator);
		slideIndicator.setMaxPoint(guideImages.length);
		slideIndicator.setSelection(0);
		
		nextButton.setOnClickListener(new GuideNextClickListener(this));

		viewPager.setOnPageChangeListener(this);
		// 实例化适配器
		pagerAdapter = new GuidePagerAdapter(GuidePage.this, guideImages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleAdapter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The indicator moves only for an in-range page that differs from the last one;
		// currentPage starts at 0, matching the initial selection.
		if ((arg0 >= 0) && (arg0 <= guideImages.length - 1)) {
			if (currentPage != arg0) {
				slideIndicator.setSelection(arg0);
				currentPage = arg0;
			}
		}
		if (guideImages.length - 1 == arg0) {
			nextButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Example: a 1080x1600 image on a 720x1280 screen has a ratio of 0.675 against 0.5625. It
		// scales to 1600*720/1080 = 1066 px tall, so diff is 1280 - 1066 = 214 and guide_frame
		// becomes 720x214. A narrower or equal ratio leaves diff at 0 and the frame alone. The
		// flag clears only after success, so a throw retries on the next focus change.
		if( firstLayout){
			try {
			BitmapFactory.Options opt = decodeBounds(guideImages[0]);
			int width = opt.outWidth;
			int height = opt.outHeight;

			Display display = getWindowManager().getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			float imgRatio = width / (float)height;
			int diff = 0;
			
			if (imgRatio - (float)screenWidth/screenHeight > 0.f) {
				int adjustHeight = height * screenWidth / width;
				diff = screenHeight - adjustHeight;
			} 
			if (diff > 0) {
				View guideFrame = findViewById(R.id.guide_frame);
				ViewGroup.LayoutParams lp = guideFrame.getLayoutParams();
				lp.width = screenWidth;
				lp.height = diff;
				guideFrame.setLayoutParams(lp);
			}

			firstLayout = false;
		} catch ( Exception ex ){
		}
		}
	}
}
