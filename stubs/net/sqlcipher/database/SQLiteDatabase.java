// Stand-in for SQLCipher for Android: its native library is built for Android devices and can't
// load under Robolectric, so there is nothing to load.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    public static void loadLibs(Context context) {
    }
}
