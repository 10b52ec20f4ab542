package com.photoframes.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dorravio.happydiwali.photoframes.MainActivity;

/**
 * Opens the store listing of the tapped cell; cells and packageNames match by position.
 */
public class AppGridClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;

    public AppGridClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes packageNames, so that array must follow the order of the names
        // given to the grid's adapter.
        activity.openStoreListing(activity.packageNames[position]);
    }
}
