/*
 * Colours a TextView's text with the accent or the grey resource, resolved through the view's own
 * context so that its theme applies.
 */
package view;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ehlb.com.lorradex.R;

public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** The accent colour when on, grey when off. */
    public static void setHighlighted(TextView textView, boolean highlighted) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                highlighted ? R.color.filter_accent1 : R.color.grey_500));
    }
}
