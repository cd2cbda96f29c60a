/*
 * Copies four string entries from heathub_preferences into a ContentValues row, keyed by the
 * backup table's column names. It then deletes every row at BrandSwitchConstants.CONTENT_URI and
 * inserts that row, so the provider ends up with a single backup.
 */
package com.bosch.de.tt.heathub.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants;
import com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.Columns;

/**
 * Hands the app's shared preferences over to the sister app.
 */
public final class CommonSharedPreferencesUtils {

    /** The app's shared preferences; their keys are the backup table's column names. */
    public static final String PREFERENCES_NAME = "heathub_preferences";

    /**
     * Static helpers only; the class is never instantiated.
     */
    private CommonSharedPreferencesUtils() {
    }

    /**
     * Replaces the backup with one row holding the login data, last login data, circuit names and
     * service messages of the shared preferences.
     *
     * @param context the context
     */
    public static void backupFromSharedPreferences(Context context) {
        final SharedPreferences preferences =
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        final ContentValues values = new ContentValues();
        for (String key : new String[] {Columns.LOGIN_DATA, Columns.LAST_LOGIN_DATA,
                Columns.CIRCUIT_NAMES, Columns.SERVICE_MESSAGES}) {
            // A missing key stores null in its column; a non-string value under one of these keys
            // makes getString throw ClassCastException.
            values.put(key, preferences.getString(key, null));
        }
        final ContentResolver resolver = context.getContentResolver();
        // The delete comes before the insert, so earlier backups never pile up beside the new row.
        resolver.delete(BrandSwitchConstants.CONTENT_URI, null, null);
        resolver.insert(BrandSwitchConstants.CONTENT_URI, values);
    }
}
