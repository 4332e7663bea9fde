/*
 * onStop looks up the ids of every placed CalendarWidget and sends CalendarWidget the same
 * ACTION_APPWIDGET_UPDATE broadcast with those ids, which AppWidgetProvider passes on to its
 * update callback.
 */
package co.meldelia.mojitto.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Redraws the home-screen widgets whenever the app moves to the background, so they show what was
 * just recorded and follow the date.
 */
class WidgetLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        // With no widget placed this is an empty array, and AppWidgetProvider then skips its
        // update callback.
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, CalendarWidget::class.java))
        context.sendBroadcast(
            Intent(context, CalendarWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
    }
}
