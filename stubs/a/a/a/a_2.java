// Stand-in for the rating prompt's builder: counts launches and asks for a star rating on the n-th one.
package a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class a_2 {

    private final Context context;
    private b ratingListener;
    private d submitListener;

    /** The feedback address is where the real prompt sends low ratings; this one only reports them. */
    public a_2(Context context, String email) {
        this.context = context;
    }

    // How the real prompt words and gates itself; the plain prompt has one form.

    public a_2 a(boolean flag) {
        return this;
    }

    public a_2 b(int threshold) {
        return this;
    }

    public a_2 a(b listener) {
        this.ratingListener = listener;
        return this;
    }

    public a_2 a(d listener) {
        this.submitListener = listener;
        return this;
    }

    /** Counts this launch and shows the prompt if it is the launches-th. */
    public void a(int launches) {
        SharedPreferences prefs = context.getSharedPreferences("rating_prompt", Context.MODE_PRIVATE);
        int count = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", count).apply();
        if (count != launches) {
            return;
        }
        final RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        // Wrapped so that the bar keeps its own width and shows exactly five stars.
        FrameLayout frame = new FrameLayout(context);
        frame.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setView(frame)
                .setPositiveButton("Submit", (dialog, which) -> {
                    int rating = (int) stars.getRating();
                    ratingListener.a(rating);
                    submitListener.a_(rating);
                })
                .show();
    }
}
