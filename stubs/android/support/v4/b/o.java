// Stand-in for the support library's Fragment (android.support.v4.b.o), built on android.app.Fragment.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

public class o extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate's hook. */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onCreateOptionsMenu's hook. */
    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult's hook. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public Bundle g() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    /**
     * h() returns the framework Activity here, whereas the support library's Fragment returns a
     * FragmentActivity from getActivity().
     */
    public Activity h() {
        return getActivity();
    }

    public Resources i() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
