/*
 * Builds a square hit region centred on a given point, sized by the icon bitmap chosen for a
 * divination result. The payload keeps that bitmap, a scaled text bitmap and a lock flag.
 * DivineData loads the bitmaps in its constructor, and the region constructor then reads the
 * bitmap width to set its bounds, so the data must be built first.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion;

import android.content.Context;
import android.graphics.Bitmap;

import com.Fendavel.CustomClass.View.RegionView.BitmapUtils;
import com.Fendavel.Entity.fortune.DivineResult;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.fortune.icon.IconPrefix;
import com.nd.sdp.imapp.fix.Hack;

public class DivineClickRegion extends ClickRegion<DivineClickRegion.DivineData> {

    public DivineClickRegion(DivineData data) {
        super(data);
        // This is half the bitmap width, truncated: a width of 81 gives 40, so the square is 80
        // pixels wide around (x, y).
        int extra = data.getBitmap().getWidth() / 2;
        float x = data.getX();
        float y = data.getY();
        updateBounds(x - extra, y - extra, x + extra, y + extra);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class DivineData {
        private Bitmap textBitmap;
        private Bitmap bitmap;
        private float x;
        private float y;
        private DivineResult.DivineDetail entity;
        private boolean locked = false;

        public DivineData(DivineResult.DivineDetail entity, float scale, boolean good, boolean preLocked, float x, float y) {
            this.entity = entity;
            this.x = x;
            this.y = y;
            Context context = ComponentConfig.getAppContext();
            // A good result with preLocked shows the good icon. A good result without preLocked
            // shows the lock icon and sets locked. A bad result shows the bad icon and is never
            // locked.
            if (good) {
                if (preLocked) {
                    bitmap = BitmapUtils.getScaledBitmap(context, R.drawable.astro_fengshui_divine_good, scale);
                } else {
                    bitmap = BitmapUtils.getScaledBitmap(context, R.drawable.astro_fengshui_divine_lock, scale);
                    locked = true;
                }
            } else {
                bitmap = BitmapUtils.getScaledBitmap(context, R.drawable.astro_fengshui_divine_bad, scale);
            }
            // The text image is looked up by the entity's name under the divine-word prefix and is
            // scaled by the same factor as the icon.
            textBitmap = BitmapUtils.getScaledBitmap(context, IconMapper.getInstance().getIconId(entity.getName(), IconPrefix.FENGSHUI_DIVINE_WORD), scale);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public DivineResult.DivineDetail getEntity() {
            return entity;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Bitmap getTextBitmap() {
            return textBitmap;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public boolean isLocked() {
            return locked;
        }
    }

}
