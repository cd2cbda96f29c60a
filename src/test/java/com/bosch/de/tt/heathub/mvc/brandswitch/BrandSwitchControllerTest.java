/*
 * Drives the brand-switch screen's two buttons. "Not now" starts the home controller and finishes
 * the screen. Download copies values stored in the app's shared preferences into the brand-switch
 * content provider and starts another app's package, or, when no activity can take that launch,
 * opens a view intent for that app's store page.
 */
package com.bosch.de.tt.heathub.mvc.brandswitch;

import static com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.CONTENT_URI;
import com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.Columns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.util.CommonSharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandSwitchControllerTest {

    /**
     * A fresh activity, set up to resumed, for each test, because JUnit builds a new test instance
     * for each test method.
     */
    private final BrandSwitchController controller =
            Robolectric.buildActivity(BrandSwitchController.class).setup().get();

    @Test
    public void notNowOpensInitialPoint() {
        controller.findViewById(R.id.brand_switch_not_now_button).performClick();

        assertEquals(AlternativeHomeController.class.getName(),
                shadowOf(controller).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.isFinishing());
    }

    @Test
    public void downloadBacksUpAndOpensSisterApp() {
        // commit writes synchronously, so the values are stored before the button is clicked.
        controller.getSharedPreferences(CommonSharedPreferencesUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(Columns.LOGIN_DATA, "login").putString(Columns.CIRCUIT_NAMES, "hc1=Hall").commit();

        controller.findViewById(R.id.brand_switch_download_button).performClick();
        // The second click still leaves one row in the provider, so a repeated backup does not add
        // a second row.
        controller.findViewById(R.id.brand_switch_download_button).performClick();

        try (Cursor cursor = controller.getContentResolver().query(CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("login", cursor.getString(BrandSwitchConstants.INDEX_LOGIN_DATA));
            assertEquals("hc1=Hall", cursor.getString(BrandSwitchConstants.INDEX_CIRCUIT_NAMES));
        }
        // getNextStartedActivity returns the earliest activity started and not yet read, here the
        // launch from the first click.
        assertEquals("com.bosch.tt.ProControl",
                shadowOf(controller).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void missingSisterAppOpensStorePage() {
        // With activity checking on, starting an intent that nothing resolves throws; only the web
        // view intent is registered, against a fake browser, so the started activity must carry
        // the store URI.
        shadowOf(controller.getApplication()).checkActivities(true);
        final Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.bosch.tt.ProControl"));
        final ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(controller.getPackageManager()).addResolveInfoForIntent(web, browser);

        controller.findViewById(R.id.brand_switch_download_button).performClick();

        assertEquals(web.getData(), shadowOf(controller).getNextStartedActivity().getData());
    }
}
