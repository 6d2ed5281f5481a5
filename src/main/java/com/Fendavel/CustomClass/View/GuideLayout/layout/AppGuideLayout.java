package com.Fendavel.CustomClass.View.GuideLayout.layout;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The guide laid over an activity's content, telling a listener before each step is shown and
 * when the guide is over (finished or skipped).
 */
public class AppGuideLayout extends GuideLayout {

    public interface GuideStepListener {
        /**
         * @param step number of the step about to be shown, 1 for the first
         */
        void onGuideStepShown(int step);

        void onGuideFinished();
    }

    private GuideStepListener listener;

    public AppGuideLayout(Activity activity) {
        super(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public void setStepShowBeforeListener(GuideStepListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStepShowBefore(int step) {
        if (listener != null) {
            listener.onGuideStepShown(step);
        }
    }

    @Override
    protected void onHidden() {
        if (listener != null) {
            listener.onGuideFinished();
        }
    }
}
