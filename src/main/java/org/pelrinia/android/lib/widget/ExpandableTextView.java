package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A post's text that shows at most maxLines lines with an "open" suffix (e.g. 查看全文) when it is
 * longer; tapping the suffix shows all of it with a "close" suffix, and the callback hears both.
 * The cut is made by characters per line from the width given to initWidth.
 */
public class ExpandableTextView extends AppCompatTextView {
    private CharSequence originalText = "";
    /** Set by setMaxLines, also from the super constructor for a layout's android:maxLines; 0 when never set. */
    private int maxLines;
    private int initWidth;
    private boolean opened;
    private String openSuffix = "展开";
    private String closeSuffix = "收起";
    private int openSuffixColor = Color.parseColor("#447fac");
    private int closeSuffixColor = Color.parseColor("#447fac");
    private boolean closeInNewLine;
    private OpenAndCloseCallback callback;

    public interface OpenAndCloseCallback {
        void onOpen();

        void onClose();
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setOpenSuffix(String openSuffix) {
        this.openSuffix = openSuffix;
    }

    public void setCloseSuffix(String closeSuffix) {
        this.closeSuffix = closeSuffix;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenAndCloseCallback(OpenAndCloseCallback callback) {
        this.callback = callback;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        opened = false;
        show();
    }

    /** The shown text: all of it when it fits or is opened, else its first lines and the open suffix. */
    private void show() {
        int cut = cutIndex();
        if (cut < 0) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (opened) {
            sb.append(originalText).append(closeInNewLine ? "\n" : " ");
            suffix(sb, closeSuffix, closeSuffixColor, false);
        } else {
            sb.append(originalText.subSequence(0, cut)).append("... ");
            suffix(sb, openSuffix, openSuffixColor, true);
        }
        setText(sb);
    }

    private void suffix(SpannableStringBuilder sb, String text, int color, boolean open) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                opened = open;
                show();
                if (callback != null) {
                    if (open) {
                        callback.onOpen();
                    } else {
                        callback.onClose();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Where the text is cut to fit maxLines lines, or -1 when it fits. */
    private int cutIndex() {
        if (maxLines == 0 || maxLines == Integer.MAX_VALUE) {
            return -1;
        }
        int width = initWidth > 0 ? initWidth : getWidth();
        float charWidth = getPaint().measureText("中");
        int perLine = width > 0 && charWidth > 0 ? Math.max(1, (int) (width / charWidth)) : 20;
        int lines = 0, lineChars = 0;
        for (int i = 0; i < originalText.length(); i++) {
            char c = originalText.charAt(i);
            if (c == '\n' || ++lineChars > perLine) {
                lines++;
                lineChars = c == '\n' ? 0 : 1;
                if (lines >= maxLines) {
                    return Math.max(0, i - openSuffix.length() - 4);
                }
            }
        }
        return -1;
    }
}
