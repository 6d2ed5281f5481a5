/*
 * Draws palm-line label images over the background image that BaseMapRegionView supplies.
 * initRegions reads each array entry as a tag, four click bounds and four label-image bounds, all
 * scaled by rate and shifted by fixX/fixY. extendDraw draws every label in place, using the select
 * icon for the tag stored by prepareAfterRegionClick. Scaled bitmaps are cached by tag with a "_"
 * suffix for the selected version and recycled when the view is detached.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.PalmPrintClickRegion;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

/**
 * <div>
 * 描述: 手纹view
 * </div>
 */
public class PalmPrintView extends BaseMapRegionView<PalmPrintClickRegion> {

    /**
     * Created lazily in extendDraw and dropped on detach; normal and selected bitmaps of one tag
     * sit under different keys.
     */
    private Map<String, Bitmap> mBitmapCache;
    /**
     * Tag of the selected line, set on click and cleared by cancelSelectPrepare.
     */
    private String mSelectTag = "";

    public PalmPrintView(Context context) {
        this(context, null);
        // never executed; keeps a compile-time reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PalmPrintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PalmPrintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void cancelSelectPrepare() {
        mSelectTag = "";
    }

    @Override
    protected void extendDraw(Canvas canvas) {
        super.extendDraw(canvas);

        if (mBitmapCache == null) {
            mBitmapCache = new HashMap<>();
        }

        for (PalmPrintClickRegion clickRegion : mClickRegions) {
            PalmPrintClickRegion.PalmPrintData data = clickRegion.getData();
            String text = data.getText();
            int id;
            // The "_" suffix keeps the selected bitmap apart from the normal one in the cache;
            // unlike the eight mounds view, the selected label is drawn in the same place and
            // order.
            if (mSelectTag.equals(text)) {
                id = IconMapper.getInstance().getDrawableId(IconPrefix.REGION_PALM_PRINT_SELECT, text);
                text += "_";
            } else {
                id = IconMapper.getInstance().getDrawableId(IconPrefix.REGION_PALM_PRINT_NORMAL, text);
            }
            Bitmap bitmap = mBitmapCache.get(text);
            if (bitmap == null) {
                // The decoded image is scaled to the label bounds once, then reused from the cache
                // on later draws.
                bitmap = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(getResources(), id),
                        data.getWidth(),
                        data.getHeight(),
                        true
                );
                mBitmapCache.put(text, bitmap);
            }
            canvas.drawBitmap(
                    bitmap,
                    data.getLeft(),
                    data.getTop(),
                    null
            );
        }
    }

    @Override
    protected int getDefaultImgId() {
        return R.drawable.astro_palm_print_line_bg;
    }

    @Override
    protected void initRegions(float rate, int fixX, int fixY) {
        String[] regionArray = getResources().getStringArray(R.array.region_palm_print);
        for (String region : regionArray) {
            // Fields 1–4 give the click bounds and fields 5–8 the label bounds, so each entry
            // needs at least nine fields.
            String[] params = region.split(",");

            String tag = params[0];
            float textLeft = fixX + rate * Integer.valueOf(params[5]);
            // Only the label's left edge is clamped, e.g. fixX −20, rate 1 and field 5 = 10 give
            // −10, which becomes 0.
            textLeft = (textLeft < 0 ? 0 : textLeft);
            PalmPrintClickRegion.PalmPrintData tmp_data = new PalmPrintClickRegion.PalmPrintData(
                    tag,
                    textLeft,
                    fixY + rate * Integer.valueOf(params[6]),
                    fixX + rate * Integer.valueOf(params[7]),
                    fixY + rate * Integer.valueOf(params[8])
            );
            PalmPrintClickRegion tmp = new PalmPrintClickRegion(
                    fixX + rate * Integer.valueOf(params[1]),
                    fixY + rate * Integer.valueOf(params[2]),
                    fixX + rate * Integer.valueOf(params[3]),
                    fixY + rate * Integer.valueOf(params[4]),
                    tmp_data
            );
            mClickRegions.add(tmp);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Recycles and drops the cache, so a later extendDraw decodes fresh bitmaps instead of
        // drawing recycled ones.
        if (mBitmapCache != null) {
            for (String key : mBitmapCache.keySet()) {
                mBitmapCache.get(key).recycle();
            }
            mBitmapCache = null;
        }
    }

    @Override
    protected void prepareAfterRegionClick(PalmPrintClickRegion palmPrintClickRegion) {
        mSelectTag = palmPrintClickRegion.getData().getText();
    }
}
