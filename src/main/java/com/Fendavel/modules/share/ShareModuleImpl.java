/*
 * Shares a screen capture through the social share menu. The module method only opens
 * ShareActivity; the static share, called from that screen, does the work. It shortens the text,
 * shows a blocking dialog, captures the given view or the whole window in a task, and writes the
 * capture to a private JPEG file. It then fires the share menu with the text and file path,
 * dismissing the dialog on success and on error alike.
 */
package com.Fendavel.modules.share;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.Fendavel.CustomClass.View.BlockingProgressDialog;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Keep
public class ShareModuleImpl implements ShareModule {

    private final static String TEMP_BITMAP = "astro_share_";

    public ShareModuleImpl() {
        // Never runs; only keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Skips a null stream and logs an IOException instead of throwing, so the failure paths can
     * call it freely.
     */
    private static void closeStream(FileOutputStream fos){
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static final int MAX_LEN = 115;

    /**
     * Takes the parent's decor view when hosted in an ActivityGroup, then crops the drawing cache
     * from the status bar down, clamped to the display. For example, a 1080x1920 cache and display
     * with a 63 px status bar give a 1080x1857 bitmap starting at y 63.
     */
    public static Bitmap getScreenShot(Activity activity) {
        View dView = activity.getWindow().getDecorView();
        if (activity.getParent() != null && activity.getParent() instanceof ActivityGroup) {
            dView = activity.getParent().getWindow().getDecorView();
        }
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        Bitmap mBitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight, Math.min(bmp.getWidth(), width), Math.min(bmp.getHeight(), height) - statusBarHeight);
        dView.destroyDrawingCache();
        bmp.recycle();
        return mBitmap;
    }

    /**
     * Writes a JPEG at quality 80 to a private app file named from the prefix and the current
     * millis, such as astro_share_1000.jpg, and returns it. On an OutOfMemoryError or any
     * exception, the stream is closed, the bitmap recycled and null returned.
     */
    private static File getSendBmpFile(Context context, Bitmap bitmap) {
        String path;
        FileOutputStream fos = null;
        try {
            String fileName = TEMP_BITMAP + System.currentTimeMillis() + ".jpg";
            fos = context.openFileOutput(fileName, Activity.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            path = context.getFileStreamPath(fileName).getPath();
            return new File(path);

        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
            closeStream(fos);
        } catch (Exception e2) {
            e2.printStackTrace();
            closeStream(fos);
        }
        bitmap.recycle();
        return null;
    }

    @NonNull
    private static String modifyContent(@NonNull String content) {
        if (content.length() > MAX_LEN) {
            String shortContent = content.substring(0, MAX_LEN);
            content = StringUtils2.truncateAtPunctuation(shortContent);
            if (content.length() <= 20) {
                content = shortContent;
            }
        }
        return content + ComponentConfig.getAppContext().getString(R.string.astro_share_from);
    }

    static void share(@NonNull final Activity activity, @Nullable final View contentView, @NonNull String content) {
        final String newContent = modifyContent(content);

        // Checks the original text, since newContent always carries the suffix.
        if (content.length() <= 0) {
            CommonUtils.showToastAt(activity, R.string.hint_share_unavailable, 0, 0);
        } else {
            final BlockingProgressDialog dialog = new BlockingProgressDialog(activity);
            dialog.show();
            new TaskBuilder<File>().setWork(new Work<File>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public File call() {
                    Bitmap shareBitmap;
                    // A given content view is captured alone; without one the whole window is
                    // taken.
                    if (contentView != null) {
                        shareBitmap = CommonUtils.captureView(contentView);
                    } else {
                        shareBitmap = getScreenShot(activity);
                    }

                    return shareBitmap == null ? null : getSendBmpFile(activity, shareBitmap);
                }
            }).addSuccessListener(new ResultListener<File>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onSuccess(File file) {
                    dialog.dismiss();
                    // A null file means the capture or the file write failed.
                    if (file == null) {
                        CommonUtils.showToastById(activity, R.string.astro_share_screen_shot_failed);
                        return;
                    }

                    String appName = activity.getString(R.string.astro_common_app_name);
                    ShareHelper.ShareBuilder shareBuilder = new ShareHelper.ShareBuilder(appName)
                            .setContent(newContent).setImagePath(file.getPath());
                    ShareHelper.triggerShareMenu(activity, shareBuilder.build());
                }
            }).addErrorListener(new ErrorListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onError(Throwable thr) {
                    dialog.dismiss();
                    CommonUtils.showToastById(activity, R.string.astro_share_screen_shot_failed);
                }
            }).execute();
        }
    }

    @Override
    public void share(@NonNull Context context, @NonNull ShareContent shareContent) {
        ShareActivity.start(context, shareContent);
    }
}
