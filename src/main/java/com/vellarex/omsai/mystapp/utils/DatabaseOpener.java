/*
 * open copies the asset only on the first call and then opens the copy read-write every time.
 * Writes therefore go to the copy, and the asset stays as shipped.
 */
package com.vellarex.omsai.mystapp.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database shipped in assets under the given file name. It is copied into the app's
 * database folder on first use and opened from there.
 */
public class DatabaseOpener {

    private final Context context;
    private final String name;

    public DatabaseOpener(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase open() {
        File file = context.getDatabasePath(name);
        // Because the copy is made only when the file is absent, a changed asset never replaces an
        // existing copy.
        if (!file.exists()) {
            copyFromAssets(file);
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void copyFromAssets(File file) {
        // The database folder may not exist yet on a fresh install, and FileOutputStream fails
        // without it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The checked IOException is wrapped in an unchecked one, so open has no throws clause
            // and callers see a RuntimeException.
            throw new RuntimeException("cannot copy database " + name, e);
        }
    }
}
