/*
 * Builds the manifest's launcher activity under Robolectric with native graphics, once the
 * AstroServer is running, and reports what it shows. start() finds the launch intent and hands it
 * to show(), which builds the activity, pumps the main looper, prints texts through dump() and
 * saves a PNG through write(). If a dialog is up, that dialog's window gets the same dump and
 * screenshot. Only then, and only with start.agree set, is its agree view clicked and the activity
 * it starts shown under the name home.
 */
package com.Fendavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * "Start the app": mvn -q test -Dtest=Start [-Dstart.agree=true]
 * Starts the server stand-in, launches the manifest's LAUNCHER activity, prints the visible texts
 * (of the activity and of a dialog it shows) and writes target/screens/start.png (start-dialog.png
 * for the dialog). With -Dstart.agree=true it taps the policy dialog's agree, follows to the screen
 * that opens and writes target/screens/home.png.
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
        // The package manager answers with the activity the manifest marks as LAUNCHER; null means
        // there is none, and the run stops there.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new AssertionError("no LAUNCHER activity in manifest");
        Activity a = show(launch, "start");
        // getLatestDialog returns the last dialog created in this test even if it was dismissed,
        // so isShowing is checked before anything is read from it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View root = dialog.getWindow().getDecorView();
            System.out.println("=== dialog " + dialog.getClass().getName());
            dump(root, 0);
            write(root, "start-dialog.png");
            if (Boolean.getBoolean("start.agree")) {
                // The id is looked up by its resource name at run time instead of through the
                // generated R class.
                int agree = ctx.getResources().getIdentifier("tv_policy_agree", "id", ctx.getPackageName());
                root.findViewById(agree).performClick();
                // Idling runs the work the click posted, so any activity it starts is recorded
                // before getNextStartedActivity asks for it.
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(a).getNextStartedActivity();
                if (next != null) show(next, "home");
            }
        }
    }

    /**
     * The activity class is loaded from the intent's component name, so any activity the manifest
     * declares can be shown. setup() takes it through create, start and resume.
     */
    private static Activity show(Intent intent, String name) throws Exception {
        String cls = intent.getComponent().getClassName();
        Class<? extends Activity> activityClass = Class.forName(cls).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Twenty rounds of idle plus a 100 ms sleep give about two seconds for background work to
        // post its results to the main thread before the screen is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = a.getWindow().getDecorView();
        System.out.println("=== " + cls + " (" + root.getWidth() + "x" + root.getHeight() + ") title=\"" + a.getTitle() + "\"");
        dump(root, 0);
        write(root, name + ".png");
        return a;
    }

    private static void write(View root, String name) throws Exception {
        // createBitmap refuses a width or height of 0, which a view that was never laid out
        // reports, so each side is at least 1 pixel.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The screens.dir system property overrides the target/screens directory.
        File out = new File(System.getProperty("screens.dir", "target/screens"), name);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, int depth) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            Rect r = new Rect();
            // Only non-empty texts that have an area on screen are printed; r receives that area
            // in window coordinates.
            if (t != null && t.length() > 0 && v.getGlobalVisibleRect(r)) {
                // Views without an id (NO_ID is -1) get no name suffix.
                String id = v.getId() > 0 ? safeName(v) : "";
                System.out.println(indent(depth) + v.getClass().getSimpleName() + id + ": " + t + "  @" + r.toShortString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    /**
     * getResourceEntryName throws for ids that were made at run time and are not in the resources;
     * such views print with no name.
     */
    private static String safeName(View v) {
        try {
            return "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Two spaces per level: depth 3 gives six spaces.
     */
    private static String indent(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append("  ");
        return sb.toString();
    }
}
