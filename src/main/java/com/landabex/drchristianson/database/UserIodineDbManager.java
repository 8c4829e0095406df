/*
 * Static helpers for the table of foods the user has logged, which repeats the food columns and
 * adds a date, a serving quantity and two totals. Rows are added one at a time, read in full or
 * summed per date, and then edited or removed by their id. Callers pass a raw SQL fragment to both
 * read methods, which place it right after an always-true "where 1". Database delegates to these
 * methods, and its upgrade path leaves this table in place.
 */
package com.landabex.drchristianson.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.landabex.drchristianson.Retrofit.UserIodineData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class manages all query for User Iodine database.
 */
public class UserIodineDbManager {

    private static final String TAG = "UserIodineDbManager";

    public static final String TABLE_USER_IODINE = "user_iodine";

    /**
     * Every value column, totals included, is NVARCHAR, so sums and quantities are kept as text.
     */
    private static final String CREATE_TABLE_USER_IODINE = "create table "
            + TABLE_USER_IODINE + " ( id integer primary key autoincrement NOT NULL  UNIQUE,food_category NVARCHAR,food_name NVARCHAR,serving NVARCHAR,iodine NVARCHAR,food_date NVARCHAR,serving_qty NVARCHAR,total_serving NVARCHAR, total_iodine NVARCHAR);";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_USER_IODINE);
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_IODINE);
    }

    public static long insertUserIodine(SQLiteDatabase db, UserIodineData data) throws SQLException {
        Log.d(TAG, "inserting user iodine");
        ContentValues initialValues = new ContentValues();
        initialValues.put("food_category", data.getCategory());
        initialValues.put("food_name", data.getName());
        initialValues.put("serving", data.getServing());
        initialValues.put("iodine", data.getIodine());
        initialValues.put("food_date", data.getFood_date());
        initialValues.put("serving_qty", data.getServing_qty());
        initialValues.put("total_serving", data.getTotal_serving());
        initialValues.put("total_iodine", data.getTotal_iodine());
        // Returns the new row id, or -1 on failure; the caller's id field is not written, since
        // SQLite assigns it.
        return db.insert(TABLE_USER_IODINE, null, initialValues);
    }

    public static List<UserIodineData> retrieveUserIodine(SQLiteDatabase db, String where) throws SQLException {

        List<UserIodineData> list = new ArrayList<>();

        // The fragment is appended after "where 1 ", so it has to begin with "and ..." or "order
        // by ...". For example, "and food_date='d'" yields "... where 1 and food_date='d'", and an
        // empty string returns every row.
        String selectQuery = "SELECT * FROM "+ TABLE_USER_IODINE +" where 1 " + where;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UserIodineData userIodineData = new UserIodineData();

                // The id is read back so callers can later pass it to deleteUserIodine or
                // updateUserIodine.
                userIodineData.setId(cursor.getInt(cursor.getColumnIndex("id")));
                userIodineData.setCategory(cursor.getString(cursor
                        .getColumnIndex("food_category")));
                userIodineData.setName(cursor.getString(cursor
                        .getColumnIndex("food_name")));
                userIodineData.setServing(cursor.getString(cursor
                        .getColumnIndex("serving")));
                userIodineData.setIodine(cursor.getString(cursor
                        .getColumnIndex("iodine")));
                userIodineData.setFood_date(cursor.getString(cursor
                        .getColumnIndex("food_date")));
                userIodineData.setServing_qty(cursor.getString(cursor
                        .getColumnIndex("serving_qty")));
                userIodineData.setTotal_serving(cursor.getString(cursor
                        .getColumnIndex("total_serving")));
                userIodineData.setTotal_iodine(cursor.getString(cursor
                        .getColumnIndex("total_iodine")));

                list.add(userIodineData);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }

    public static List<UserIodineData> retrieveUserIodineDate(SQLiteDatabase db, String where) throws SQLException {

        List<UserIodineData> list = new ArrayList<>();

        // Here the fragment comes before "group by", so it may filter but must not add its own
        // grouping or ordering. sum() turns the text totals into numbers, so "2.5" and "3" on one
        // date give 5.5, read back as a string. Dates are ordered descending as text.
        String selectQuery = "SELECT food_date,sum(total_iodine) as total_iodine FROM "+ TABLE_USER_IODINE +" where 1 " + where + " group by food_date order by food_date desc";
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UserIodineData userIodineData = new UserIodineData();
                userIodineData.setFood_date(cursor.getString(cursor
                        .getColumnIndex("food_date")));
                userIodineData.setTotal_iodine(cursor.getString(cursor
                        .getColumnIndex("total_iodine")));

                list.add(userIodineData);
                cursor.moveToNext();
            }
        }
        // Each UserIodineData in this list carries only food_date and total_iodine.
        cursor.close();
        return list;
    }

    public static void deleteUserIodine(SQLiteDatabase db, int id) throws SQLException {
        // A missing id deletes nothing and raises no error.
        db.delete(TABLE_USER_IODINE, "id=" + id, null);
    }

    public static void updateUserIodine(SQLiteDatabase db, int id, UserIodineData userIodineData) throws SQLException {
        Log.d(TAG, "updating user iodine");
        ContentValues updatedValues = new ContentValues();
        // Only the three quantity columns are rewritten; the food, date and per-serving values
        // stay as they were.
        updatedValues.put("serving_qty", userIodineData.getServing_qty());
        updatedValues.put("total_serving", userIodineData.getTotal_serving());
        updatedValues.put("total_iodine", userIodineData.getTotal_iodine());
        // Matches by id alone, so at most one row changes.
        db.update(TABLE_USER_IODINE, updatedValues, "id=" + id, null);
    }

}
