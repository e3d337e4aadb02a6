/*
 * Builds the chat input bar and drives it as a small state machine over InputMode: the text field
 * with its keyboard, an emoticon grid, and a panel of extra actions. Clicks and focus changes all
 * go through updateView, which first undoes the current mode in leavingCurrentState and then shows
 * the new one, so the panels this class opens replace each other. A TextWatcher swaps the add and
 * send buttons as text appears or vanishes, and the send, photo and image actions go to the
 * ChatView given through setChatView. The emoticon grid is built on the first entry into that
 * mode, and photo or image taps first check runtime permissions.
 */
package org.pelrinia.android.module.Message.View;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.TRC.chat.viewfeatures.ChatView;

public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {

    // 状态机
    public enum InputMode {
        /**
         * NONE is the starting mode, and leavingCurrentState returns at once for it; VOICE and
         * VIDEO have no branch in either switch, so entering them only records the mode.
         */
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
    }

    private static final String TAG = "ChatInput";
    private InputMode inputMode = InputMode.NONE;
    private LinearLayout morePanel;
    private TextView btnSend;
    private ImageButton btnAdd,btnEmoticon,btnKeyboard;

    /**
     * Set once the grid is built and never cleared, so the grid is built at most once per view.
     */
    private boolean isEmoticonReady;
    private boolean isHoldVoiceBtn;

    private LinearLayout textPanel;
    private LinearLayout emoticonPanel;
    private EditText editText;
    /**
     * Must be set through setChatView before the user types or taps send, photo or image, since
     * those paths call it with no null check and would throw NullPointerException.
     */
    private ChatView chatView;
    private boolean isSendVisible;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children here, and initView needs
        // them in place for its findViewById calls to succeed.
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        initView();
    }

    private void initView() {
        textPanel = (LinearLayout) findViewById(R.id.text_panel);
        btnAdd = (ImageButton) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        btnSend = (TextView) findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        btnEmoticon = (ImageButton) findViewById(R.id.btnEmoticon);
        btnEmoticon.setOnClickListener(this);
        morePanel = (LinearLayout) findViewById(R.id.morePanel);
        LinearLayout photo = (LinearLayout) findViewById(R.id.btn_photo);
        photo.setOnClickListener(this);
        LinearLayout image = (LinearLayout) findViewById(R.id.btn_image);
        image.setOnClickListener(this);
        // Runs while isSendVisible still has its default of false, so at start add shows and send
        // is hidden.
        setSendBtn();
        btnKeyboard = (ImageButton) findViewById(R.id.btn_keyboard);
        btnKeyboard.setOnClickListener(this);
        editText = (EditText)findViewById(R.id.input);
        editText.addTextChangedListener(this);
        // Only gaining focus changes the mode, to TEXT; losing focus leaves the mode as it was.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateView(InputMode.TEXT);
                }
            }
        });
        isSendVisible = editText.getText().length() != 0;
        emoticonPanel = (LinearLayout) findViewById(R.id.emoticonPanel);
    }

    /**
     * Asking for the current mode does nothing, so panels are not torn down and rebuilt. Otherwise
     * the old mode is undone before the new one is shown; for example, going from EMOTICON to MORE
     * hides the emoticon panel, sets MORE, then shows the more panel.
     */
    private void updateView(InputMode mode) {
        if (mode == inputMode) {
            return;
        }
        leavingCurrentState();
        // Assigned before the new mode's effects run, so when requestFocus below fires
        // onFocusChange, its call to updateView(TEXT) sees the same mode and returns instead of
        // recursing.
        inputMode = mode;
        switch (inputMode) {
            case NONE:
                break;
            case EMOTICON:
                if (!isEmoticonReady) {
                    prepareEmoticon();
                }
                emoticonPanel.setVisibility(VISIBLE);
                break;
            case TEXT:
                // If focus is refused, the keyboard is not requested, but the mode still reads
                // TEXT.
                boolean focusGranted = editText.requestFocus();
                if(focusGranted){
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case MORE:
                morePanel.setVisibility(VISIBLE);
        }
    }

    /**
     * Undoes only the visible effect of the current mode; changing inputMode is left to the
     * caller.
     */
    private void leavingCurrentState() {
        switch (inputMode) {
            case NONE:
                return;
            case EMOTICON:
                emoticonPanel.setVisibility(GONE);
                break;
            case TEXT:
                // Hides the keyboard through the window token of the view that currently holds
                // focus, or of the input when no view does. It then clears focus from the input so the next tap fires onFocusChange
                // and returns to TEXT.
                Activity a = (Activity) getContext();
                View v = a.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow((v != null ? v : editText).getWindowToken(),0);
                editText.clearFocus();
                break;
            case MORE:
                morePanel.setVisibility(GONE);
                break;
        }
    }

    public void setChatView(ChatView chatView){
        this.chatView = chatView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty change, including each keystroke or each appended emoticon, calls
        // chatView.sending() again, not only the first one.
        isSendVisible = (s!=null && s.length()>0);
        setSendBtn();
        if(isSendVisible){
            chatView.sending();
        }
    }
    /**
     * When there is text, send replaces add; when the text is empty, add replaces send.
     */
    private void setSendBtn(){
        if(isSendVisible){
            btnAdd.setVisibility(GONE);
            btnSend.setVisibility(VISIBLE);
        }else {
            btnAdd.setVisibility(VISIBLE);
            btnSend.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Fills the emoticon panel with 5 rows of 6 icons, indices 0 to 29, each decoded from an asset
     * image. An asset that fails to open skips only its own cell, and the row is still added, so a
     * row can hold fewer than 6 icons.
     */
    private void prepareEmoticon(){
        if(emoticonPanel == null) return;

        String expressionImageName;
        LinearLayout.LayoutParams layoutParams;
        LinearLayout line;
        for (int i = 0;i<5;i++){
            line = new LinearLayout(getContext());
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            for(int j=0;j<6;j++){
                try {
                    // The file name and the text inserted on tap share the index i*6+j. For
                    // example, i=2 and j=3 load emoji_15.png and append "15".
                    expressionImageName = String.format(Locale.ROOT, "emoticon/emoji_%d.png",i*6+j);
                    InputStream open = getContext().getAssets().open(expressionImageName);
                    Bitmap bitmap = BitmapFactory.decodeStream(open);
                    Matrix matrix = new Matrix();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    matrix.postScale(1,1); //长和宽放大缩小的比例
                    final Bitmap resizedBitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageBitmap(resizedBitmap);
                    // Each cell asks for 64 by 64 pixels with weight 1, so the six cells in a row
                    // share any spare width.
                    layoutParams = new LinearLayout.LayoutParams(64,
                            64, 1);
                    imageView.setLayoutParams(layoutParams);
                    line.addView(imageView);
                    final int index = i*6+j;
                    imageView.setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The tap appends the index digits with an ImageSpan over all of them,
                            // so the field shows the picture while getText returns the digits; for
                            // index 15 the text gains "15". The append also fires onTextChanged,
                            // which shows the send button.
                            String text = String.valueOf(index);
                            SpannableString spannableString = new SpannableString(String.valueOf(index));
                            ImageSpan imageSpan = new ImageSpan(getContext(), resizedBitmap, ImageSpan.ALIGN_BASELINE);
                            spannableString.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                            editText.append(spannableString);
                        }
                    });
                    open.close();
                } catch (final IOException e) {
                    continue;
                }
            }
            emoticonPanel.addView(line);
        }

        // Set even if some cells were skipped, so missing icons are not tried again later.
        isEmoticonReady = true;
    }

    @Override
    public void onClick(View v) {
        // The view's context must be an Activity, or this cast throws ClassCastException on any
        // click.
        Activity a = (Activity) getContext();
        int clickId = v.getId();
        if(clickId == btnSend.getId()){
            chatView.sendText();
        }
        // A toggle: from MORE the add button returns to TEXT and its keyboard; from any other mode
        // it opens the more panel.
        if(clickId == btnAdd.getId()){
            updateView(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        }
        if(clickId == R.id.btn_photo && a!=null){
            // When the permission is missing, requestCamera asks for it and returns false, so
            // nothing is sent on this tap and the user has to tap again after granting.
            if(requestCamera(a)){
                chatView.sendPhoto();
            }
        }
        if(clickId == R.id.btn_image && a!=null){
            if(requestStorage(a)){
                chatView.sendImage();
            }
        }
        if(clickId == btnKeyboard.getId()){
            updateView(InputMode.TEXT);
        }
        // The same toggle pattern: from EMOTICON back to TEXT, otherwise to EMOTICON.
        if(clickId == btnEmoticon.getId() ){
            updateView(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        }
    }

    public Editable getText(){
        return editText.getText();
    }

    public void setText(String text){
        editText.setText(text);
    }

    /**
     * Public route to updateView, with the same rule that setting the current mode does nothing.
     */
    public void setInputMode(InputMode mode){
        updateView(mode);
    }

    /**
     * Only reports whether the device runs API 21 or newer; it checks no permission.
     */
    private boolean requestRtmp(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP;
    }
    /**
     * 申请相机和录音权限
     * @param a 父Activity
     * @return 权限是否已经足够（由于Android6.0的新策略。如果权限不够会尝试让用户授予权限，当前方法的返回值和请求权限的结果无关）
     */
    private boolean requestVideo(Activity a){
        // Returns true only below API 23 or when camera and audio are both already granted;
        // otherwise it requests every missing permission in a single call and returns false.
        if(afterM()){
            List<String> mPermissionList = new ArrayList<>();
            if (a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }
            if (a.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if(mPermissionList.size()!=0){
                // Request code 100 comes back to the host Activity's onRequestPermissionsResult,
                // not to this view.
                a.requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]),100);
                return false;
            }else {
                if(a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    a.requestPermissions(new String[]{Manifest.permission.CAMERA},100);
                    return false;
                }
            }
        }
        return true;
    }
    private boolean requestCamera(Activity a){
        if(afterM()){
            if (a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                a.requestPermissions(new String[]{Manifest.permission.CAMERA},100);
                return false;
            }else {
                return true;
            }
        }
        return true;
    }

    private boolean requestAudio(Activity a){
        if(afterM()){
            if (a.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                a.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},100);
                return false;
            }else {
                return true;
            }
        }
        return true;
    }


    /**
     * Guards the image picker with the write-storage permission, using the same
     * ask-then-return-false pattern as requestCamera.
     */
    private boolean requestStorage(Activity a){
        if(afterM()){
            if (a.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                a.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
                return false;
            }else {
                return true;
            }
        }
        return true;
    }
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    
    /**
     * Runtime permissions exist from API 23 on; below that, the request helpers return true
     * without checking.
     */
    private boolean afterM(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M;

    }
}
