// Stand-in for MaterialDialog: a framework AlertDialog with title, content, two buttons or a spinner.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class f extends AlertDialog {

    private f(Context context) {
        super(context);
    }

    /** ButtonCallback: b hears the positive button, c the negative one. */
    public interface b {
        void b(f dialog);

        void c(f dialog);
    }

    /** Builder. */
    public static class a_2 {

        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private boolean cancelable = true;
        private b callback;
        private int widgetColorRes;
        private boolean progress;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        public a_2 a(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public a_2 b(String content) {
            this.content = content;
            return this;
        }

        public a_2 c(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public a_2 d(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public a_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a_2 a(b callback) {
            this.callback = callback;
            return this;
        }

        /** Colour of the spinner. */
        public a_2 c(int colorRes) {
            this.widgetColorRes = colorRes;
            return this;
        }

        /** Makes this a progress dialog; the app asks only for the indeterminate kind, a spinner. */
        public a_2 a(boolean indeterminate, int max) {
            // A determinate request (false) gets no bar at all here and max is ignored;
            // MaterialDialog shows a horizontal bar counting up to max for it.
            this.progress = indeterminate;
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public f c() {
            final f dialog = new f(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setCancelable(cancelable);
            if (positiveText != null) {
                // A button tapped with no callback set throws here; MaterialDialog calls its
                // ButtonCallback only when one has been set.
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> callback.b(dialog));
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> callback.c(dialog));
            }
            if (progress) {
                ProgressBar spinner = new ProgressBar(context);
                spinner.setIndeterminate(true);
                if (widgetColorRes != 0) {
                    spinner.setIndeterminateTintList(ColorStateList.valueOf(context.getColor(widgetColorRes)));
                }
                dialog.setView(spinner);
            }
            dialog.show();
            return dialog;
        }
    }
}
