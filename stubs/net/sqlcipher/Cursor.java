// Stand-in for SQLCipher for Android 3.x (net.zetetic:android-database-sqlcipher), whose native
// library cannot load here: its cursor type, an android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
