/*
 * Lays out eight gate icons evenly around a circle centred in the view, with a scaled base image
 * in the middle and an arrow pointing out at each gate. initClickRegions runs with the view size;
 * it computes the centre and radius, scales the base image, and builds one click region per gate,
 * each holding its icon, angle and direction label. onDraw then reads those regions back and needs
 * initClickRegions to have run first, because it uses mBaseMap and the centre. Gate i sits 45·i
 * degrees clockwise from the top.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.FengShuiImageClickRegion;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class FengShuiImageLocateView extends RegionView<FengShuiImageClickRegion> {


    private Bitmap mArrowBitmap;
    private Bitmap mBaseMap;

    private int mCenterX;
    private int mCenterY;

    /**
     * Radius of the circle the gate centres sit on, set to 65% of half the smaller view side.
     */
    private float mRadius;

    private int mExtendRadius;
    private int mGateRadius;

    /**
     * Direction labels indexed by gate, so the resource array needs at least GATE_COUNT entries.
     */
    private final String[] mDirections;

    private static final int GATE_COUNT = 8;
    private static final float AVERAGE_DEGREE = 45f;

    private static final float GATE_RADIUS_RATE = 0.65f;
    private static final float BASE_MAP_RADIUS_RATE = 0.35f;
    private static final int ARROW_LOCATE_RADIUS_EXTEND = 25;   // 将指针所处的位置外移
    private static final int ITEM_GATE_RADIUS = 40;

    public FengShuiImageLocateView(Context context) {
        this(context, null);
        // never executed; keeps a compile-time reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FengShuiImageLocateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FengShuiImageLocateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.astro_fengshui_home_gate_arrow);
        mExtendRadius = CommonUtils.dpToPx(getContext(), ARROW_LOCATE_RADIUS_EXTEND);
        mGateRadius = CommonUtils.dpToPx(getContext(), ITEM_GATE_RADIUS);
        mDirections = getResources().getStringArray(R.array.home_fengshui_directions);
    }

    @Override
    protected void initClickRegions(int width, int height) {
        mCenterX = width / 2;
        mCenterY = height / 2;

        // E.g. an 800×600 view gives centre (400,300), minSize 300, radius 195, and a base image
        // (int)(105) * 2 = 210 px wide.
        int minSize = Math.min(mCenterX, mCenterY);
        mRadius = minSize * GATE_RADIUS_RATE;

        // 对底图进行缩放
        mBaseMap = BitmapFactory.decodeResource(getResources(), R.drawable.astro_fengshui_locate_img_bg);
        int mapWidth = (int) (minSize * BASE_MAP_RADIUS_RATE) * 2;
        mBaseMap = Bitmap.createScaledBitmap(mBaseMap, mapWidth, mapWidth, true);

        IconMapper iconMapper = IconMapper.getInstance();

        // 逐个加入卦象或者所在方位
        for (int i = 0; i < GATE_COUNT; i++) {
            // Using sin for x and minus cos for y measures the angle clockwise from straight up,
            // e.g. i = 2 gives 90°, so startX = centerX + radius and startY = centerY, the right
            // side.
            float angle = AVERAGE_DEGREE * i;
            int id = iconMapper.getDrawableId(IconPrefix.FENGSHUI_GATE, "" + i);
            double radian = Math.PI * (angle / 180);
            float startY = (float) (mCenterY - mRadius * Math.cos(radian));
            float startX = (float) (mCenterX + mRadius * Math.sin(radian));

            // The icon is a square 2·mGateRadius wide whose top-left is offset by mGateRadius from
            // the gate centre.
            FengShuiImageClickRegion.FengShuiImageData data = new FengShuiImageClickRegion.FengShuiImageData(
                    id, angle, mGateRadius * 2,
                    startX - mGateRadius, startY - mGateRadius,
                    mDirections[i]
            );

            // The touch box grows by mExtendRadius along the axes on which the gate lies
            // off-centre: at 90° halfWidth = gate + extend and halfHeight = gate, and on diagonals
            // both grow by about 0.707·extend.
            float halfWidth = (float) (mGateRadius + mExtendRadius * Math.abs(Math.sin(radian)));
            float halfHeight = (float) (mGateRadius + mExtendRadius * Math.abs(Math.cos(radian)));

            FengShuiImageClickRegion region = new FengShuiImageClickRegion(
                    startX - halfWidth, startY - halfHeight, startX + halfWidth, startY + halfHeight, data
            );
            mClickRegions.add(region);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The base image is centred on the view centre computed in initClickRegions.
        canvas.drawBitmap(
                mBaseMap,
                mCenterX - mBaseMap.getWidth() / 2,
                mCenterY - mBaseMap.getHeight() / 2,
                null
        );

        for (int i = 0; i < mClickRegions.size(); i++) {
            FengShuiImageClickRegion region = mClickRegions.get(i);
            FengShuiImageClickRegion.FengShuiImageData data = region.getData();

            // The value read here is used as the rotation angle for this gate's arrow.
            float angle = data.getStartX();
            canvas.drawBitmap(
                    data.getImage(),
                    data.getEndX(),
                    data.getEndY(),
                    null
            );
            // The arrow is positioned straight above the centre, past the gate's outer edge by
            // mExtendRadius; rotating about the centre by the gate's angle moves it to that gate,
            // and restore keeps the rotation from affecting the next gate.
            canvas.save();
            canvas.rotate(angle, mCenterX, mCenterY);
            canvas.drawBitmap(
                    mArrowBitmap,
                    mCenterX - mArrowBitmap.getWidth() / 2,
                    mCenterY - mRadius - mGateRadius - mExtendRadius,
                    null
            );
            canvas.restore();
        }
    }
}
