/*
 * Shows a non-cancelable loading dialog that spins an image and steps a tips text through a string
 * array. createView builds both animators into one set, show starts the set and dismiss ends it,
 * so createView must have run before either is called.
 */
package com.Fendavel.CustomClass.Dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class YearFortuneLoadingDialog extends BaseDialog {

    private final String[] loadingTexts;
    private int textCount;
    private AnimatorSet animatorSet;

    private TextView tipsView;

    public YearFortuneLoadingDialog(Context context) {
        super(context);
        loadingTexts = context.getResources().getStringArray(R.array.year_fortune_loading_strs);
        // The count splits the 0–100 progress range into equal bands, one per string.
        textCount = loadingTexts.length;
        setCancelable(false);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected View createView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.astro_dialog_year_fortune_loading, null);
        ImageView imgView = (ImageView) v.findViewById(R.id.iv_animation);
        // Two full turns per cycle, restarted endlessly, so the set never finishes on its own.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imgView, "rotation", 0f, 720f);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限循环

        tipsView = (TextView) v.findViewById(R.id.tv_tips);
        ValueAnimator animator2 = ValueAnimator.ofInt(0, 100);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // Band width is 100 / textCount in integer math; with 4 strings it is 25, so value
                // 60 gives index 2 and value 100 gives 4, which the next line clamps to the last
                // string.
                int index = value.intValue() / (100 / textCount);
                String str = index >= textCount ? loadingTexts[textCount - 1] : loadingTexts[index];
                tipsView.setText(str);
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator2, animator);
        // The duration applies to both children: the text steps once over 3 seconds, and each
        // rotation cycle also takes 3 seconds.
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new LinearInterpolator());
        return v;
    }

    @Override
    public void show() {
        super.show();
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Ending the set stops the endless rotation, which would otherwise keep running after the
        // dialog closes.
        animatorSet.end();
    }
}
