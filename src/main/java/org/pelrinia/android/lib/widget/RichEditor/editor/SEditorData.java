package org.pelrinia.android.lib.widget.RichEditor.editor;

/**
 * One block of a SortRichEditor's content: a paragraph of text or a picture.
 */
public class SEditorData {
    private String inputStr;
    private String imagePath;

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
