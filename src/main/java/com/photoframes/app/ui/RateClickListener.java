package com.photoframes.app.ui;

import android.app.Dialog;
import android.view.View;

import com.dorravio.happydiwali.photoframes.MainActivity;

/**
 * Opens this app's own store listing and closes the back-press dialog.
 */
public class RateClickListener extends CancelClickListener {

    public RateClickListener(MainActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        // This app's own package name is used, so the rate button opens this app's listing. The
        // dialog closes after the store is started.
        activity.openStoreListing(activity.getPackageName());
        super.onClick(v);
    }
}
