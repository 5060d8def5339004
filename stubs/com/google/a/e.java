// Stand-in for Gson (com.google.gson.Gson), handing on to the real one; field names come from com.google.a.a.b.
package com.google.a;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class e {

    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                com.google.a.a.b name = field.getAnnotation(com.google.a.a.b.class);
                return name != null ? name.a() : field.getName();
            })
            .create();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
