/*
 * Lets the user edit share text and optionally attach an image before opening a share popup.
 * onCreate wires the title-bar buttons and then calls SetCtrl, which binds the views and
 * listeners. It then calls InitData, which fills the editor from intent extras, takes the bitmap
 * held by SNSModule and shows it as a thumbnail. InitData also writes that bitmap to a JPEG on a
 * worker thread when no image file was passed in. Pressing send hands the text, the URLs and the
 * file path (only while the thumbnail is visible) to a SharePopupWindow that is created once and
 * reused. The bitmap is saved across recreation and recycled on destroy.
 */
package com.nd.ytz.snsshare;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.Fendavel.CustomClass.BaseActivity;
import com.nd.ytz.business.module.SNSModule;
import com.nd.ytz.common.EventBusManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import com.nd.ytz.R;

public class SNSEditWeiBo extends BaseActivity{
	/**
	 * Height in pixels above which the thumbnail is drawn from a scaled copy instead of the full
	 * bitmap.
	 */
	private static final int MAX_BITMAP_HEIGHT = 4096;
	/**
	 * Character limit used for the remaining-count hint.
	 */
	private static final int BLOG_MAX_LEN = 140;
	/**
	 * Name of the private app file the bitmap is compressed into; each write replaces it.
	 */
	private static final String TEMP_BITMAP = "weiboTemp.jpg";

	/**
	 * Tallest layout height reported so far by the resize listener, used to tell when the layout
	 * is back at full height.
	 */
	int m_nHight = 0;
	EditText m_edtBlog;
	TextView m_tvHint;
	ImageView m_ivImage;
	TextView m_tvDeleteBmp;
	
	/**
	 * volatile because the worker thread in InitData may assign it while the UI thread reads it in
	 * onSendSns.
	 */
	volatile File m_ImgFile = null;
	/**
	 * Taken from SNSModule or restored from saved state; recycled in CleanBmp.
	 */
	Bitmap m_btmap = null;
	/**
	 * Set only for bitmaps taller than MAX_BITMAP_HEIGHT; recycled in CleanBmp.
	 */
	private Bitmap mThumbBmp;
	
	String mUrl;
	String mSysShareUrl;
	SharePopupWindow mPwShare;
	private TextView m_tvSendSns;

    private TextView tvBack = null;
    private TextView tvShare = null;

	private View.OnClickListener onSendSns = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Created on the first send and kept so onResume can refresh it later.
			if(mPwShare ==null){
				mPwShare = new SharePopupWindow(SNSEditWeiBo.this);
			}
			// The image is attached only if the file exists and the user has not hidden the
			// thumbnail; otherwise null replaces any path set by an earlier send.
			if(m_ImgFile != null && m_ImgFile.exists() && m_ivImage.getVisibility() == View.VISIBLE){
				mPwShare.setBitmap(m_ImgFile.getAbsolutePath());
			}else{
				mPwShare.setBitmap(null);
			}
			mPwShare.setUrl(mUrl);
			mPwShare.setSysShareUrl(mSysShareUrl);
			mPwShare.setShareText(m_edtBlog.getText().toString());
			mPwShare.showAtLocation(getWindow().getDecorView(),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	};
    private View.OnClickListener clickBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

