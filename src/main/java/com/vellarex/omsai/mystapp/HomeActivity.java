/*
 * Runs the main screen: a toolbar, a DrawerLayout and one content container whose fragment is
 * swapped through static helpers. onCreate must run first, because it fills the static fields
 * instance, toggle, fragmentManager and interstitialAd that showFragmentWithAd, showFragment and
 * loadAd read. The shared counter backPressCount rises on each showFragmentWithAd call and each
 * back press, and on even values, when interstitialAd.a() is true, the action waits for a listener
 * callback instead of running at once. A second back press within two seconds on the base screen
 * is passed to the superclass.
 */
package com.vellarex.omsai.mystapp;

import a.a.a.b;
import a.a.a.d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.b.o;
import android.support.v4.b.t;
import android.support.v4.b.z;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.c;
import android.support.v7.app.g;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.d.a.e;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;
import com.vellarex.omsai.mystapp.utils.AppConstants;

import io.branch.referral.an;

import org.json.JSONObject;

public class HomeActivity extends g
        implements b, d, NavigationView.a_2 {

    Context context;

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    RelativeLayout contentLayout;

    public static c toggle;
    public static g instance;

  /**
   * Shared by showFragmentWithAd and onBackPressed and reset in onCreate; only whether it is even
   * decides anything.
   */
  public static  int backPressCount=0;
   public static  int spareCounter=0;
    public static int lastPosition;
    private com.google.firebase.a.a_2 analytics ;
    static com.google.android.gms.ads.g interstitialAd;
    AppPrefs helper;
    static t fragmentManager;
    /**
     * Set by the first back press that reaches the last branch of onBackPressed and cleared 2000
     * ms later; while set, the next such press goes to the superclass.
     */
    boolean exitPending = false;




    /**
     * Example: right after onCreate the count goes from 0 to 1, which is odd, so the fragment
     * shows at once; the next call makes it 2, and if interstitialAd.a() is true the swap is
     * deferred to the listener's c() callback, which also calls loadAd.
     */
    public static void showFragmentWithAd(final o fragment, final String tag, final Boolean addToBackStack){
        backPressCount=backPressCount+1;
        if(interstitialAd.a() && backPressCount%2==0) {
            Log.i("showads","backpressed"+backPressCount);
            interstitialAd.c();
            interstitialAd.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void c() {
                    super.c();
                    showFragment(fragment, tag, addToBackStack);
                    loadAd();
                }
            });
        }else {
            showFragment(fragment, tag, addToBackStack);
        }
    }

    private static void showFragment(o fragment, String tag, Boolean addToBackStack){

        // A new request is issued unless both b() and a() return true on interstitialAd.
        if(!interstitialAd.b() || !interstitialAd.a()) {
            loadAd();
        }
        z transaction = fragmentManager.a();
        transaction.b(R.id.flContent, fragment);

        // addToBackStack is unboxed here, so a null Boolean throws NullPointerException; true
        // calls transaction.a(null) and sets the arrow icon, false goes through toggle.a()
        // instead.
        if (addToBackStack){
            Log.i("showads","change fragment"+backPressCount);
            transaction.a(null);
            instance.g().a(R.drawable.ic_arrow_back);
        } else {
            instance.g().a(true);
            toggle.a();
        }
        transaction.c();
    }
    /**
     * Builds a request with a default builder and hands it to interstitialAd; called at startup,
     * after a deferred swap and from showFragment.
     */
    public static void loadAd(){
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        interstitialAd.a(adRequest);
    }

    /**
     * Besides finding views, this publishes the activity as instance and stores fragmentManager,
     * which the static helpers depend on.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        contentLayout = (RelativeLayout)findViewById(R.id.flContent);
        instance = this;

        helper = new AppPrefs(this);

        fragmentManager = e();

    }

    /**
     * Makes two calls on the same item and linkProperties: the first passes a callback that logs
     * the returned url only when error is null, the second passes the styling object with
     * callbacks that do nothing.
     */
    private  void createBranchShare(){

        io.branch.a.a_2 buo = new io.branch.a.a_2()
                .a("item/12345")
                .b( getResources().getString(R.string.app_name))
                .c("This app is awsm")
                .a(io.branch.a.a_2.a_3.PUBLIC)
                .a("property1", "blue")
                .a("property2", "red");


        io.branch.referral.a.a_2 linkProperties = new io.branch.referral.a.a_2()
                .b("facebook")
                .a("sharing")
                .a("$desktop_url", "http://example.com/home")
                .a("$ios_url", "http://example.com/ios");

        buo.a(this, linkProperties,
                new io.branch.referral.d.b(){
                    @Override
                    public void a(String url, io.branch.referral.g error) {
                        if (error == null) {
                            Log.i("MyApp", "got my Branch link to share: " + url);
                        }
                    }
                });

        io.branch.referral.a.b styling =  new io.branch.referral.a.b(this, "Check this out!", "Maharashtra information app provides information about ST bus maharashtra and much more. Try now.Click on link to download this app: " )
                .a(getResources().getDrawable(android.R.drawable.ic_menu_send), "Copy", "Added to clipboard")
                .a(getResources().getDrawable(android.R.drawable.ic_menu_search), "Show more")
                .a(an.a_2.FACEBOOK)
                .a(an.a_2.WHATS_APP)
                .a(true);

        buo.a(this,linkProperties,styling,
                new io.branch.referral.d.c() {
                    @Override
                    public void a(String sharedLink, String channelName, io.branch.referral.g error) {

                    }
                    @Override
                    public void a(String sharedChannel) {

                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void a() {}});

    }

    @Override
    public void a(int i) {
        // Callback from one of the listener interfaces registered on the builder in onCreate; it
        // thanks the user whatever the value.
        Toast.makeText(getApplicationContext(),"Thanks for your review",Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean a(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.nav_share:
                // Any exception while building or starting the chooser is dropped, so the drawer
                // call below still runs.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                    String shareMessage= "\nMaharashtra information app provides information about ST bus maharashtra and much more. Try now.\nClick on link to download this app:\n"+getString(R.string.app_name)+"\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() +"\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Choose one"));
                } catch(Exception e) {
                }
                break;
            case R.id.refer:
                createBranchShare();
                break;

        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).f(Gravity.START);
        return true;
    }

    @Override
    public void a_(int i) {
// Only values above 3 show the two toasts: 4 or 5 do, 3 does not.
if(i>3){
    Toast.makeText(getApplicationContext(),"Please wait...",Toast.LENGTH_LONG).show();
    Toast.makeText(getApplicationContext(),"Show your love for app on PlayStore with your Positive Review",Toast.LENGTH_LONG).show();

}
    }

    public void handleNavigationBack() {
        // When d() is 0 the drawer is called with e(Gravity.LEFT); otherwise the superclass back
        // handler runs directly, bypassing this class's onBackPressed and its counter.
        if (fragmentManager.d() == 0) {
            drawerLayout.e(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        backPressCount=backPressCount+1;
        if (drawerLayout.g(Gravity.LEFT)) {
            drawerLayout.b(Gravity.LEFT, true);
        }else if (fragmentManager.d() > 0) {
            // Example: with the counter at 2 and interstitialAd.a() true, fragmentManager.b()
            // waits for the listener's c() callback; at 3 the superclass handles the press at
            // once.
            if(interstitialAd.a() && backPressCount%2==0) {
                Log.i("showads","backpressed"+backPressCount);
                interstitialAd.c();
                interstitialAd.a(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void c() {
                        super.c();
                        fragmentManager.b();
                    }
                });
            }

            else {
                super.onBackPressed();
            }

        } else if (exitPending) {
            // Two WebView database files are removed just before the press is passed on to the
            // superclass.
            getApplicationContext().deleteDatabase("webview.db");
            getApplicationContext().deleteDatabase("webviewCache.db");
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The counter is static and outlives earlier instances of this activity in the same
        // process, so it starts again from 0 here.
        backPressCount=0;

        context = this;
        AppConstants.apiKey = getResources().getString(R.string.kash);
        analytics = com.google.firebase.a.a_2.a(this);
        // Must run before the toggle and the fragment call below, since it sets instance and
        // fragmentManager.
        initViews();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new c(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);

        a(toolbar);
        instance.g().a(true);
        toggle.a();
        g().b(true);
        g().a("MH-Indicator");

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(0);

        // Created before the first showFragmentWithAd call, which reads it.
        interstitialAd = new com.google.android.gms.ads.g(this);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");

        loadAd();
        new e(this);
        e.e();

        // rating dialog; the casts pick the listener overloads
        new a.a.a.a_2(this, "feedback@app.example")
                .a(true)
                .b(4)
                .a((b) this)
                .a((d) this)
                .a(3);

        // Shown with addToBackStack false, so this grid stays the base screen whose back presses
        // reach the exit branches.
        showFragmentWithAd(new MainGridFragment(), "df",false);

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Keeps the newest intent so later getIntent() calls, such as the one in onStart, read its
        // data.
        this.setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Logger.debug("homeactivity", "menu_title_options button click");
                handleNavigationBack();
                break;
        }

        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
// Branch imp
@Override
public void onStart() {
    super.onStart();

    // Calls d() on the shared instance, then registers a callback with the current intent's data
    // that logs any error message; onStop calls e() on the same instance.
    io.branch.referral.d.a(getApplicationContext()).d();
    io.branch.referral.d.a().a(new io.branch.referral.d.f(){

        @Override
        public void a(JSONObject referringParams, io.branch.referral.g error) {
            if (error != null) {
                Log.i("MyApp", error.a());
            }
        }
    }, this.getIntent().getData(), this);
}

    @Override
    public void onStop() {
        super.onStop();

        io.branch.referral.d.a(getApplicationContext()).e();
    }
}
