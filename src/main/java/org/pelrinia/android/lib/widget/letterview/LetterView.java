/*
 * Builds a vertical column of 28 small text entries in the constructor: an arrow, then the letters
 * A to Z, then #. Each entry's click handler reads the listener at tap time, so a listener set
 * later still takes effect. With no listener set, taps do nothing.
 */
package org.pelrinia.android.lib.widget.letterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The side index of a letter-sorted list: an arrow back to the top, then A to Z and #; a tap on a
 * letter tells the listener which.
 */
public class LetterView extends LinearLayout {
    private CharacterClickListener mListener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The arrow entry is flagged so its tap calls clickArrow instead of passing its text.
        addEntry("↑", true);
        for (char c = 'A'; c <= 'Z'; c++) {
            addEntry(String.valueOf(c), false);
        }
        addEntry("#", false);
    }

    private void addEntry(final String text, final boolean arrow) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(11);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (arrow) {
                    mListener.clickArrow();
                } else {
                    // Passes the entry's text as shown, a single capital letter or "#".
                    mListener.clickCharacter(text);
                }
            }
        });
        // Entries wrap their text, so the column's height is the sum of the 28 entry heights.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCharacterListener(CharacterClickListener listener) {
        mListener = listener;
    }

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }
}
