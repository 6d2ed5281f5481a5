/*
 * Lets the user edit text, optionally with an image, before sharing it. onCreate reads SNS_CONTENT
 * and SNS_IMAGE_FILE from the Intent and caps input at 140 minus the app key length. It then wires
 * listener objects that each receive this activity, starts ShareLoadTask and loads the share
 * targets with their saved selection. Static helpers take the activity as a parameter and read or
 * write its package-visible fields, such as imageBitmap, maxLength and imageReady. scaleBitmap,
 * decodeThumbnail and saveTempImage resize images into a 130-pixel thumbnail and a 450-pixel JPEG
 * file.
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
import android.widget.Toast;

import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.helper.AccountHelper;
import com.Fendavel.loader.DataLoader;
import com.Fendavel.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import com.Fendavel.UI.R;
import com.nd.rj.common.microblogging.ResizeLayout;

public class SNSEditShare extends BaseActivity {

	private TextView sendButton;
	private TextView cancelButton;
	EditText contentEdit;
	TextView pickerView;
	TextView clearView;
	private TextView hiddenView;
	AccountHelper accountHelper;
	LoginHelper loginHelper;

	int sendCount = 0;
	/**
	 * Replaced in onCreate by 140 minus the app key length; both checkContent and the input filter
	 * use that value.
	 */
	int maxLength = 140;
	File imageFile = null;
	Bitmap imageBitmap = null;
	Bitmap thumbBitmap = null;
	ImageView imageView;
	boolean edited = false;
	SharedPreferences prefs;
	/**
	 * Holds SnsItemRes and SnsCustomItem objects; loadShareTargets casts every element that is not
	 * SnsItemRes to SnsCustomItem.
	 */
	ArrayList<Object> shareTargets = new ArrayList<Object>();
	boolean imageReady = false;
	
	protected DataLoader loader = null;
    
    private View.OnClickListener cancelListener = new CancelClickListener(this);
    private View.OnClickListener hiddenClickListener = new HiddenClickListener(this);
    private View.OnClickListener clearListener = new ClearClickListener(this);
    private View.OnClickListener sendListener = new SendClickListener(this);
    
    private TextWatcher textWatcher = new ContentTextWatcher(this);

    /**
     * Returns a copy whose longer side is 130 pixels, or null when the source is null or recycled,
     * or when scaling throws.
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
     * Keeps the aspect ratio by setting the longer side to inSide and scaling the shorter one by
     * the same factor. For example, 800x600 with inSide 130 gives 600/800*130 = 97.5, cut to 97,
     * so 130x97. A square 600x600 takes the else branch and yields 130x130.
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
        // The first pass reads only the dimensions, so no pixel memory is allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Aims at about 50 by 100 pixels and keeps the larger ratio so that both sides fit. For
        // example, 1000x800 gives round(20.0)=20 and round(8.0)=8, so inSampleSize is 20; 40x60
        // gives 1 and 1, so the image is decoded at full size.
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
     * Frees the full-size bitmap's pixels and drops the reference, so it must not be drawn
     * afterwards; a null field is left alone.
     */
    static void recycleImageBitmap(SNSEditShare share) {
        if (share.imageBitmap != null) {
            share.imageBitmap.recycle();
            share.imageBitmap = null;
        }
    }

    // Shows a toast and returns false when the content is empty or too long
    static boolean checkContent(SNSEditShare share, String content) {
        boolean valid = false;
        // Over-length text is checked first and gets a toast with maxLength formatted into it. For
        // example, with a 20-character app key maxLength is 120, so 121 characters fail.
        if (content.length() > share.maxLength) {
            Toast.makeText(share, String.format(share.getResources().getString(2131230876), share.maxLength),
                    Toast.LENGTH_SHORT).show();
        } else if (content.length() == 0) {
            Toast.makeText(share, 2131230877, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    // Returns true when sharing can go ahead, otherwise starts the login or shows a toast
    static boolean checkLogin(SNSEditShare share) {
        boolean ready = false;
        if (!DensityUtil.isNetworkAvailable((Context) share)) {
            Toast.makeText(share, 2131230862, Toast.LENGTH_LONG).show();
        } else if (ShareManager.getInstance(share).isEnabled()) {
            // Sets share type 3 before the login check, and login is started with the same 3; a
            // logged-out user gets false, so sending does not go ahead on this call.
            ShareManager.getInstance(share).setType(3);
            if (!share.loginHelper.isLoggedIn(share)) {
                share.loginHelper.login(share, 3);
            } else {
                ready = true;
            }
        } else {
            Toast.makeText(share, 2131231008, Toast.LENGTH_LONG).show();
        }
        return ready;
    }

    static void markImageReady(SNSEditShare share) {
        share.imageReady = true;
    }
    
    /**
     * Scales the bitmap to a 450-pixel longer side, writes it as JPEG at quality 80 to the
     * app-private file weiboTemp.jpg, replacing any earlier copy, and returns that file. Any
     * exception is printed and null is returned; this includes a null or recycled input, since
     * scaleBitmap then returns null and the next step throws.
     */
    final File saveTempImage(Bitmap inImage) {
        File file = null;
        FileOutputStream fileOutStream = null;
        try {
        	int side = 450;
        	Bitmap scaled = scaleBitmap(inImage, side);
        	Bitmap image = Bitmap.createBitmap(scaled);
        	// createBitmap can hand back the same object, so scaled is recycled only when a
        	// separate copy came back.
        	if (scaled != image) {
        		scaled.recycle();
        	}
        	
        	String fileName = "weiboTemp.jpg";
			fileOutStream = openFileOutput(fileName, Context.MODE_PRIVATE);
        	image.compress(Bitmap.CompressFormat.JPEG, 80, fileOutStream);
        	fileOutStream.flush();
        	// The stream is closed here and again in finally; the second close covers the case
        	// where compress or flush throws.
        	fileOutStream.close();
			
        	// Frees the written copy unless it is the caller's own bitmap.
        	if (image != inImage) {
        		image.recycle();
        	}
        	
			String dir = getFileStreamPath(fileName).getPath();
        	file = new File(dir);
        } 
        catch (Exception e) {
        	e.printStackTrace();
        }
        finally {
        	if (fileOutStream != null) {
        		try {
        			fileOutStream.close();
        		} catch (Exception e) {
        		}
        	}
        }
        
        return file;
    }
    
    /**
     * Uses the stored association items, or, when there are none, two default entries with ids 1
     * and 2 whose selection is not read from preferences. Stored entries take their selected flag
     * from the Association preferences under "type" plus the id; for example, id 2 reads key
     * type2, defaulting to false.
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
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.sns_share_content);
        
        loader = new DataLoader(this);
        loginHelper = LoginHelper.getInstance();
        accountHelper = new AccountHelper(this);
        LoginHelper.getInstance();
        
        // Computed before the LengthFilter below is built, so the edit box is capped at the
        // reduced length; for example, 140 minus a 20-character key gives 120.
        maxLength = 140 - LoginHelper.getAppKey().length();
        
        ScreenFit.init();
        ScreenFit.apply(getBaseContext(), findViewById(R.id.pageRoot), getWindowManager().getDefaultDisplay());
        
        sendButton = (TextView)findViewById(R.id.sendButton);
        sendButton.setOnClickListener(sendListener);
        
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
        
        //pickerView
        pickerView = (TextView)findViewById(R.id.countView);
        clearView = (TextView)findViewById(R.id.clearView);
        // Looks up contentEdit again, so the hidden-view click listener lands on the edit box
        // itself.
        hiddenView = (TextView)findViewById(R.id.contentEdit);
        clearView.setOnClickListener(clearListener);
        hiddenView.setOnClickListener(hiddenClickListener);
        
        // ResizeListener receives this activity and is called when the root layout changes size.
        ResizeLayout rll=(ResizeLayout) findViewById(R.id.rootLayout);
        rll.setOnResizeListener(new ResizeListener(this));
        
        Resources res = this.getResources();
        
        // Scales the picker icon to a 16 dp square shown on the right of the count view.
        int iconWidth = DensityUtil.dipToPx(this, 16.0f);
        Drawable drawPic = res.getDrawable(R.drawable.share_icon_picker);
        drawPic.setBounds(0, 0, iconWidth, iconWidth);
        pickerView.setCompoundDrawables(null, null, drawPic, null);
        pickerView.setOnClickListener(new PickerClickListener(this));
        
        //load content
    	Intent reqData = this.getIntent();
    	String strContent = reqData.getStringExtra("SNS_CONTENT");
    	contentEdit.setText(strContent);

    	imageView = (ImageView)findViewById(R.id.imageView);
    	
    	Serializable idxObj = reqData.getSerializableExtra("SNS_IMAGE_FILE");
    	if(idxObj != null) {
    		// imageFile stays null when no SNS_IMAGE_FILE extra was passed.
    		imageFile = (File)idxObj;
    	}
        
        new ShareLoadTask(this, (byte) 0).execute(); 
        // Replaces the shareTargets list created at field initialization with the stored or
        // default items.
        loadShareTargets();
	}
}
