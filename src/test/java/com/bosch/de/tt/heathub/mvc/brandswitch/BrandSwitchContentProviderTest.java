/*
 * Checks the brand-switch content provider through the app's ContentResolver: one row is inserted,
 * read back by column index, typed and deleted, and a URI with the same authority but an unmatched
 * path is refused.
 */
package com.bosch.de.tt.heathub.mvc.brandswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandSwitchContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void insertQueryDelete() {
        final ContentValues values = new ContentValues();
        values.put(BrandSwitchConstants.Columns.LOGIN_DATA, "login");
        values.put(BrandSwitchConstants.Columns.SERVICE_MESSAGES, "messages");
        // Only two columns are filled; the query below reads them back by their INDEX constants.
        resolver.insert(BrandSwitchConstants.CONTENT_URI, values);

        try (Cursor cursor = resolver.query(BrandSwitchConstants.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("login", cursor.getString(BrandSwitchConstants.INDEX_LOGIN_DATA));
            assertEquals("messages", cursor.getString(BrandSwitchConstants.INDEX_SERVICE_MESSAGES));
        }
        // getType for the content URI gives the provider's CONTENT_TYPE.
        assertEquals(BrandSwitchConstants.CONTENT_TYPE, resolver.getType(BrandSwitchConstants.CONTENT_URI));

        // A delete with no selection removes the one row and returns 1; the query after it gives
        // an empty cursor rather than null.
        assertEquals(1, resolver.delete(BrandSwitchConstants.CONTENT_URI, null, null));
        try (Cursor cursor = resolver.query(BrandSwitchConstants.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void unknownUriIsRefused() {
        // Same authority with an unmatched path: insert and query both throw
        // IllegalArgumentException.
        final Uri other = Uri.parse("content://" + BrandSwitchConstants.AUTHORITY + "/other");

        assertThrows(IllegalArgumentException.class, () -> resolver.insert(other, new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(other, null, null, null, null));
    }
}
