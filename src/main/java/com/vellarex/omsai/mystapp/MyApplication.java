/*
 * Stores itself in the private static `instance` when constructed. In onCreate it stores the
 * application context in the public static `context`, then calls f.a().a(true), d.c(this) and sets
 * s.b to false.
 */
package com.vellarex.omsai.mystapp;

import android.content.Context;
import android.support.b.b;

import com.a.a.s;
import com.google.firebase.database.f;

import io.branch.referral.d;

public class MyApplication extends b {

    public static Context context;

    private static MyApplication instance;

    public MyApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // `context` stays null until this line runs, so any code that reads it earlier gets null.
        context = getApplicationContext();

        f.a().a(true);
        d.c(this);

        s.b = false;

    }
}
