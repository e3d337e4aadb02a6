/*
 * A bottom picker dialog offering the choices 1 to 4. The sure button reports the choice now shown
 * to the submit listener and closes, and cancel only closes. The field texts carries state between
 * the picker callback and the sure button: it starts at the first value and follows every
 * onSelect.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class SetUpRoomPersonDialog extends Dialog {
    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    private int type;
    private String url;
    private String id;
    private String src;
    private PickView pickView;
    /**
     * Holds the value the picker shows as selected: its first value until onSelect reports another.
     */
    private String texts;

    public SetUpRoomPersonDialog(Activity context) {
        super(context);
        setContentView(R.layout.set_room_time_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        pickView = (PickView) findViewById(R.id.pvPickView);
        TextView sureTv = (TextView) findViewById(R.id.tv_sexdialog_sure);
        TextView cancelTv = (TextView) findViewById(R.id.tv_sexdialog_cancel);
        // The four choices are fixed strings in ascending order, and the first one becomes the
        // default selection below.
        ArrayList<String> disposableHospitalBeans = new ArrayList<>();

        disposableHospitalBeans.add("1");
        disposableHospitalBeans.add("2");
        disposableHospitalBeans.add("3");
        disposableHospitalBeans.add("4");

        // Sends texts as it stands, the value shown as selected; the listener must already be set.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemSubmitListener.onSubmitClick(texts);
                dismiss();
            }
        });
        // Closes without reporting anything to the listener.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        pickView.setData(disposableHospitalBeans);
        // The data goes to the picker before texts is seeded, so texts matches index 0 of the same
        // list, "1", until the user moves the picker.
        texts = disposableHospitalBeans.get(0);

        pickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text, long id) {
                // The id argument is ignored; only the shown text is kept.
                texts = text;
            }
        });
    }

    public void showDialog(String count) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        params.gravity = Gravity.BOTTOM;
        // Docks at the bottom at 80% of the display width, so a 1080-pixel display gives 864.
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        mOnItemSubmitListener = onSubmitClickListener;
    }

    public interface onSubmitListener {
        public void onSubmitClick(String texts);
    }
}
