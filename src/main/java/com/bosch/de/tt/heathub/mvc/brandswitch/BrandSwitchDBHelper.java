/*
 * Creates and upgrades the SQLite database behind the backups provider, using the name, version,
 * table and column names from BrandSwitchConstants. The table has an integer primary key _id and
 * four TEXT columns whose order matches the INDEX constants.
 */
package com.bosch.de.tt.heathub.mvc.brandswitch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bosch.de.tt.heathub.mvc.brandswitch.BrandSwitchConstants.Columns;

public class BrandSwitchDBHelper extends SQLiteOpenHelper {

  /**
   * Tag name of the class.
   */
  public static final String className = BrandSwitchDBHelper.class.getSimpleName();

  public BrandSwitchDBHelper(Context context) {
    super(context, BrandSwitchConstants.DB_NAME, null, BrandSwitchConstants.DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    //SQL Query To Create Backups table
    String sqlQueryCreateBackups = String
        .format("CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s TEXT," + "%s TEXT,%s TEXT,%s TEXT)",
            BrandSwitchConstants.TABLE, Columns.ID, Columns.LOGIN_DATA, Columns.LAST_LOGIN_DATA,
            Columns.CIRCUIT_NAMES, Columns.SERVICE_MESSAGES);

    //Executing the query
    db.execSQL(sqlQueryCreateBackups);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Drop the table and recreate it
    db.execSQL("DROP TABLE IF EXISTS " + BrandSwitchConstants.TABLE);
    // Any version change drops the table and rebuilds it empty, so raising DB_VERSION discards
    // every stored backup.
    onCreate(db);
  }
}
