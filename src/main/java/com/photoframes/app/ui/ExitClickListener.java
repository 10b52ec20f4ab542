/*
 * Adds finishing the activity to the dialog dismissal done by CancelClickListener.
 */
package com.photoframes.app.ui;

import android.app.Dialog;
import android.view.View;

import com.dorravio.happydiwali.photoframes.MainActivity;

/**
 * Closes the back-press dialog and leaves the app.
 */
public class ExitClickListener extends CancelClickListener {

    public ExitClickListener(MainActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so neither step is skipped if the other is reached.
        super.onClick(v);
        activity.finish();
    }
}
