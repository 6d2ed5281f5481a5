package com.Fendavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app": mvn -q test -Dtest=Start
 * Starts the server stand-in, launches the manifest's LAUNCHER activity, prints the visible texts and
 * writes target/screens/start.png.
 * Not matched by surefire's default includes (*Test), so it only runs when asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The app's server stand-in, on the address the one setting (astro.server) names.
        server.AstroServer.ensureStarted();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new AssertionError("no LAUNCHER activity in manifest");
        String cls = launch.getComponent().getClassName();
        Class<? extends Activity> activityClass = Class.forName(cls).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(activityClass, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("=== " + cls + " (" + root.getWidth() + "x" + root.getHeight() + ") title=\"" + a.getTitle() + "\"");
        dump(root, 0);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screens.dir", "target/screens"), "start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, int depth) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            Rect r = new Rect();
            if (t != null && t.length() > 0 && v.getGlobalVisibleRect(r)) {
                String id = v.getId() > 0 ? safeName(v) : "";
                System.out.println(indent(depth) + v.getClass().getSimpleName() + id + ": " + t + "  @" + r.toShortString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static String safeName(View v) {
        try {
            return "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private static String indent(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append("  ");
        return sb.toString();
    }
}
