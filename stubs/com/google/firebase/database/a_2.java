// Stand-in for Firebase's DataSnapshot (com.google.firebase.database.a_2): a key and the JSON value under it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class a_2 {

    private final String key;
    private final JsonElement value;

    a_2(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String b() {
        return key;
    }

    /** The children in key order; a value that is not an object has none. */
    public Iterable<a_2> c() {
        List<a_2> children = new ArrayList<>();
        if (value.isJsonObject()) {
            // Plain string order, so "10" comes before "9"; the real DataSnapshot puts keys that
            // parse as integers first, in numeric order.
            for (Map.Entry<String, JsonElement> child : new TreeMap<>(value.getAsJsonObject().asMap()).entrySet()) {
                children.add(new a_2(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /** The value mapped onto the class's fields. */
    public <T> T a(Class<T> type) {
        return new Gson().fromJson(value, type);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
