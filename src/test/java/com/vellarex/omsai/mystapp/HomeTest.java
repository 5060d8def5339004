package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.vellarex.omsai.mystapp.Bus.FindBusFragment;
import com.vellarex.omsai.mystapp.Train.TrainMenuFragment;
import com.vellarex.omsai.mystapp.slide.BusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void loginLeadsToTheHomeGridWhoseTilesOpenTheirScreens() {
        HomeActivity home = home();
        assertTrue(content(home) instanceof MainGridFragment);
        assertEquals("MH-indicator", home.getActionBar().getTitle());
        assertEquals(10, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());

        tap(home, R.id.gridView1, 0);
        assertTrue(content(home) instanceof BusFragment);
        assertTrue(content(home).getChildFragmentManager().findFragmentById(R.id.pager) instanceof FindBusFragment);
        home.onBackPressed();
        idle();

        tap(home, R.id.gridView1, 2);
        assertTrue(content(home) instanceof TrainMenuFragment);
        assertEquals(7, ((ListView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
        home.onBackPressed();
        idle();

        tap(home, R.id.gridView1, 5);
        assertTrue(content(home) instanceof NewsFragment);
        assertEquals(23, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
        home.onBackPressed();
        idle();

        tap(home, R.id.gridView1, 8);
        assertTrue(content(home) instanceof MoreFragment);
        assertEquals(10, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
    }
}
