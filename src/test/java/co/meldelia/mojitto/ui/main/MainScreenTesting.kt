/*
 * Robolectric helpers shared by main screen tests: idle steps the main looper until a condition
 * holds, launch builds MainActivity through its whole setup and idles once, and store writes diary
 * days through its own database instance, which it closes afterwards.
 */
package co.meldelia.mojitto.ui.main

import app.di.DatabaseModule
import co.meldelia.mojitto.common.db.table.DailyTorneRenEntity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Advances the main looper half a second at a time, up to 50 times, until [until] holds. */
fun idle(until: () -> Boolean = { true }) {
    // Gives the condition at most 50 rounds, 25 seconds of looper time in all, and returns quietly
    // if it never holds.
    repeat(50) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        if (until()) return
        // The real sleep lets background threads make progress between rounds.
        Thread.sleep(20)
    }
}

/**
 * With the default condition, which holds at once, launch idles for just one 500 ms round.
 */
fun launch(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

/** Writes [days] through a database opened the way the app opens it. */
fun store(vararg days: DailyTorneRenEntity) = runBlocking {
    val app = RuntimeEnvironment.getApplication()
    val db = DatabaseModule.provideDatabase(app, DatabaseModule.provideConverters(DatabaseModule.provideMoshi()))
    days.forEach { db.dailyTorneRenDao().insertDailyTorneRen(it) }
    db.close()
}
