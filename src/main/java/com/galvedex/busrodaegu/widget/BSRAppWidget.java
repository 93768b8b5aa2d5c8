/*
 * Home-screen widget that shows one saved bus station and opens BSRWidgetDialogActivity when
 * tapped. Each widget's station name, number and arsId are kept in the configure activity's
 * preferences under keys ending in the widget id. updateWidget reads them, fills the layout and
 * sets the tap action, and onDeleted removes them. updateWidget is static so the configure
 * activity can render a widget right after saving its choice.
 */
package com.galvedex.busrodaegu.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;

public class BSRAppWidget extends AppWidgetProvider {

    private static CommonAppMgr appMgr;

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            BSRAppWidgetConfigureActivity.removeWidgetPrefs(context, appWidgetId);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        appMgr = (CommonAppMgr) context.getApplicationContext();
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager,  appWidgetId);
        }
    }

    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.bsr_app_widget);
        // Keys not yet saved read as "", so an unconfigured widget shows blank labels.
        String stName = BSRAppWidgetConfigureActivity.getWidgetPref(context, "widget_st_name" + appWidgetId);
        String stNo = BSRAppWidgetConfigureActivity.getWidgetPref(context, "widget_st_no" + appWidgetId);
        String arsId = BSRAppWidgetConfigureActivity.getWidgetPref(context, "widget_ars_id" + appWidgetId);
        if (appMgr == null) {
            appMgr = (CommonAppMgr) context.getApplicationContext();
        }

        views.setTextViewText(R.id.tv_ars_id, stNo);
        views.setTextViewText(R.id.tv_station_name, stName);

        Intent dialogIntent = new Intent(context, BSRWidgetDialogActivity.class);
        dialogIntent.putExtra("arsId", arsId);
        dialogIntent.putExtra("stName", stName);
        dialogIntent.putExtra("stNo", stNo);

        // Masking to the low 28 bits keeps the request code non-negative after the int cast. A
        // fresh code per update avoids reusing an earlier PendingIntent that differs only in
        // extras and would still carry an old station.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) (System.currentTimeMillis() & 0xFFFFFFF), dialogIntent,
                PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.ll_widget, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onDisabled(Context context) {
    }
}
