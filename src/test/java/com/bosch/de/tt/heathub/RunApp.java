/*
 * Renders one app screen headlessly with native graphics, then dumps a PNG and the visible texts.
 * System properties choose the dump and the screen name; DemoSession opens the matching activity
 * signed in, and a fixed wait gives loading time to finish. The window's decor view is then drawn
 * into a bitmap at its laid-out size and walked recursively for text.
 */
package com.bosch.de.tt.heathub;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchController;
import com.bosch.de.tt.heathub.mvc.history.HistoryController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * The run command (see README): starts the app from its launcher, signs in to the demo dump
 * -Ddump (default the bundled one), opens the screen -Dscreen (home, history, settings,
 * brandswitch), then writes target/screen-NAME.png and the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Maps the screen property to an activity class; an unknown name gives null from get, and that
     * null is passed on to DemoSession.open.
     */
    private static final Map<String, Class<? extends Activity>> SCREENS = Map.of(
            "home", AlternativeHomeController.class, "history", HistoryController.class,
            "settings", SettingsController.class, "brandswitch", BrandSwitchController.class);

    @Test
    public void run() throws Exception {
        final String screen = System.getProperty("screen", "home");
        final Activity activity = DemoSession.open(System.getProperty("dump", DemoSession.DUMP),
                SCREENS.get(screen));
        // The wait is a fixed 3000 ms of wall-clock time that ignores the app's state, so anything
        // still loading after that is captured as it stands.
        final long end = System.currentTimeMillis() + 3000;
        DemoSession.waitFor(() -> System.currentTimeMillis() > end);

        final View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height; ARGB_8888 keeps the alpha
        // channel.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the run; PNG is lossless, so the
        // quality argument of 100 has no effect.
        final String file = "target/screen-" + screen + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screen + " (" + file + ")");
        printTexts(root);
    }

    /**
     * Depth-first in child order, so texts print in layout order; a view that is not shown returns
     * at once, which skips its whole subtree, and empty TextViews print nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
