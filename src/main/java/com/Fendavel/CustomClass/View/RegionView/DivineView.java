/*
 * Shows divination entries on a ring around the center of a background image, each drawn as an
 * icon with a text image, plus a center image chosen by gua. The constructor loads the good names,
 * the direction-to-index table and the gua-to-postfix table; initRegions records the scale and
 * center, and setDatas then builds one region per entry from them. Clicking an unlocked entry
 * opens its article; a locked one shows a toast.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.DivineClickRegion;
import com.Fendavel.Entity.fortune.DivineResult;
import com.Fendavel.UI.FengShui.WebArticleWithShareActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DivineView extends BaseMapRegionView<DivineClickRegion> implements RegionView.OnRegionClickListener<DivineClickRegion> {
    private static final int RADIUS_DEFAULT = 230;
    private static final int AVERAGE_DEGREE = 45;
    private static final int WORD_IMG_TOP_OFFSET = 3;
    private static final int WORD_IMG_LOCK_OFFSET = 12;
    /**
     * Ring radius: 230 image pixels scaled by the rate.
     */
    private float mRadius;
    private final Map<String, String> mCenterPostfix = new HashMap<>();
    private final Map<String, Integer> mDegreeIndex = new HashMap<>();
    private Bitmap mCenterBitmap;
    private int mCenterX;
    private int mCenterY;
    private float mRate;
    private List<String> mGoodDivines;
    private float mWordTopOffset;
    private float mWordRightOffset;

    public DivineView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public DivineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mGoodDivines = Arrays.asList(getResources().getStringArray(R.array.divine_good_array));

        String[] indexDatas = getResources().getStringArray(R.array.divine_direction_degree_index);

        String[] eachIndex;
        for(String indexData: indexDatas) {
            eachIndex = indexData.split(",");
            mDegreeIndex.put(eachIndex[0], Integer.valueOf(eachIndex[1]));
        }

        String[] centerPostFix = getResources().getStringArray(R.array.fengshui_gua_word);

        String[] eachPostfix;
        for(String postfix: centerPostFix) {
            eachPostfix = postfix.split(",");
            mCenterPostfix.put(eachPostfix[0], eachPostfix[1]);
        }
    }

    @Override
    protected void initRegions(float rate, int xOffset, int yOffset) {
        mRate = rate;
        // Uses the view's own center, which matches the image center because both offsets are
        // centered.
        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;

        mRadius = RADIUS_DEFAULT * mRate;
        mWordTopOffset = WORD_IMG_TOP_OFFSET * mRate;
        mWordRightOffset = WORD_IMG_LOCK_OFFSET * mRate;
    }

    @Override
    protected int getDefaultImgId() {
        return R.drawable.astro_fengshui_divine_bg;
    }

    @Override
    protected int getYOffset(int offset) {
        return offset;
    }

    @Override
    public void onClick(DivineClickRegion region) {
        DivineClickRegion.DivineData data = region.getData();
        if(!data.isLocked()) {
            DivineResult.DivineDetail detail = data.getEntity();
            WebArticleWithShareActivity.start(getContext(), detail.getUrl(), detail.getName(), false);
        } else {
            CommonUtils.showToastById(getContext(), R.string.astro_fengshui_divine_lock_toast);
        }
    }

    @Override
    protected void extendDraw(Canvas canvas) {
        DivineClickRegion.DivineData data;
        Bitmap bitmap;
        Bitmap textBitmap;
        float x;
        float y;
        for(DivineClickRegion region : mClickRegions) {
            data = region.getData();

            bitmap = data.getBitmap();
            textBitmap = data.getTextBitmap();
            x = data.getX();
            y = data.getY();
            // Each icon is centered on its point; the text image is centered too, then pushed down
            // by 3 × rate and, when locked, left by 12 × rate.
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2,
                    y - bitmap.getHeight() / 2, null);
            float textX = x - textBitmap.getWidth() / 2;
            canvas.drawBitmap(textBitmap, data.isLocked() ? textX - mWordRightOffset : textX,
                    y - textBitmap.getHeight() / 2 + mWordTopOffset, null);
        }
        if(mCenterBitmap != null) {
            canvas.drawBitmap(mCenterBitmap, mCenterX - mCenterBitmap.getWidth() / 2,
                    mCenterY - mCenterBitmap.getHeight() / 2, null);
        }
    }

    @Override
    public void onClickBlank() {

    }

    /**
     * Positions rely on the center, radius and rate set in initRegions, so call this after layout;
     * until then they are zero.
     */
    public void setDatas(List<DivineResult.DivineDetail> datas, boolean locked, String gua) {
        // Replaces any earlier entries instead of adding to them.
        mClickRegions.clear();

        DivineClickRegion region;
        DivineClickRegion.DivineData divineData;
        float x;
        float y;
        boolean isGood;
        for(DivineResult.DivineDetail detail : datas) {
            isGood = mGoodDivines.contains(detail.getName());
            // Each direction must be a key of mDegreeIndex, or unboxing the null fails. Index
            // times 45 degrees is measured clockwise from straight up: with center (300, 300),
            // radius 230 and index 2 the point is (530, 300); index 1 gives about (462.6, 137.4).
            double radian = mDegreeIndex.get(detail.getDirection()) * AVERAGE_DEGREE * Math.PI / 180;
            x = (float) (mCenterX + mRadius * Math.sin(radian));
            y = (float) (mCenterY - mRadius * Math.cos(radian));
            divineData = new DivineClickRegion.DivineData(detail, mRate, isGood,
                    locked, x, y);
            region = new DivineClickRegion(divineData);
            mClickRegions.add(region);
        }

        // Registers this view as the click listener again on every call.
        setOnRegionClickListener(this);

        // The gua selects an icon postfix, and the icon is scaled by the same rate as the
        // background.
        mCenterBitmap = BitmapUtils.getScaledBitmap(getContext(), IconMapper.getInstance()
                .getDrawableId(IconPrefix.FENGSHUI_GUA_ICON, mCenterPostfix.get(gua)), mRate);

        invalidate();
    }
}
