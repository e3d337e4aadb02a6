package org.pelrinia.android.lib.widget.RichEditor.editor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * A title line above a column of blocks: text paragraphs and pictures in the order they were
 * added. A picture goes after the last block, followed by a new paragraph to write on.
 */
public class SortRichEditor extends LinearLayout {
    private final EditText titleEdit;
    private final LinearLayout blocks;

    public SortRichEditor(Context context) {
        this(context, null);
    }

    public SortRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleEdit = new EditText(context);
        titleEdit.setHint("作业标题");
        titleEdit.setSingleLine(true);
        addView(titleEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        blocks = new LinearLayout(context);
        blocks.setOrientation(VERTICAL);
        addView(blocks, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addParagraph();
    }

    private EditText addParagraph() {
        EditText edit = new EditText(getContext());
        edit.setHint("作业内容");
        blocks.addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return edit;
    }

    public String getTitleData() {
        return titleEdit.getText().toString();
    }

    /** True while no paragraph holds text and no picture was added. */
    public boolean isContentEmpty() {
        for (SEditorData data : buildEditData()) {
            if (!TextUtils.isEmpty(data.getImagePath()) || !TextUtils.isEmpty(data.getInputStr().trim())) {
                return false;
            }
        }
        return true;
    }

    /** The blocks in order, empty paragraphs left out. */
    public List<SEditorData> buildEditData() {
        List<SEditorData> list = new ArrayList<>();
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View child = blocks.getChildAt(i);
            SEditorData data = new SEditorData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (text.isEmpty()) {
                    continue;
                }
                data.setInputStr(text);
            } else {
                data.setImagePath((String) child.getTag());
            }
            list.add(data);
        }
        return list;
    }

    /**
     * Adds a picture: imagePath is what the content keeps (the uploaded picture's address),
     * localPath is what is shown.
     */
    public void addImage(String imagePath, String localPath) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setTag(imagePath);
        ImageLoader.getSingleton().displayImage(localPath, getContext(), image);
        blocks.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addParagraph();
    }
}
