/*
 * Home-screen widget whose image launches SplashScreen when tapped; onUpdate builds one
 * RemoteViews and applies it to every widget id passed in.
 */
package com.dorravio.happydiwali.photoframes;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WatchWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context c, AppWidgetManager awm, int[] ids) {
        RemoteViews updateViews = new RemoteViews(c.getPackageName(), R.layout.widget);
        updateViews.setOnClickPendingIntent(R.id.image, PendingIntent.getActivity(c, 0, new Intent(c, SplashScreen.class), 0));
        awm.updateAppWidget(ids, updateViews);
    }
}
