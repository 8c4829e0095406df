/*
 * Static helpers that create, drop, fill and read the iodine food table through a SQLiteDatabase
 * handle supplied by the caller, so the class keeps no state of its own. Database opens the
 * connection and passes it to each method, and on a version change it drops and recreates this
 * table only. Every value column is text, so iodine amounts come back as strings.
 * checkIodineExists lets a caller test whether the table already holds rows.
 */
package com.landabex.drchristianson.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.landabex.drchristianson.Retrofit.IodineData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class manages all query for Iodine database.
 */
public class IodineDbManager {

    private static final String TAG = "IodineDbManager";

    public static final String TABLE_IODINE = "iodine";

    /**
     * All four value columns are NVARCHAR, so numbers such as the iodine amount are stored and
     * read back as text; id is assigned by SQLite and never set here.
     */
    private static final String CREATE_TABLE_IODINE = "create table "
            + TABLE_IODINE + " ( id integer primary key autoincrement NOT NULL  UNIQUE,food_category NVARCHAR,food_name NVARCHAR,serving NVARCHAR,iodine NVARCHAR);";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_IODINE);
    }

    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS lets this run even when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IODINE);
    }

    public static long insertIodine(SQLiteDatabase db, IodineData data) throws SQLException {
        Log.d(TAG, "inserting iodine");
        ContentValues initialValues = new ContentValues();
        initialValues.put("food_category", data.getCategory());
        initialValues.put("food_name", data.getName());
        initialValues.put("serving", data.getServing());
        initialValues.put("iodine", data.getIodine());
        // Yields the new row id, or -1 when SQLiteDatabase.insert fails; null getter values are
        // stored as NULL columns.
        return db.insert(TABLE_IODINE, null, initialValues);
    }

    public static List<IodineData> retrieveIodine(SQLiteDatabase db) throws SQLException {

        List<IodineData> list = new ArrayList<>();

        // "where 1" is always true, so every row is returned; since food_name is text, sorting is
        // by string comparison.
        String selectQuery = "SELECT * FROM "+ TABLE_IODINE +" where 1 order by food_name asc";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.getCount() > 0) {
            // The id column is not copied into IodineData, so rows read here cannot be traced back
            // to a row id.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                IodineData iodineData = new IodineData();

                iodineData.setCategory(cursor.getString(cursor
                        .getColumnIndex("food_category")));
                iodineData.setName(cursor.getString(cursor
                        .getColumnIndex("food_name")));
                iodineData.setServing(cursor.getString(cursor
                        .getColumnIndex("serving")));
                iodineData.setIodine(cursor.getString(cursor
                        .getColumnIndex("iodine")));

                list.add(iodineData);
                cursor.moveToNext();
            }
        }
        // With no rows the loop is skipped and an empty list is returned.
        cursor.close();
        return list;
    }

    public static String checkIodineExists(SQLiteDatabase db) throws SQLException {
        Log.d(TAG, "checking user");

        String selectQuery = "SELECT id FROM "+ TABLE_IODINE +" where 1 ";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Only the row count matters here, so the cursor is closed before the answer is built.
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        if (exists) {
            // The result is the string "Y" or "N", not a boolean.
            return "Y";
        }
        return "N";
    }

  public static long updateIodinDB(SQLiteDatabase db) throws SQLException {
        Log.d(TAG, "update iodine db");
        ContentValues updatedValues = new ContentValues();
      updatedValues.put("iodine", "0");
      // Sets iodine to the text "0" on every row whose food_name is exactly 'Blueberry'; the count
      // of changed rows is returned.
      return db.update(TABLE_IODINE, updatedValues, "food_name='Blueberry'", null);
    }


}
