/*
 * Shows or hides a screen's banner ad based on a fetched ad configuration. checkAdDisplay first
 * skips any screen whose ad was closed within a day, then runs a task that loads AdConfig. The
 * success listener looks up the item through AdSenseHelper and hides the image when the item is
 * missing, stopped or outside its dates. Otherwise it sizes, loads and wires the image through
 * attachData, and arms the close view to record the close time and hide both views. Task errors
 * hide the image.
 */
package com.Fendavel.modules.AdSense;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.Fendavel.Entity.ads.AdConfig;
import com.Fendavel.UI.R;
import com.Fendavel.UI.WebViewActivity;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.Work;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util2.PreferenceStore;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@Keep
public class AdSenseModuleImpl implements AdSenseModule {

    public AdSenseModuleImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Sets the view height so the image keeps its configured aspect ratio at the view's current
     * width. For example, an image 400 wide and 200 high shown at a width of 720 gives a height of
     * 360, so the view must already have a laid-out width.
     */
    private void attachData(@NonNull final AdConfig.AdItem item, @NonNull final ImageView imageView) {
        int height = Integer.valueOf(item.getImgHeight());
        int width = Integer.valueOf(item.getImgWidth());
        float k = 1.0f * height / width;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = (int) (k * imageView.getWidth());
        ImageLoader.getInstance().displayImage(item.getImgUrl(), imageView,
                new DisplayImageOptions.Builder().build());

        imageView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Rule 2 opens the link in the in-app web view. Rule 1 hands it to an external app
                // via ACTION_VIEW and shows a toast if no app can handle it. Any other rule makes
                // the click do nothing.
                String displayRule = item.getDisplayRule();
                Context context = imageView.getContext();

                if ("2".equals(displayRule)) {
                    WebViewActivity.startKeepCache(context, item.getUrl(), "", false);
                } else if ("1".equals(displayRule)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(item.getUrl()));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                        CommonUtils.showToastById(context, R.string.astro_error_no_browser_app);
                    }
                }
            }
        });
    }

    /**
     * True only when now falls strictly after begin and strictly before end, compared to the
     * minute; a missing date counts as invalid.
     */
    private static boolean checkDateValid(DateInfo begin, DateInfo end) {
        if (begin == null || end == null) {
            return false;
        }

        DateInfo today = DateInfo.getToday();
        return today.compareWidthMinute(begin) > 0 && today.compareWidthMinute(end) < 0;
    }

    /**
     * Hides the view and removes its click handler, so a hidden ad or close button can no longer
     * be triggered.
     */
    private void disableView(View view) {
        view.setVisibility(View.GONE);
        view.setOnClickListener(null);
    }


    @Override
    public void checkAdDisplay(@NonNull final Class<?> classId,
                               @NonNull final ImageView imageView,
                               @Nullable final View closeView) {
        // After a recent close the views are left exactly as they are, and the config is not
        // fetched.
        if (AdSenseHelper.isShownRecently(classId)) {
            return;
        }

        TaskBuilder.ofType(AdConfig.class).setWork(new Work() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public AdConfig fetchConfig() {
                return AdConfig.getData();
            }

            @Override
            public Object call() {
                return fetchConfig();
            }
        }).addSuccessListener(new ResultListener<AdConfig>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onSuccess(AdConfig result) {
                final AdConfig.AdItem adItem = AdSenseHelper.findAdItem(result, classId);
                // A stop flag of "1" switches the ad off even within its date range.
                if (adItem == null ||
                        adItem.getStopFlag().equals("1") ||
                        !checkDateValid(adItem.getBeginDate(), adItem.getEndDate())) {
                    disableView(imageView);
                    return;
                }

                imageView.setVisibility(View.VISIBLE);
                // Zero width and height mean the view has not been laid out yet, so attachData
                // waits for the first layout pass. The listener removes itself first so that it
                // runs only once.
                if (imageView.getWidth() == 0 && imageView.getHeight() == 0) {
                    imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onGlobalLayout() {
                            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            attachData(adItem, imageView);
                        }
                    });
                } else {
                    attachData(adItem, imageView);
                }

                // Pressing close stores the current time under the screen's simple name;
                // isShownRecently reads that value to suppress the ad for the next day.
                if (closeView != null) {
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setOnClickListener(new View.OnClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            PreferenceStore.getInstance().putLong(classId.getSimpleName(), System.currentTimeMillis());
                            disableView(imageView);
                            disableView(closeView);
                        }
                    });
                }
            }
        }).addErrorListener(new ErrorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch hides the image but leaves the close view untouched.
                e.printStackTrace();
                disableView(imageView);
            }
        }).execute();
    }
}
