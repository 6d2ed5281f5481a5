/*
 * Lets the user edit a message, optionally with an image, before sharing it, and uses the same
 * sns_share_content layout as SNSEditShare. onCreate reads SNS_CONTENT and SNS_IMAGE_FILE from the
 * Intent and caps the text at 140 minus the app key length. It wires WeiBo listener objects that
 * each receive this activity, starts WeiBoLoadTask and loads the share targets with their saved
 * selection. Static helpers take the activity as a parameter and change its package-visible
 * fields, such as imageBitmap and contentChanged. The image helpers produce a 130-pixel thumbnail
 * and a 450-pixel JPEG file.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.loader.DataLoader;
import com.Fendavel.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import com.Fendavel.UI.R;
import com.nd.rj.common.microblogging.ResizeLayout;

public class SNSEditWeiBo extends BaseActivity {

	private TextView sendButton;
	private TextView cancelButton;
	EditText contentEdit;
	int shareCount = 0;
	/**
	 * Reset in onCreate to 140 minus the app key length, which also sizes the input filter.
	 */
	int maxLength = 140;
	File imageFile = null;
	Bitmap imageBitmap = null;
	Bitmap thumbBitmap = null;
	ImageView imageView;
	boolean imageChanged = false;
	SharedPreferences prefs;
	/**
	 * Holds SnsItemRes and SnsCustomItem objects; any element that is not SnsItemRes is cast to
	 * SnsCustomItem.
	 */
	ArrayList<Object> shareTargets = new ArrayList<Object>();
	TextView pickerView;
	boolean contentChanged = false;
	
	protected DataLoader loader = null;
    
    private View.OnClickListener cancelListener = new WeiBoCancelClickListener(this);
    private View.OnClickListener sendListener = new WeiBoSendClickListener(this);
    
    private TextWatcher textWatcher = new WeiBoTextWatcher(this);

    /**
     * Returns a copy with a 130-pixel longer side, or null if the source is null or recycled, or
     * if scaling throws.
     */
    static Bitmap shrinkBitmap(Bitmap source) {
        Bitmap shrinkedImage = null;
        try {
        	int side = 130;
        	shrinkedImage = scaleBitmap(source, side);
        } 
        catch (Exception e) {
        }
        return shrinkedImage;
    }
    
    /**
     * Sets the longer side to inSide and scales the shorter one by the same factor. For example,
     * 300x900 with inSide 130 gives 300/900*130 = 43.3, cut to 43, so 43x130.
     */
    private static Bitmap scaleBitmap(Bitmap source, int inSide) {
        Bitmap image = null;
        if(source != null && source.isRecycled() == false) {
	    	int side;
	    	if(source.getWidth() > source.getHeight()) {
	    		side = source.getWidth();
	    	}else {
	    		side = source.getHeight();
	    	}
	    	
	    	int smalSide;
	    	if(source.getWidth() < source.getHeight()) {
	    		smalSide = source.getWidth();
	    	}else {
	    		smalSide = source.getHeight();
	    	}
	    	int outSmallSide = (int)((float)smalSide / side * inSide);
	    	
	    	if(source.getWidth() > source.getHeight()) {
	    		image = Bitmap.createScaledBitmap(source, inSide, outSmallSide, true);
	    	}else {
	    		image = Bitmap.createScaledBitmap(source, outSmallSide, inSide, true);
	    	}
        }
        
        return image;
    }

    // Decodes the file with a sample size derived from its bounds
    static Bitmap decodeThumbnail(String path) {
        // Reads the bounds first, then decodes with a sample size aimed at about 50 by 100 pixels,
        // taking the larger of the two rounded ratios. For example, 600x2000 gives 12 and 20, so
        // inSampleSize is 20; ratios of 1 or less decode at full size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int widthRatio = Math.round(options.outWidth / 50.0F);
        int heightRatio = Math.round(options.outHeight / 100.0F);
        options.inJustDecodeBounds = false;
        if (widthRatio <= heightRatio) {
            widthRatio = heightRatio;
        }
        options.inSampleSize = widthRatio <= 1 ? 1 : widthRatio;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * Frees and clears the full-size bitmap; a null field is left as is.
     */
    static void recycleImageBitmap(SNSEditWeiBo weiBo) {
        if (weiBo.imageBitmap != null) {
            weiBo.imageBitmap.recycle();
            weiBo.imageBitmap = null;
        }
    }

    /**
     * Only sets the flag; nothing in this class clears it.
     */
    static void markContentChanged(SNSEditWeiBo weiBo) {
        weiBo.contentChanged = true;
    }
    
    /**
     * Scales to a 450-pixel longer side, writes JPEG at quality 80 to the app-private
     * weiboTemp.jpg, replacing any earlier copy, and returns that file. On any exception,
     * including a null or recycled input, it prints the trace and returns null.
     */
    final File saveTempImage(Bitmap inImage) {
        File file = null;
        try {
        	int side = 450;
        	Bitmap scaled = scaleBitmap(inImage, side);
        	Bitmap image = Bitmap.createBitmap(scaled);
        	scaled.recycle();
        	
        	String fileName = "weiboTemp.jpg";
			FileOutputStream fileOutStream = openFileOutput(fileName, Context.MODE_PRIVATE);
        	// The inner finally closes the stream even when compress or flush throws, before the
        	// outer catch handles the error.
        	try {
        		image.compress(Bitmap.CompressFormat.JPEG, 80, fileOutStream);
        		fileOutStream.flush();
        	} finally {
        		fileOutStream.close();
        	}
        	
        	image.recycle();
        	
			String dir = getFileStreamPath(fileName).getPath();
        	file = new File(dir);
        } 
        catch (Exception e) {
        	e.printStackTrace();
        }
        
        return file;
    }
    
    /**
     * Uses the stored association items; if there are none, it adds default entries with ids 1 and
     * 2 and does not look up their selection. Otherwise each item's selected flag is read from the
     * Association preferences under type plus its id, for example key type1 for id 1, defaulting
     * to false.
     */
    private void loadShareTargets() {
    	shareTargets = AssociationStore.getInstance(this).getItems();
    	
    	prefs = getSharedPreferences("Association", 0);
        if(shareTargets.size() <=0) {
        	shareTargets.add(new SnsItemRes(1, R.drawable.share_icon_sina, R.string.ps_sina));
        	shareTargets.add(new SnsItemRes(2, R.drawable.share_icon_tencent, R.string.ps_tencent));
        }else {
        	for(int i = 0; i < shareTargets.size(); i++) {
        		Object obj = shareTargets.get(i);
        		if(obj instanceof SnsItemRes) {
        			SnsItemRes item = (SnsItemRes)obj;
        			item.selected = prefs.getBoolean("type" + String.format("%d", item.id), false);
        		}else {
        			SnsCustomItem item = (SnsCustomItem)obj;
        			item.selected = prefs.getBoolean("type" + String.format("%d", item.id), false);
        		}
        	}
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Has to run before setContentView for the no-title feature to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.sns_share_content);
    
        loader = new DataLoader(this);
        LoginHelper.getInstance();
        
        // Must be set before the LengthFilter below is created, since the filter takes a copy of
        // the value; a 20-character key leaves 120.
        maxLength = 140 - LoginHelper.getAppKey().length();

        ScreenFit.init();
        ScreenFit.apply(getBaseContext(), findViewById(R.id.pageRoot), getWindowManager().getDefaultDisplay());
        
        sendButton = (TextView)findViewById(R.id.sendButton);
        sendButton.setOnClickListener(sendListener);
        // Unlike SNSEditShare, this screen sets the send button's label and visibility itself.
        sendButton.setText(R.string.share_sure);
        sendButton.setVisibility(View.VISIBLE);
        
        cancelButton = (TextView)findViewById(R.id.backButton);
        cancelButton.setOnClickListener(cancelListener);
        cancelButton.setVisibility(View.VISIBLE);
        
        TextView titleText = (TextView)findViewById(R.id.titleView);
        titleText.setText(R.string.share_title);

        contentEdit = (EditText)findViewById(R.id.contentEdit);
        InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		contentEdit.setFilters(FilterArray);
        contentEdit.addTextChangedListener(textWatcher);
        
        //countView
        pickerView = (TextView)findViewById(R.id.countView);
        
        ResizeLayout rll=(ResizeLayout) findViewById(R.id.rootLayout);
        rll.setOnResizeListener(new WeiBoResizeListener(this));
        
        Resources res = this.getResources();
        
        // Scales the picker icon to a 16 dp square drawn to the right of the count view.
        int iconWidth = DensityUtil.dipToPx(this, 16.0f);
        Drawable drawPic = res.getDrawable(R.drawable.share_icon_picker);
        drawPic.setBounds(0, 0, iconWidth, iconWidth);
        pickerView.setCompoundDrawables(null, null, drawPic, null);
        pickerView.setOnClickListener(new WeiBoPickerClickListener(this));
        
        //load content
    	Intent reqData = this.getIntent();
    	String strContent = reqData.getStringExtra("SNS_CONTENT");
    	contentEdit.setText(strContent);
    	
    	imageView = (ImageView)findViewById(R.id.imageView);
    	
    	Serializable idxObj = reqData.getSerializableExtra("SNS_IMAGE_FILE");
    	if(idxObj != null) {
    		// imageFile stays null when no SNS_IMAGE_FILE extra is present.
    		imageFile = (File)idxObj;
    	}
        
        new WeiBoLoadTask(this, (byte) 0).execute(); 
        // Replaces the initial empty shareTargets list with the stored or default items.
        loadShareTargets();
	}
}
