package app.display;

import android.widget.TextView;

public final class TextViewExtensions {
    private TextViewExtensions() {
    }

    /** Puts the drawable at the start of the text. */
    public static void setDrawable(TextView textView, int drawable) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
    }
}
