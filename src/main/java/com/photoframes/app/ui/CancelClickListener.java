/*
 * Dismisses its dialog on a click. Subclasses keep the activity and dialog held here and call
 * super.onClick to close the dialog as part of their own action.
 */
package com.photoframes.app.ui;

import android.app.Dialog;
import android.view.View;

import com.dorravio.happydiwali.photoframes.MainActivity;

/**
 * Closes the back-press dialog and stays on the home screen.
 */
public class CancelClickListener implements View.OnClickListener {

    /**
     * Not read here; subclasses use it to reach the activity.
     */
    public final MainActivity activity;
    public final Dialog dialog;

    public CancelClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
