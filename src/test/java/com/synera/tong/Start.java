/*
 * Launches the app as Android would and saves a picture of its first screen. start() asks the
 * package manager for this package's launch intent, loads the activity class that the intent's
 * component names, and drives it through Robolectric's setup lifecycle. shoot() then draws that
 * activity's window, and the most recent dialog if it is still showing, onto a white bitmap and
 * writes it as a PNG under target/screens. Other tests call shoot() too, so it prints where the
 * file went and returns the bitmap.
 */
package com.synera.tong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, as Android plays it: the application is created (Robolectric creates App from
 * the manifest), then the launcher activity that the manifest names is started. The screen it
 * shows, with any dialog over it, is saved as target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when no activity in the manifest is marked as
        // launcher, and the next line would then fail with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // asSubclass throws ClassCastException right here if the named class is not an Activity,
        // rather than later inside Robolectric.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the decor view is
        // attached and laid out with a real size before it is drawn.
        shoot(Robolectric.buildActivity(launcher, launch).setup().get(), "start.png");
    }

    /** Draws the activity's window, then the latest dialog's window centred over it, to a PNG. */
    static Bitmap shoot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a view that was never measured has
        // width or height 0, and createBitmap throws IllegalArgumentException for that.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Without the white fill, parts the window leaves transparent would stay transparent in
        // the PNG.
        b.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, hence the isShowing check before it is drawn
        // over the screen.
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog: a 1080x1920 screen under a 900x600 dialog shifts the canvas by
            // (90, 660); dividing by 2f keeps half pixels for odd differences.
            canvas.translate((b.getWidth() - top.getWidth()) / 2f, (b.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File out = new File("target/screens", name);
        // The folder is missing on the first run; mkdirs also returns false when the folder
        // already exists, so its result is not checked.
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            // PNG is lossless, so the quality 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screenshot " + out + " " + b.getWidth() + "x" + b.getHeight());
        return b;
    }
}
