/*
 * Draws the palm "eight mounds" map over the background image that BaseMapRegionView supplies,
 * with one icon per mound. initRegions reads each entry of a string array as
 * "key,left,top,right,bottom", scales it by rate and shifts it by fixX/fixY; the "hxpy" entry is
 * kept apart from mClickRegions, and a second array gives larger bounds for the selected state.
 * prepareAfterRegionClick stores the clicked key, and extendDraw then draws that mound with its
 * select icon and bounds after all the others. Scaled bitmaps are cached by key and recycled when
 * the view is detached.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.ImageClickRegion;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

public class EightMoundsView extends BaseMapRegionView<ImageClickRegion> {

    /**
     * Data key of the one entry that initRegions keeps out of mClickRegions and draws only in its
     * normal icon.
     */
    private static final String PARAMS_HXPY = "hxpy";

    private ImageClickRegion mHxpyRegion;
    /**
     * Selected-state bounds keyed by region data key, filled from the select array in
     * initSelectRegions; a later entry with a duplicate key replaces the earlier one.
     */
    private final Map<String, ImageClickRegion> mSelectImgRegions = new HashMap<>();
    /**
     * Created lazily in extendDraw and set to null on detach; normal bitmaps use the plain data
     * key and selected ones add a trailing "_", so both versions of a mound can be cached at once.
     */
    private Map<String, Bitmap> mBitmapCache;

    private String mSelectKey = "";
    /**
     * Holds the selected bitmap and bounds during one extendDraw pass so they can be drawn last;
     * both are cleared once drawn.
     */
    private Bitmap mSelectBitmap;
    private ImageClickRegion mSelectRegion;

    public EightMoundsView(Context context) {
        this(context, null);
        // never executed; keeps a compile-time reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public EightMoundsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EightMoundsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Expects mBitmapCache to be non-null, which extendDraw ensures before calling; the icon is
     * decoded and scaled to the region's size only on the first draw.
     */
    private void drawHxpyNormal(Canvas canvas) {
        if (mHxpyRegion != null) {
            String dataKey = mHxpyRegion.getData();
            Bitmap bitmap = mBitmapCache.get(dataKey);
            if (bitmap == null) {
                int id = IconMapper.getInstance().getDrawableId(IconPrefix.REGION_PALM_EIGHT_MOUNDS_NORMAL, dataKey);
                bitmap = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(getResources(), id),
                        mHxpyRegion.getWidth2(), mHxpyRegion.getHeight(), true
                );
                mBitmapCache.put(dataKey, bitmap);
            }
            canvas.drawBitmap(bitmap, mHxpyRegion.getLeft(), mHxpyRegion.getTop(), null);
        }
    }

    /**
     * Parses entries like those in initRegions, e.g. with rate 0.5 and fixX 10, a left value of
     * 100 becomes 10 + 0.5 * 100 = 60.
     */
    private void initSelectRegions(float rate, int fixX, int fixY) {
        String[] selectArray = getResources().getStringArray(R.array.region_palm_eight_mounds_select);
        for (String select : selectArray) {
            String[] params = select.split(",");
            this.mSelectImgRegions.put(params[0], new ImageClickRegion(
                    fixX + rate * Integer.valueOf(params[1]),
                    fixY + rate * Integer.valueOf(params[2]),
                    fixX + rate * Integer.valueOf(params[3]),
                    fixY + rate * Integer.valueOf(params[4]),
                    params[0]));
        }
    }

    /**
     * Clearing the key makes every mound draw in its normal icon on the next pass.
     */
    @Override
    protected void cancelSelectPrepare() {
        mSelectKey = "";
    }

    @Override
    protected void extendDraw(Canvas canvas) {
        super.extendDraw(canvas);

        if (mBitmapCache == null) {
            mBitmapCache = new HashMap<>();
        }

        // Drawn first, so every other mound is painted over it.
        drawHxpyNormal(canvas);

        for (ImageClickRegion clickRegion : mClickRegions) {
            String dataKey = clickRegion.getData();
            int id;
            boolean isSelect = mSelectKey.equals(dataKey);
            // The selected mound takes the select icon, the larger select bounds and the "_" cache
            // key, so its scaled bitmap is kept apart from the normal one.
            if (isSelect) {
                id = IconMapper.getInstance().getDrawableId(IconPrefix.REGION_PALM_EIGHT_MOUNDS_SELECT, dataKey);
                clickRegion = mSelectImgRegions.get(dataKey);
                dataKey = dataKey + "_";
            } else {
                id = IconMapper.getInstance().getDrawableId(IconPrefix.REGION_PALM_EIGHT_MOUNDS_NORMAL, dataKey);

            }
            Bitmap bitmap = mBitmapCache.get(dataKey);
            if (bitmap == null) {
                bitmap = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(getResources(), id),
                        clickRegion.getWidth2(), clickRegion.getHeight(), true
                );
                mBitmapCache.put(dataKey, bitmap);
            }
            // The selected mound is held back rather than drawn in the loop, so it is not covered
            // by mounds that come after it.
            if (isSelect) {
                mSelectBitmap = bitmap;
                mSelectRegion = clickRegion;
            } else {
                canvas.drawBitmap(
                        bitmap,
                        clickRegion.getLeft(),
                        clickRegion.getTop(),
                        null
                );
            }
        }

        // Drawing the selection last puts its larger image on top of its neighbours; resetting the
        // fields keeps it from being drawn again once mSelectKey has been cleared.
        if (mSelectBitmap != null && mSelectRegion != null) {
            canvas.drawBitmap(
                    mSelectBitmap,
                    mSelectRegion.getLeft(),
                    mSelectRegion.getTop(),
                    null
            );
            mSelectBitmap = null;
            mSelectRegion = null;
        }
    }

    @Override
    protected int getDefaultImgId() {
        return R.drawable.astro_palm_eight_mounds_bg;
    }

    @Override
    protected void initRegions(float rate, int fixX, int fixY) {
        // Every entry except "hxpy" becomes a click region; the select bounds are then built with
        // the same rate and offsets so the two sets line up.
        String[] regionArray = getResources().getStringArray(R.array.region_palm_eight_mounds_normal);
        for (String region : regionArray) {
            String[] params = region.split(",");
            String data = params[0];
            ImageClickRegion tmp = new ImageClickRegion(
                    fixX + rate * Integer.valueOf(params[1]),
                    fixY + rate * Integer.valueOf(params[2]),
                    fixX + rate * Integer.valueOf(params[3]),
                    fixY + rate * Integer.valueOf(params[4]),
                    data
            );
            if (data.equals(PARAMS_HXPY)) {
                mHxpyRegion = tmp;
            } else {
                mClickRegions.add(tmp);
            }
        }

        initSelectRegions(rate, fixX, fixY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Recycles every cached bitmap and drops the map, so a later extendDraw starts a new cache
        // instead of drawing recycled bitmaps.
        if (mBitmapCache != null) {
            for (String key : mBitmapCache.keySet()) {
                mBitmapCache.get(key).recycle();
            }
            mBitmapCache = null;
        }
    }

    @Override
    protected void prepareAfterRegionClick(ImageClickRegion imageClickRegion) {
        // Only the key is stored here; the image changes on the next extendDraw.
        mSelectKey = imageClickRegion.getData();
    }
}
