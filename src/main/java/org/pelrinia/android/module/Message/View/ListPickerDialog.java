/*
 * Shows a list of strings in an AlertDialog: show stores the items and the click listener, then
 * displays the fragment under the tag listPicker, and onCreateDialog builds the dialog from them.
 */
package org.pelrinia.android.module.Message.View;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ListPickerDialog extends DialogFragment {

    String tag = "listPicker";
    String[] list;
    DialogInterface.OnClickListener listener;

    /**
     * Call this overload rather than the inherited show, because onCreateDialog needs list and
     * listener set first.
     */
    public void show(String[] list, FragmentManager manager, DialogInterface.OnClickListener listener) {
        this.list = list;
        this.listener = listener;
        show(manager, tag);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The listener receives the tapped item's index as which, and the dialog closes after the
        // tap.
        builder.setItems(list, listener);
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
