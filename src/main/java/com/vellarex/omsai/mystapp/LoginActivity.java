/*
 * Login screen that sends the user on to HomeActivity once FirebaseAuth reports a user through
 * auth.b(). In onCreate it logs three NetworkUtils root checks to FirebaseCrash. It then runs
 * hasRootAccess on a background thread and writes the result into the static
 * AppConstants.deviceSupported, which MainGridFragment reads to decide whether "My City" opens.
 * authListener is passed to auth.a in onStart and to auth.b in onStop. The listener, the button
 * and signInAnonymously together decide when to call auth.c() and when to start HomeActivity.
 */
package com.vellarex.omsai.mystapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.g;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.d.e;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.h;
import com.google.firebase.crash.FirebaseCrash;
import com.vellarex.omsai.mystapp.utils.AppConstants;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;

public class LoginActivity extends g {

    private int requestCode = 100;

    Button signInButton;

    private FirebaseAuth.a_2 authListener;
    FirebaseAuth auth;

    String logTag = "firebase";


    /**
     * Returns true as soon as the process launches; its exit status and output are never read. Any
     * exception, such as an IOException when the binary cannot be started, gives false.
     */
    private static boolean execCommand(String command) {
        try {
            Runtime.getRuntime().exec(command);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks three things in order: the "test-keys" build tag, the Superuser.apk file, and then
     * three execCommand attempts chained with ||, which stop at the first one that returns true.
     * Its result is only logged.
     */
    public static boolean isDeviceRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return execCommand("/system/xbin/which su") || execCommand("/system/bin/which su") || execCommand("which su");
    }


    /**
     * Calls auth.c() and attaches a completion callback that only logs and, when task.a() is
     * false, shows a toast. Opening the home screen is left to authListener.
     */
    private void signInAnonymously() {
        Log.d(logTag, "sign in executed");
        auth.c()
                .a(this, new com.google.android.gms.d.a_2<Object>() {
                    @Override
                    public void a(e<Object> task) {
                        Log.d(logTag, "signInAnonymously:onComplete:" + task.a());

                        if (!task.a()) {
                            Log.w(logTag, "signInAnonymously", task.c());
                            Toast.makeText(LoginActivity.this, "Please update Google play services of your device",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // auth must be set here because onStart uses it and onStart always follows onCreate.
        auth = FirebaseAuth.a();
        // If any of the three checks throws, the checks after it are skipped and a single
        // "checkroot error" report is sent in their place.
        try {
            FirebaseCrash.a("checkroot method1:" + NetworkUtils.checkRootMethod1());
            FirebaseCrash.a("checkroot method2:" + NetworkUtils.checkRootMethod2());
            FirebaseCrash.a("checkroot method3:" + NetworkUtils.checkRootMethod3());

        } catch (Exception e) {
            FirebaseCrash.a(new Exception("checkroot error"));
        }
        signInButton = (Button) findViewById(R.id.sign_in_button);

        // hasRootAccess starts su processes and waits on them, so the check runs off the main
        // thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Until this runnable finishes, anything reading AppConstants.deviceSupported sees
                // the value it held before.
                if (hasRootAccess()) {
                    FirebaseCrash.a("Activity created");
                    FirebaseCrash.a("is rooted:" + isDeviceRooted());
                    FirebaseCrash.a(new Exception("Root error"));
                    // Both branches assign the static, so once the check ends it holds this
                    // launch's result rather than a stale value.
                    AppConstants.deviceSupported = false;
                } else {
                    AppConstants.deviceSupported = true;
                }
            }
        });

        // If b() returns a user, the listener calls a() on that user, starts HomeActivity with
        // CLEAR_TOP and finishes this activity. If there is no user, it calls signInAnonymously
        // only when NetworkUtils reports a connection, and shows a toast otherwise.
        authListener = new FirebaseAuth.a_2() {
            @Override
            public void a(FirebaseAuth firebaseAuth) {
                h user = firebaseAuth.b();
                if (user != null) {
                    Log.d(logTag, "uid not null");
                    firebaseAuth.b().a();

                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    // finish() removes the login screen, so pressing back from the home screen
                    // does not return here.
                    finish();
                    Log.d(logTag, "onAuthStateChanged:signed_in:" + user.e());
                } else {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        signInAnonymously();
                        Log.d(logTag, "signin else");
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection available, try again", Toast.LENGTH_LONG).show();
                    }
                    Log.d(logTag, "onAuthStateChanged:signed_out");
                }
            }
        };

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "click on sign in");
                // Sign-in is requested on every click, even when a user already exists.
                signInAnonymously();

                FirebaseCrash.a(new Exception("signin click"));

                // Without a signed-in user, authListener opens the home screen once sign-in succeeds.
                if (auth.b() != null) {
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        auth.a(authListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // authListener is assigned in onCreate, so by the time onStop runs this check is always
        // true.
        if (authListener != null) {
            auth.b(authListener);
        }
    }

    /**
     * Does anything only when canExecSu succeeds. From there, both branches after the file check
     * set true, and the catch sets true as well. The result therefore always equals canExecSu(),
     * and the two su sessions run only for their side effects.
     */
    private Boolean hasRootAccess() {
        Boolean isRootAvailable = false;

        if (canExecSu()) {
            try {
                Process suProcess = Runtime.getRuntime().exec("su");

                // Autoflush is on, so each println reaches su's input as it is written. os2 below
                // has no autoflush and relies on close() to flush.
                PrintWriter os = new PrintWriter(suProcess.getOutputStream(), true);
                os.println("mount -o remount,rw /");
                os.println("cd /");
                os.println("echo \"ABC\" > abc.txt");
                os.println("exit");

                os.close();
                // waitFor blocks until su exits, which is why onCreate calls this method through
                // AsyncTask.
                suProcess.waitFor();
                if (abcFileExists()) {
                    isRootAvailable = true;
                } else {
                    isRootAvailable = true;
                }

                // A second su session deletes /abc.txt and remounts / read-only, undoing the first
                // session.
                Process suProcess2 = Runtime.getRuntime().exec("su");
                PrintWriter os2 = new PrintWriter(suProcess2.getOutputStream());
                os2.println("cd /");
                os2.println("rm abc.txt");
                os2.println("mount -o ro,remount /");
                os2.println("exit");

                os2.close();
                suProcess2.waitFor();
                suProcess2.destroy();

            } catch (Exception e) {
                isRootAvailable = true;
            }
        }
        return isRootAvailable;
    }

    /**
     * Checks /abc.txt directly. Only if that throws SecurityException does it run "ls /" and scan
     * each output line for "abc.txt". An IOException from exec is passed up to hasRootAccess,
     * whose catch sets the result to true.
     */
    private static boolean abcFileExists() throws IOException {
        try {
            return new File("/abc.txt").exists();
        } catch (SecurityException e) {
            boolean found = false;
            Process suProcess = Runtime.getRuntime().exec("ls /");
            Scanner sc = new Scanner(suProcess.getInputStream());
            while (sc.hasNextLine()) {
                if (sc.nextLine().contains("abc.txt")) {
                    found = true;
                    break;
                }
            }
            sc.close();
            return found;
        }
    }

    /**
     * Returns true when an "su" process can be started, and destroys that process straight away.
     * Where no su binary exists, exec throws and the result is false.
     */
    private static boolean canExecSu() {
        try {
            Runtime.getRuntime().exec("su").destroy();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
