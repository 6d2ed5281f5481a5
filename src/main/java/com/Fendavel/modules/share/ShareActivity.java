/*
 * Screen that shows a share card with a QR code and a toolbar share button. start packs a
 * ShareContent into the intent under "shareEntity", and initData2 reads it back or finishes the
 * screen. setupContent then attaches the entity to the layout, so the entity must be read before
 * the layout is built. After the QR view is laid out, a task fetches the share text for the
 * entity's url and encodes it into a bitmap sized to the view. The share button passes the
 * inflated content view and a titled message to ShareModuleImpl.share.
 */
package com.Fendavel.modules.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.qrcode.QrCodeEncoder;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.network.ShareTextFetcher;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nd.sdp.imapp.fix.Hack;

public class ShareActivity extends BaseActivity{

    private ShareContent shareEntity;
    private ImageView qrCodeView;
    private View contentView;

    public ShareActivity() {
        // Never runs; only keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Uses the view's current width and height as the bitmap size, so it must run after layout.
     * Also draws the logo resource in and uses the colour from onLoadMore; H is ZXing's highest
     * error correction level.
     */
    private Bitmap createQrBitmap(String url, @Nullable ErrorCorrectionLevel errorCorrectionLevel) {
        Bitmap logo =  BitmapFactory.decodeResource(getResources(), R.drawable.as_logo);
        return QrCodeEncoder.encodeQrWithLogo(url,
                qrCodeView.getWidth(), qrCodeView.getHeight(),
                logo, onLoadMore(),
                errorCorrectionLevel);
    }

    /**
     * The key must match the one read back in initData2.
     */
    public static void start(Context context, ShareContent shareEntity) {
        Bundle args = new Bundle();
        args.putSerializable("shareEntity", shareEntity);
        ActivityStack.startActivityWithExtrasFromContext(context, ShareActivity.class, args);
    }

    private void showQrBitmap(Bitmap bitmap) {
        qrCodeView.setVisibility(View.VISIBLE);
        qrCodeView.setImageBitmap(bitmap);
    }

    /**
     * The work step fetches the share text for the url and encodes that text rather than the url.
     * Success shows the bitmap; an error from either the fetch or the encoding is logged and shown
     * as a toast.
     */
    private void generateQrCodeForEncodedUrl(final String url) {
        TaskBuilder.ofType(Bitmap.class)
                .setWork(new Work<Bitmap>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Bitmap call() {
                        String encodedContent = ShareTextFetcher.fetchShareContent(url);
                        return createQrBitmap(encodedContent, ErrorCorrectionLevel.H);
                    }
                }).addSuccessListener(new ResultListener<Bitmap>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        showQrBitmap(result);
                    }
                }).addErrorListener(new ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        CommonUtils.showToastById(ShareActivity.this, R.string.astro_share_qrcode_generate_failed);
                    }
                }).execute();
    }

    private void generateQrCodeForUrl(final String url) {
        TaskBuilder.ofType(Bitmap.class)
                .setWork(new Work<Bitmap>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Bitmap call() {
                        return createQrBitmap(url, ErrorCorrectionLevel.H);
                    }
                }).addSuccessListener(new ResultListener<Bitmap>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        showQrBitmap(result);
                    }
                }).addErrorListener(new ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        CommonUtils.showToastById(ShareActivity.this, R.string.astro_share_qrcode_generate_failed);
                    }
                }).execute();
    }

    /**
     * Supplies the colour handed to the QR encoder, read from the astro_fengshui_qr_code resource.
     */
    protected int onLoadMore() {
        return getResources().getColor(R.color.astro_fengshui_qr_code);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        contentView = LayoutInflater.from(this).inflate(R.layout.astro_activity_common_share, container);
        shareEntity.attachContentView((ConstraintLayout) container.findViewById(R.id.cl_detail_container));
        qrCodeView = (ImageView) container.findViewById(R.id.iv_code);
    }

    @Override
    protected void setupToolbarRight(ViewGroup container) {
        View share = ViewFactory.createShareView(this, container);
        share.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Passes the inflated content view so only the card is captured rather than the
                // whole window, and fills the entity title into the share text.
                ShareModuleImpl.share(ShareActivity.this, contentView, getString(R.string.astro_share_content, shareEntity.getShareTitle()));
            }
        });
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        // shareEntity is assigned inside the condition, so it is set only when the extra exists;
        // with no intent or no extra the screen finishes.
        if (intent == null || (shareEntity = (ShareContent) intent.getSerializableExtra("shareEntity")) == null) {
            finish();
        }
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Waits for a layout pass so qrCodeView has its real size. The listener removes itself at
        // once, because layout passes repeat and the code should be generated only once.
        qrCodeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onGlobalLayout() {
                qrCodeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                String url = shareEntity.getUrl();
                // One task writes the view: the code of the short link, or of the url itself
                // when no short link is had.
                generateQrCodeForEncodedUrl(url);
            }
        });
    }


    @Override
    protected int getContentPaddingTop() {
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Override
    protected int getTitleRes() {
        return R.string.share;
    }
}
