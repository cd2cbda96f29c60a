/*
 * Collects the names shared by the backup content provider, its SQLite helper and code that reads
 * the backups: the authority, table, content URI, MIME type, database name and version, and the
 * column names. The INDEX constants are column positions that follow the column order of the
 * create statement in BrandSwitchDBHelper.
 */
package com.bosch.de.tt.heathub.mvc.brandswitch;

import android.content.ContentResolver;
import android.net.Uri;

public class BrandSwitchConstants {

  /**
   * The authority is the symbolic name for the provider class
   */
  public static final String AUTHORITY = "com.bosch.tt.junkers.provider";

  //Table Name
  /**
   * The URI table name to insert into
   */
  public static final String TABLE = "backups";
  //URI for the table
  /**
   * The URI for table backups
   */
  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
  //Constant to identify the requested operation
  /**
   * The code representing the URI of backups
   */
  public static final int CODE_BACKUP = 1;
  /**
   * Content type for the table
   */
  public static final String CONTENT_TYPE =
      ContentResolver.CURSOR_DIR_BASE_TYPE + "/junkers.backupDb" + "/" + TABLE;
  /**
   * Database name
   */
  public static final String DB_NAME = "com.bosch.tt.junkers.db.backups";
  /**
   * Database version
   */
  public static final int DB_VERSION = 1;
  /**
   * Positions follow the table's column order (_id 0, loginData 1, lastLoginData 2, circuitNames
   * 3, serviceMessages 4), so they change together with the create statement and hold only for a
   * cursor over all columns in that order.
   */
  public static final int INDEX_CIRCUIT_NAMES = 3;
  public static final int INDEX_LAST_LOGIN_DATA = 2;
  public static final int INDEX_LOGIN_DATA = 1;
  public static final int INDEX_SERVICE_MESSAGES = 4;

  //Columns
  public class Columns {

    /**
     * Used by BrandSwitchDBHelper to build the table; ID is the integer primary key, the rest are
     * TEXT columns.
     */
    public static final String CIRCUIT_NAMES = "circuitNames";
    public static final String ID = "_id";
    public static final String LAST_LOGIN_DATA = "lastLoginData";
    public static final String LOGIN_DATA = "loginData";
    public static final String SERVICE_MESSAGES = "serviceMessages";
  }
}
