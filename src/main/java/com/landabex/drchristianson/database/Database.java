package com.landabex.drchristianson.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.landabex.drchristianson.Retrofit.IodineData;
import com.landabex.drchristianson.Retrofit.UserIodineData;

import java.util.List;

/**
 * This Class is used to create and upgrade table and data manipulation.
 */
public class Database {
    private static final String TAG = "DatabaseHelper";
    private static Context mContext;
    private static final String DATABASE_NAME = "drchristianson_iodine_db";
    private static final int DATABASE_VERSION = 2;

    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    public Database(Context context) {
        mContext = context;
    }

    /**
     * This is used to open database connection
     *
     * @return db open database
     * @throws SQLException
     */
    public Database open() throws SQLException {
        dbHelper = new DatabaseHelper(mContext);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * This is used to close database.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * This is common delete method which used to delete record from database.
     *
     * @param table     name of table
     * @param condition condition for record delete.
     * @return record deleted then return true else false.
     */
    public boolean deleteRecord(String table, String condition) {
        return db.delete(table, condition, null) > 0;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public String checkIodineExists() {
        return IodineDbManager.checkIodineExists(db);
    }

    public boolean insertIodine(IodineData iodineData) {
        IodineDbManager.insertIodine(db, iodineData);
        return true;
    }

    public List<IodineData> retrieveIodine() {
        return IodineDbManager.retrieveIodine(db);
    }

    public boolean insertUserIodine(UserIodineData userIodineData) {
        UserIodineDbManager.insertUserIodine(db, userIodineData);
        return true;
    }

    public List<UserIodineData> retrieveUserIodine(String where) {
        return UserIodineDbManager.retrieveUserIodine(db, where);
    }

    public List<UserIodineData> retrieveUserIodineDate(String where) {
        return UserIodineDbManager.retrieveUserIodineDate(db, where);
    }

    public void deleteUserIodine(int id) {
        UserIodineDbManager.deleteUserIodine(db, id);
    }

    public void updateUserIodine(int id, UserIodineData userIodineData) {
        UserIodineDbManager.updateUserIodine(db, id, userIodineData);
    }

    public void updateIodinDB() {
        IodineDbManager.updateIodinDB(db);
    }


    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            IodineDbManager.createTable(db);
            UserIodineDbManager.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the food table is rebuilt; the user's logged entries stay.
            IodineDbManager.dropTable(db);
            IodineDbManager.createTable(db);
        }
    }
}
