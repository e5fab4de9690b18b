/*
 * Keeps saved sign-ins in one SQLite table, users, with five text columns and no key. Each method
 * opens the database, runs one statement and closes it again. updateUser and deleteUser match the
 * username and school code pair through WHERE_ACCOUNT, so a caller can try updateUser first and
 * call addUser only when it returns 0.
 */
package com.lornemex.studentsms.model.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts signed in on this device, one row per username and school code. Logout deletes the
 * whole database by its name.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "studentsms";
    /**
     * Raising this number makes onUpgrade drop the table, so every saved account is lost on that
     * upgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_USERS = "users";
    private static final String COLUMN_USERNAME = "username";
    private static final String COLUMN_PASSWORD = "password";
    private static final String COLUMN_SCHOOL_CODE = "school_code";
    private static final String COLUMN_STUDENT_NAME = "student_name";
    private static final String COLUMN_USER_IMAGE = "user_image";

    /**
     * Both ? placeholders are bound in the order username, then school code, matching the arrays
     * that updateUser and deleteUser pass.
     */
    private static final String WHERE_ACCOUNT = COLUMN_USERNAME + " = ? AND " + COLUMN_SCHOOL_CODE + " = ?";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or UNIQUE constraint, so addUser called twice for one account
        // stores two rows, and deleteUser then removes both.
        db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                + COLUMN_USERNAME + " TEXT, "
                + COLUMN_PASSWORD + " TEXT, "
                + COLUMN_SCHOOL_CODE + " TEXT, "
                + COLUMN_STUDENT_NAME + " TEXT, "
                + COLUMN_USER_IMAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(db);
    }

    public void addUser(User user) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_USERS, null, toValues(user));
        db.close();
    }

    /**
     * Returns the number of rows changed: 0 when the account is not saved yet.
     */
    public int updateUser(User user) {
        SQLiteDatabase db = getWritableDatabase();
        // Every column is rewritten, username and school code included, with the same values that
        // matched the row.
        int rows = db.update(TABLE_USERS, toValues(user), WHERE_ACCOUNT,
                new String[]{user.getUsername(), user.getSchoolCode()});
        db.close();
        return rows;
    }

    public void deleteUser(User user) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_USERS, WHERE_ACCOUNT, new String[]{user.getUsername(), user.getSchoolCode()});
        db.close();
    }

    /**
     * The saved accounts in the order they were first added, in a list the caller may change.
     */
    public List<User> getAllUsers() {
        List<User> users = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Updating a row keeps its implicit rowid, so an account changed by updateUser keeps its
        // place in this ordering.
        Cursor cursor = db.query(TABLE_USERS, new String[]{COLUMN_USERNAME, COLUMN_PASSWORD, COLUMN_SCHOOL_CODE,
                COLUMN_STUDENT_NAME, COLUMN_USER_IMAGE}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            // Columns are read by position, 0 to 4, in the order listed in the query, not by name.
            users.add(new User(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        db.close();
        return users;
    }

    private ContentValues toValues(User user) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_USERNAME, user.getUsername());
        values.put(COLUMN_PASSWORD, user.getPassword());
        values.put(COLUMN_SCHOOL_CODE, user.getSchoolCode());
        values.put(COLUMN_STUDENT_NAME, user.getStudentName());
        values.put(COLUMN_USER_IMAGE, user.getUserImage());
        return values;
    }
}
