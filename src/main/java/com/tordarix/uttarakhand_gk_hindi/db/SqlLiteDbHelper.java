/*
 * Wraps a database file copied from the app's assets, and openDataBase must run first. It copies
 * the asset into the app's database path when no file is there yet, then keeps the readable handle
 * that every query method uses. Reads return the first row of the login and secret tables as
 * string lists, and the chapter content as a byte stream over its stored blob. onCreate and
 * onUpgrade do nothing, so the schema comes only from the shipped file.
 */
package com.tordarix.uttarakhand_gk_hindi.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the database that ships in the assets: the login row, the key row and the chapter content.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "uttarakhand_gk.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;
    /**
     * Null until openDataBase runs; every query method dereferences it.
     */
    private SQLiteDatabase db;

    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /*******This method copies the shipped database on first use, then opens it******/
    public void openDataBase() {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        // The copy happens only when no file exists; an existing file is opened as is.
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DATABASE_NAME);
                 OutputStream out = new FileOutputStream(dbFile)) {
                byte[] buffer = new byte[8192];
                int length;
                // Stops when read returns -1 at end of stream; with an 8192-byte buffer, any other
                // read returns at least one byte.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // A failed copy is rethrown unchecked, so openDataBase does not return normally
                // after an I/O error.
                throw new RuntimeException("Could not copy the database", e);
            }
        }
        db = getReadableDatabase();
    }

    /*******This method gives [email, password]******/
    public ArrayList<String> Get_LOGDetail(Activity activity) {
        return firstRow("SELECT email, password FROM login");
    }

    /*******This method gives [key, iv]******/
    public ArrayList<String> Get_IvrKey(Activity activity) {
        return firstRow("SELECT aes_key, aes_iv FROM secret");
    }

    /*******This method gives the stored chapter content******/
    public InputStream Get_ChapterDeatil(Activity activity) {
        try (Cursor cursor = db.rawQuery("SELECT content FROM chapter", null)) {
            // With an empty chapter table, moveToFirst returns false and getBlob then throws.
            // Otherwise only the first row's content is returned.
            cursor.moveToFirst();
            return new ByteArrayInputStream(cursor.getBlob(0));
        }
    }

    private ArrayList<String> firstRow(String sql) {
        ArrayList<String> row = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // An empty table gives an empty list, so callers must check its size before reading
            // index 0 or 1. The values come in the order of the SELECT columns.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
            }
        }
        return row;
    }
}