	/**
	 * Hiding the thumbnail only changes its visibility; the file stays on disk, and onSendSns
	 * checks the visibility to decide whether to attach it.
	 */
	private View.OnClickListener onDeleteBmp = new View.OnClickListener() {
		public void onClick(View v) {
			if(m_ivImage.getVisibility() == View.VISIBLE){
				m_ivImage.setVisibility(View.GONE);
				m_tvDeleteBmp.setText("恢复图片");
			}else{
				m_ivImage.setVisibility(View.VISIBLE);
				m_tvDeleteBmp.setText("删除图片");
			}
		}
	};
	private TextWatcher textwatcher = new TextWatcher() {
        @Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
        @Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
        @Override
		public void afterTextChanged(Editable s) {
			// Recomputes the hint from the whole text on every change; the remaining count is
			// clamped at zero, so 150 characters shows 0 rather than -10.
			String strContent = m_edtBlog.getText().toString();
			int len = strContent.length();
			len = strContent.length();
			int iRemain = BLOG_MAX_LEN - len;
			m_edtBlog.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BLOG_MAX_LEN + len - len)});
			String strHint = String.format(getString(R.string.sns_input_more), iRemain<0?0:iRemain);
			m_tvHint.setText(strHint);
		}
		
	};
	/**
	 * Recycling the shared bitmap also clears it in SNSModule so the module no longer hands it
	 * out; errors are swallowed so onDestroy always completes.
	 */
	private void CleanBmp(){
        try{
            if (m_btmap != null && ! m_btmap.isRecycled()) {
                m_btmap.recycle();
                SNSModule.getInstance(this).setBitMap(null);
            }
            if (mThumbBmp != null && ! mThumbBmp.isRecycled()) {
                mThumbBmp.recycle();
            }
        }catch(Exception e){
        }
	}
	/**
	 * Compresses the bitmap as JPEG at quality 80 into TEMP_BITMAP and returns that File, or null
	 * on any exception or out-of-memory error; called from the worker thread in InitData. The
	 * finally block closes the stream in case compression threw before the close above.
	 */
	final File getSendBmpFile(Bitmap map) {
		File bmpFile = null;
		
		String fileTemp = null;
		FileOutputStream strim = null;
		
		try {
			strim = this.openFileOutput(TEMP_BITMAP, Context.MODE_PRIVATE);
			map.compress(Bitmap.CompressFormat.JPEG, 80, strim);
			strim.flush();
			strim.close();
			
			fileTemp = this.getFileStreamPath(TEMP_BITMAP).getPath();
			bmpFile = new File(fileTemp);
		} catch (OutOfMemoryError ex) {
			System.gc();
			bmpFile = null;
		} catch (Exception e) {
			e.printStackTrace();
			bmpFile = null;
		} finally {
			if (strim != null) {
				try {
					strim.close();
				} catch (Exception e) {
				}
			}
		}
		return bmpFile;
	}
	
	/**
	 * Width is 200px, or 80px on screens at most 320px wide, and height keeps the aspect ratio;
	 * both are then halved until the height fits in half the screen. Example: a 1000x4000 bitmap
	 * at width 200 gives height 800; with a 1280px-high screen the limit is 640, so the size
	 * becomes 100x400.
	 */
	private void setThumbImage(Bitmap bitmap){

		if(bitmap == null || bitmap.isRecycled()){
			return;
		}
		
		DisplayMetrics mertrics = getResources().getDisplayMetrics();
		ViewGroup.LayoutParams param = m_ivImage.getLayoutParams();
		int width = 200;
		if(mertrics.widthPixels <= 320){
			width = 80;
		}
		param.width = width;
		param.height = (int) (width * ((float)bitmap.getHeight() / bitmap.getWidth()));
		
		while(param.height > mertrics.heightPixels / 2){
			param.width /= 2;
			param.height /= 2;
		}
		m_ivImage.setLayoutParams(param);
		// Only bitmaps taller than MAX_BITMAP_HEIGHT are replaced by a copy scaled to the view
		// size; others are shown as they are.
		if(bitmap.getHeight() > MAX_BITMAP_HEIGHT){
			mThumbBmp = Bitmap.createScaledBitmap(bitmap, param.width, param.height, false);
			m_ivImage.setImageBitmap(mThumbBmp);
		}else{
			m_ivImage.setImageBitmap(bitmap);
		}
	}
	void InitData() {
		
		Intent intent = getIntent();
		String strContent = intent.getStringExtra("SNS_CONTENT");
		mUrl = getIntent().getStringExtra("SNS_URL");
		mSysShareUrl = getIntent().getStringExtra("SYS_SHARE_URL");
		// Expects the SNS_CONTENT extra to be present, since its length is read directly.
		int len = strContent.length();
		if (len > BLOG_MAX_LEN) {
			len = strContent.length();
			int max = BLOG_MAX_LEN + len - len;
			m_edtBlog.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
		}
		m_edtBlog.setText(strContent);
		
		// A file passed in the intent takes precedence; the worker thread writes a new one only
		// when none was given.
		Serializable ser = getIntent().getSerializableExtra("SNS_IMAGE_FILE");
		if(ser != null){
			m_ImgFile = (File) ser;
		}
		// May be null, in which case setThumbImage returns at once and no file is written.
		m_btmap = SNSModule.getInstance(this).getBitmap();
		setThumbImage(m_btmap);	
		// write the bitmap to a temporary file off the UI thread
		new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					if ((m_ImgFile == null) && (m_btmap != null)) {
						m_ImgFile = getSendBmpFile(m_btmap);                                       
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Must run before InitData, which uses m_edtBlog and m_ivImage found here.
	 */
	void SetCtrl() {
        m_tvSendSns = (TextView)findViewById(R.id.tvSendSns);
        m_tvSendSns.setOnClickListener(onSendSns);
		m_edtBlog = (EditText) findViewById(R.id.et_content);
		m_edtBlog.addTextChangedListener(textwatcher);
		
		m_tvHint = (TextView) findViewById(R.id.tv_more);
		m_ivImage = (ImageView) findViewById(R.id.ImgShow);
		
		m_tvDeleteBmp = (TextView)findViewById(R.id.tvSendDelBmp);
		m_tvDeleteBmp.setOnClickListener(onDeleteBmp);
		
		ResizeLayout resizeLayout = (ResizeLayout)findViewById(R.id.resize_layout);
		resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {

			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				// The thumbnail is dimmed to alpha 75 whenever the layout shrinks, and set back to
				// 255 once the height reaches the tallest value seen.
				if(m_nHight < h){
					m_nHight = h;
				}
				if(h < oldh){
					m_ivImage.setAlpha(75);
				}else if(m_nHight == h){
					m_ivImage.setAlpha(255);
				}
			}
		});
		
		//change specail drawable
		Resources resources = getResources();
		Drawable specailDraBlog = resources.getDrawable(R.drawable.ic_search_empty);
		
		// Converts 16dp to pixels with rounding; at density 1.5 this gives 24.5, truncated to 24.
		int length = (int)(16 * getResources().getDisplayMetrics().density + 0.5f); 
		specailDraBlog.setBounds( 0, 0, length, length);
		m_tvHint.setCompoundDrawables(null, null, specailDraBlog, null);
		
		m_tvHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher, which resets the hint to the full
				// BLOG_MAX_LEN.
				m_edtBlog.setText("");
			}
		});
	}

	@Override
	public void finish() {
		try{
	        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	        // If nothing has focus, getCurrentFocus returns null; the exception is swallowed so
	        // super.finish still runs.
	        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
		}
		super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sns_share_dlg);

        tvBack = (TextView)findViewById(R.id.tvBack);
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(clickBack);

        tvShare = (TextView)findViewById(R.id.tvOpration);
        tvShare.setVisibility(View.VISIBLE);
        tvShare.setOnClickListener(onSendSns);
        tvShare.setText("发送");

        // The restored bitmap is put back into SNSModule before InitData reads it from there.
        if (savedInstanceState != null) {
            m_btmap = savedInstanceState.getParcelable("m_btmap");
            SNSModule.getInstance(this).setBitMap(m_btmap);
        }
		// SetCtrl must precede InitData so the views exist when InitData fills them.
		SetCtrl();
		InitData();
        ShareSDK.initSDK(this);
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CleanBmp();
	}
	public void onEvent(final EventBusManager.ShareSuccessEvent e) {
		Intent intent = getIntent();
		if (intent != null) {
			String viewOrigin = intent.getStringExtra("SNS_FROM_VIEW");
			if (!TextUtils.isEmpty(viewOrigin)) {
				viewOrigin.equals("info_detail");
			}
		}
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the platform list on return, for example from the auth page the popup opens.
		if(mPwShare != null){
			mPwShare.refreshPlat();
		}
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        if (m_btmap != null)
            outState.putParcelable("m_btmap", m_btmap);
    }
}
