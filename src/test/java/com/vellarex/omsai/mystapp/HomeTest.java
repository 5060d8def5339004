/*
 * Opens the home screen through the login path and checks the grid's ten tiles and four of the
 * screens they open. Each tap replaces the content, and back followed by idle pops it, so the next
 * tap starts from the grid again. The screens reuse the grid's id: after tile 2 that id holds a
 * ListView, and after tiles 5 and 8 it holds a GridView with its own count.
 */
package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        assertEquals(10, grid.getAdapter().getCount());
        // Position 0's view is passed in as the recycled view for position 5, so the adapter must
        // rebind both the label and the image to the NEWS entry rather than keep position 0's.
        View recycled = grid.getAdapter().getView(5, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("NEWS", ((TextView) recycled.findViewById(R.id.grid_item_label)).getText().toString());
        assertEquals(R.drawable.news_logo, shadowOf(((ImageView) recycled.findViewById(R.id.grid_item_image)).getDrawable()).getCreatedFromResId());

        tap(home, R.id.gridView1, 0);
        assertTrue(content(home) instanceof BusFragment);
        // Tile 0's screen holds a pager, and its bus search page is looked up through the screen's
        // child fragment manager.
        assertTrue(content(home).getChildFragmentManager().findFragmentById(R.id.pager) instanceof FindBusFragment);
        home.onBackPressed();
        idle();

        tap(home, R.id.gridView1, 2);
        assertTrue(content(home) instanceof TrainMenuFragment);
        // Seven entries in the list that took over the grid's id.
        assertEquals(7, ((ListView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
        home.onBackPressed();
        idle();

        tap(home, R.id.gridView1, 5);
        assertTrue(content(home) instanceof NewsFragment);
        // Tile 5 opens a grid of 23 items, and tile 8 below opens one of 10.
        assertEquals(23, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
        home.onBackPressed();
        idle();

        tap(home, R.id.gridView1, 8);
        assertTrue(content(home) instanceof MoreFragment);
        assertEquals(10, ((GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
    }
}
