// Stand-in for SQLCipher for Android 3.x (net.zetetic:android-database-sqlcipher), whose native
// library cannot load here: the exception its database throws when a statement fails.
package net.sqlcipher;

public class SQLException extends RuntimeException {

    public SQLException(String error) {
        super(error);
    }
}
