/*
 * Shows one labelled row: a name with either a text value or a switch, plus an optional bottom
 * divider and right arrow. The constructor reads five XML attributes, setUpView applies them once,
 * and the public setters later change single parts. Each method looks up its child view by id
 * every time rather than caching it.
 */
package org.pelrinia.android.module.Message.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.pelrinia.android.R;

public class LineControllerView extends LinearLayout {

    private String name;
    private String content;
    private boolean isBottom;
    private boolean canNav;
    private boolean isSwitch;
    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this);
        // The TypedArray is recycled in finally, so it is returned even if setUpView throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView, 0, 0);
        try {
            // A missing text attribute gives null, which TextView shows as empty; missing flags
            // default to false, which gives no divider, no arrow, and the text area instead of the
            // switch.
            name = a.getString(R.styleable.LineControllerView_name);
            content = a.getString(R.styleable.LineControllerView_content);
            isBottom = a.getBoolean(R.styleable.LineControllerView_isBottom, false);
            canNav = a.getBoolean(R.styleable.LineControllerView_canNav, false);
            isSwitch = a.getBoolean(R.styleable.LineControllerView_isSwitch, false);
            setUpView();
        } finally {
            a.recycle();
        }
    }


    private void setUpView() {
        TextView nameView = (TextView) findViewById(R.id.name);
        nameView.setText(name);
        TextView contentView = (TextView) findViewById(R.id.content);
        contentView.setText(content);
        View bottomLine = findViewById(R.id.bottomLine);
        bottomLine.setVisibility(isBottom ? View.VISIBLE : View.GONE);
        ImageView imageView = (ImageView) findViewById(R.id.rightArrow);
        imageView.setVisibility(canNav ? View.VISIBLE : View.GONE);
        LinearLayout contentText = (LinearLayout) findViewById(R.id.contentText);
        // isSwitch decides which of the text area and the switch is visible; exactly one of them
        // shows.
        contentText.setVisibility(isSwitch ? View.GONE : View.VISIBLE);
        Switch sw = (Switch) findViewById(R.id.btnSwitch);
        sw.setVisibility(isSwitch ? View.VISIBLE: View.GONE);
    }

    public void setContent(String c) {
        content = c;
        TextView contentView = (TextView) findViewById(R.id.content);
        contentView.setText(content);
    }

    /**
     * Reads the TextView, not the content field, so it returns the text on screen, empty rather
     * than null.
     */
    public String getContent() {
        TextView contentView = (TextView) findViewById(R.id.content);
        return contentView.getText().toString();
    }

    public void setCanNav(boolean set) {
        canNav = set;
        ImageView imageView = (ImageView) findViewById(R.id.rightArrow);
        imageView.setVisibility(canNav ? View.VISIBLE : View.GONE);
    }

    /**
     * setChecked notifies a registered listener when the state changes, so set the initial state
     * before setCheckListener to avoid an unwanted callback.
     */
    public void setSwitch(boolean status) {
        Switch sw = (Switch) findViewById(R.id.btnSwitch);
        sw.setChecked(status);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        Switch sw = (Switch) findViewById(R.id.btnSwitch);
        sw.setOnCheckedChangeListener(listener);
    }

}
