package com.Fendavel.CustomClass.View.GuideLayout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Fendavel.CustomClass.View.GuideLayout.guide.GuideOverlay;
import com.Fendavel.CustomClass.View.GuideLayout.step.Step;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size overlay laid over a host view. It dims everything under it except its focus items:
 * a shape overlay cuts its shape out of the dim, a snapshot overlay is drawn on top of it. The
 * steps are shown one at a time in the order they were added; each step inflates its own page into
 * this layout and brings its own focus items.
 */
public class GuideLayout extends FrameLayout {

    private static final int DIM_COLOR = Color.argb(0xB3, 0, 0, 0);

    private final ViewGroup host;
    private final List<Step> steps = new ArrayList<>();
    private final List<GuideOverlay> focusItems = new ArrayList<>();
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] selfLocation = new int[2];
    private int currentStep = -1;
    private boolean showing = false;

    public GuideLayout(Context context, ViewGroup host) {
        super(context);
        this.host = host;
        focusPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Touches must not reach the screen under the guide; only the step pages' buttons react.
        setClickable(true);
    }

    public GuideLayout addStep(Step step) {
        steps.add(step);
        return this;
    }

    /**
     * Lays the guide over the host and shows the first step.
     */
    public void start() {
        if (showing) {
            return;
        }
        showing = true;
        currentStep = -1;
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showNextStep();
    }

    /**
     * Replaces the current page with the next step's; after the last step the guide is hidden.
     */
    public void showNextStep() {
        if (!showing) {
            return;
        }
        currentStep++;
        removeAllViews();
        focusItems.clear();
        if (currentStep >= steps.size()) {
            hide();
            return;
        }
        Step step = steps.get(currentStep);
        step.prepare();
        onStepShowBefore(currentStep + 1);
        step.show(this);
        invalidate();
    }

    /**
     * Takes the guide off the host, whichever step it is on.
     */
    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        removeAllViews();
        focusItems.clear();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onHidden();
    }

    public boolean isShowing() {
        return showing;
    }

    public void addFocusItem(GuideOverlay overlay) {
        focusItems.add(overlay);
        invalidate();
    }

    public void addFocusItems(List<GuideOverlay> overlays) {
        focusItems.addAll(overlays);
        invalidate();
    }

    /**
     * Called before step number step (1 for the first) is shown, after the last step's page and
     * focus items were cleared.
     */
    protected void onStepShowBefore(int step) {
    }

    /**
     * Called once the guide has been taken off the host.
     */
    protected void onHidden() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The dim and its cut-outs go on a layer of their own, so clearing a focus area shows the
        // screen under the guide instead of punching through the whole window.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(DIM_COLOR);
        // Overlays draw at screen coordinates; this layout may not start at the top of the screen.
        getLocationOnScreen(selfLocation);
        canvas.translate(-selfLocation[0], -selfLocation[1]);
        for (GuideOverlay overlay : focusItems) {
            overlay.draw(canvas, focusPaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
