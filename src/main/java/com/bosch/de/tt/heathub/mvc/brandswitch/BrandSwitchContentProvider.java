/*
 * Exposes the single backups table through a content provider. The static matcher knows only the
 * authority plus the backups path, mapped to CODE_BACKUP; getType, insert and query throw
 * IllegalArgumentException for any other URI. onCreate opens a writable database through
 * BrandSwitchDBHelper and keeps it in the field that every other method uses, so they depend on
 * onCreate having returned true. Inserts replace a row whose key already exists, and update
 * changes nothing and reports zero rows.
 */
package com.bosch.de.tt.heathub.mvc.brandswitch;

import static com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.AUTHORITY;
import static com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.CODE_BACKUP;
import static com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.CONTENT_TYPE;
import static com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.TABLE;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class BrandSwitchContentProvider extends ContentProvider {

  /**
   * UriMatcher for the table backups
   */
  public static final UriMatcher uriMatcher;
  /**
   * SQLiteDatabase
   */
  public SQLiteDatabase database;

  static {
    // URIs that were not added return NO_MATCH, which falls into the default branches below.
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    uriMatcher.addURI(AUTHORITY, TABLE, CODE_BACKUP);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Selection and arguments go straight to SQLite; the result is the number of rows removed.
    return database.delete(TABLE, selection, selectionArgs);
  }

  /**
   * Needs to be implemented in order to tell the system what kind of data is returned
   */
  @Override
  public String getType(Uri uri) {

    switch (uriMatcher.match(uri)) {
      case CODE_BACKUP:
        return CONTENT_TYPE;
      default:
        throw new IllegalArgumentException("Get Type Invalid URI: " + uri);
    }
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {

    long id;

    switch (uriMatcher.match(uri)) {
      case CODE_BACKUP:
        // With CONFLICT_REPLACE a row whose _id already exists is replaced instead of failing; the
        // call returns -1 on error.
        id = database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // A positive row ID is appended to the given URI, e.g. ID 5 gives the content URI followed
        // by /5; any other result raises SQLException.
        if (id > 0) {
          uri = ContentUris.withAppendedId(uri, id);
        } else {
          throw new SQLException("Error inserting into table: " + TABLE);
        }
        break;
      default:
        throw new IllegalArgumentException("Insert Invalid URI: " + uri);
    }
    return uri;
  }

  /**
   * Perform the operations to set up the DB with all the tables
   */
  @Override
  public boolean onCreate() {
    BrandSwitchDBHelper dbHelper = new BrandSwitchDBHelper(getContext());
    database = dbHelper.getWritableDatabase();

    // Returning false tells the system the provider could not start.
    if (database == null) {
      return false;
    }
    // A read-only database cannot take inserts or deletes, so it is closed, the field is cleared
    // and startup reports failure.
    if (database.isReadOnly()) {
      database.close();
      database = null;
      return false;
    }
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {

    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    queryBuilder.setTables(TABLE);

    Cursor cursor;
    switch (uriMatcher.match(uri)) {
      case CODE_BACKUP:
        // Group-by and having are null; projection, selection and sort order are passed through
        // unchanged.
        cursor = queryBuilder
            .query(database, projection, selection, selectionArgs, null, null, sortOrder);
        break;
      default:
        throw new IllegalArgumentException("Query Invalid URI: " + uri);
    }
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // No updates
    return 0;
  }
}
