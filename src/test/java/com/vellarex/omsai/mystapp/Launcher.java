/*
 * Prints the home screen's title and tile labels, then renders its window to a PNG so the screen
 * can be looked at without a device. Native graphics mode makes drawing produce real pixels, and
 * the fixed qualifiers give every run the same screen size.
 */
package com.vellarex.omsai.mystapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, run in Robolectric: LoginActivity signs in and opens HomeActivity, whose home
 * grid is printed and saved as target/home.png. Run it with `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        HomeActivity home = Screens.home();

        System.out.println("Title: " + home.getActionBar().getTitle());
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile is inflated fresh with no recycled view, and labels print in adapter order
            // numbered from 1.
            View tile = grid.getAdapter().getView(i, null, grid);
            System.out.println("Tile " + (i + 1) + ": " + ((TextView) tile.findViewById(R.id.grid_item_label)).getText());
        }

        View root = home.getWindow().getDecorView();
        // Measure and layout with EXACTLY specs at the window's current size give every view its
        // final bounds, so the draw below renders them in place.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // A relative path, resolved against the working directory, which is the project root when
        // Maven runs the test.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect. try-with-resources closes
            // the file even if compression throws.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
