/*
 * Draws a stored picture of a view, or a rounded or plain rectangle while no usable picture
 * exists. capture is the only writer of the picture, through the task listeners, and draw reads
 * it. Until a capture completes, only the fallback appears.
 */
package com.Fendavel.CustomClass.View.GuideLayout.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class BitmapShape implements GuideShape {

    private Bitmap bitmap;
    private View view;
    /**
     * Chosen by the same API-level rule as GuideOverlay's default shape.
     */
    private GuideShape fallbackShape;

    public BitmapShape(@NonNull View view) {
        this.view = view;
        initFallback();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initFallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fallbackShape = new RoundRectShape();
        } else {
            fallbackShape = new RectShape();
        }
    }

    /**
     * Draws the view and copies the bitmap here, on the main thread, before a later capture can
     * recycle the drawing cache; a task hands the copy on, storing the result through the
     * listeners. Each success replaces the stored bitmap, and an error clears it.
     */
    public void capture() {
        Bitmap drawn = CommonUtils.captureView(view);
        // keep a 16-bit copy
        final Bitmap captured = drawn != null ? drawn.copy(Bitmap.Config.ARGB_4444, false) : null;
        TaskBuilder.ofType(Bitmap.class)
                .setWork(new Work() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Object call() {
                        // Returns the copy made before the task started, so the work itself does
                        // not touch the view.
                        return captureBitmap();
                    }

                    public Bitmap captureBitmap() {
                        return captured;
                    }
                })
                .addSuccessListener(new ResultListener<Bitmap>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        // Replaces any earlier picture; the old one is not recycled here.
                        bitmap = result;
                    }
                })
                .addErrorListener(new ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ex.printStackTrace();
                        bitmap = null;
                    }
                })
                .execute();
    }

    @Override
    public void draw(Canvas canvas, int width, int height, Paint paint) {
        // A recycled bitmap cannot be drawn, so it counts the same as none.
        if (bitmap == null || bitmap.isRecycled()) {
            // without a usable bitmap, fall back to drawing the plain shape
            fallbackShape.draw(canvas, width, height, paint);
        } else {
            // The bitmap is drawn at its own size from the origin; width, height and paint are not
            // used on this path.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
