// Stand-in for Firebase's DatabaseReference (com.google.firebase.database.d): a path in the JSON tree of firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class d {

    /** Listeners added and not removed since; a removed listener hears nothing more. */
    private static final Set<m> listening = Collections.synchronizedSet(new HashSet<m>());

    private final String[] path;

    d(String[] path) {
        this.path = path;
    }

    /** The child at the path ("a" or "a/b"). */
    public d a(String child) {
        // The names are not checked here; the real child() throws DatabaseException for a path
        // holding '.', '#', '$', '[' or ']'.
        String[] names = child.split("/");
        String[] childPath = Arrays.copyOf(path, path.length + names.length);
        System.arraycopy(names, 0, childPath, path.length, names.length);
        return new d(childPath);
    }

    /** Reads the tree and hands the value at this path to the listener, on the main thread. */
    public void a(final m listener) {
        listening.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listening.contains(listener)) {
                    return;
                }
                JsonElement value;
                try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("firebase.database.file")))) {
                    value = JsonParser.parseReader(in);
                } catch (IOException ex) {
                    Log.w("firebase", "cannot read the tree", ex);
                    listener.a(new b());
                    return;
                }
                for (String name : path) {
                    value = value.isJsonObject() && value.getAsJsonObject().has(name)
                            ? value.getAsJsonObject().get(name) : JsonNull.INSTANCE;
                }
                listener.a(new a_2(path.length == 0 ? null : path[path.length - 1], value));
            }
        });
    }

    /** Removes the listener (removeEventListener): it is not called again. */
    public void c(m listener) {
        listening.remove(listener);
    }
}
