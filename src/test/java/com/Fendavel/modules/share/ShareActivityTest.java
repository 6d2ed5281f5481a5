package com.Fendavel.modules.share;

import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fengshui.FengShuiDivineShare;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The share card: a screen shares its result through the ShareModule, which opens ShareActivity;
 * the card shows the share's title and, once laid out, a QR code of the share's url.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /** The app starts by setting up its component (version, host context), here afresh for each test's application. */
    @Before
    public void setUp() {
        resetApp();
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new QRCodeReader().decode(binary, hints).getText();
    }

    @Test
    public void shareCardShowsTheQrCodeOfTheShareUrl() throws Exception {
        // As the divine-sign result screen's share button does it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleProvider.getModule(ShareModule.class).share(host, new FengShuiDivineShare(false, "1990-05-17"));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        String url = ((ShareContent) started.getSerializableExtra("shareEntity")).getUrl();
        // a locked share carries its rule and the birthday
        assertTrue(url, url.contains("|30002|1990-05-17"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        TextView title = (TextView) share.findViewById(R.id.tv_title);
        assertEquals(share.getString(R.string.astro_share_title, share.getString(R.string.astro_divine_sign)),
                title.getText().toString());

        // the codes are made in the background once the code view has its size
        final ImageView code = (ImageView) share.findViewById(R.id.iv_code);
        waitUntil(() -> code.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, code.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(code.getWidth(), bitmap.getWidth());
        // the code holds the share url itself, or the server's short link that leads to it
        String coded = decodeQr(bitmap);
        if (!coded.equals(url)) {
            java.net.HttpURLConnection link = (java.net.HttpURLConnection) new java.net.URL(coded).openConnection();
            link.setInstanceFollowRedirects(false);
            assertEquals(url, link.getHeaderField("Location"));
        }
    }
}
