/*
 * Draws a home-screen widget with six day cells, for DateHelper.daysAgo(5) through daysAgo(0),
 * each showing a day-of-month and a glass, empty or shake icon. onUpdate starts a long-running
 * collector that combines one repository flow per date and fills days that have no record with
 * empty entries. On every emission it rebuilds the RemoteViews for all placed widgets through
 * buildViews and bindItem. The collector and its scope live in the companion, so they outlive the
 * receiver instance, and onDisabled cancels them. Click actions are PendingIntents that stay null
 * until prefs.tutorialShowed is true.
 */
package co.meldelia.mojitto.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.TaskStackBuilder
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailSize
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.torneren.TorneRenActivity
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity
import app.extension.intOrZero
import app.extensions.clearTop
import app.extensions.createIntent
import app.extensions.singleTop
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.prefs2.UserSettings
import app.logging.AppLogger
import app.logging.CocktailVisuals
import app.logging.DateHelper
import widget.BaseWidgetProvider
import app.story.StoryRepository

/**
 * Implementation of App Widget functionality.
 */
class CalendarWidget : BaseWidgetProvider() {
    /**
     * Sorts ascending by date, so after sorting the oldest day fills slot 1 and the newest fills
     * the today slot.
     */
    private object DateComparator : Comparator<DailyTorneRen> {
        override fun compare(
            o1: DailyTorneRen,
            o2: DailyTorneRen,
        ): Int {
            return compareValues(o1.date, o2.date)
        }
    }

    /**
     * Fills one day cell with its day-of-month text, the icon, the icon tint and the text colors,
     * then attaches the cell's click intent. There are three cases: no cocktail and no emojis, no
     * cocktail but emojis, and a cocktail.
     */
    private fun bindItem(
        context: Context,
        views: RemoteViews,
        cocktailTypeView: Int,
        cocktailDateView: Int,
        containerView: Int,
        torneRenDay: DailyTorneRen,
    ) {
        views.setTextViewText(
            cocktailDateView,
            DateHelper.dayOfMonth(torneRenDay.date).toString(),
        )

        if (!torneRenDay.isTorneRen) { // 칵테일 없는 경우
            // A zero emoji count selects the empty-day marker, which has its own drawable for
            // today, and uses gray3 date text.
            if (torneRenDay.totalEmojiCount == 0) {
                views.setImageViewResource(
                    cocktailTypeView,
                    if (torneRenDay.isToday) {
                        R.drawable.ic_calendar_no_cocktail_today
                    } else {
                        R.drawable.ic_calendar_no_cocktail
                    },
                )
                views.setTextColor(cocktailDateView, context.getColor(R.color.mojitto_gray3))
            } else { // 칵테일은 비어있지만 이모지가 있는 경우 이모지 표시
                views.setImageViewResource(
                    cocktailTypeView,
                    R.drawable.ic_cocktail_shake_it,
                )
                views.setTextColor(cocktailDateView, context.getColor(R.color.mojitto_white))
            }

            // 오늘 표시
            if (torneRenDay.isToday) {
                // Runs after the branch above, so for today gray7 replaces the gray3 or white just
                // set. For example, today with three emojis shows the shake icon, gray7 text and a
                // white today background.
                views.setTextColor(
                    cocktailDateView,
                    context.getColor(R.color.mojitto_gray7),
                )
                views.setInt(
                    R.id.text_today_background,
                    "setColorFilter", // 오늘 배경 색상
                    context.getColor(R.color.mojitto_white),
                )
            }

            // Color 0 is fully transparent, and ImageView.setColorFilter(int) uses SRC_ATOP, so
            // the drawable keeps its own colors instead of being tinted.
            views.setInt(
                cocktailTypeView,
                "setColorFilter",
                0,
            )
        } else { // 칵테일 있는 경우
            // The glass drawable is picked from the cocktail's glass type at calendar-widget size,
            // then tinted below with the cocktail's color resource.
            views.setImageViewResource(
                cocktailTypeView,
                CocktailVisuals.getDrawableRes(
                    torneRenDay.cocktailType.glassType,
                    CocktailSize.CALENDAR_WIDGET,
                ),
            )
            val cocktailColor = context.getColor(torneRenDay.cocktailType.colorRes)

            views.setInt(
                cocktailTypeView,
                "setColorFilter",
                cocktailColor,
            )

            // Today shows gray7 text on a background tinted with the cocktail color. Other days
            // show the date text itself in that color.
            if (torneRenDay.isToday) {
                views.setTextColor(
                    cocktailDateView,
                    context.getColor(R.color.mojitto_gray7),
                )
                views.setInt(
                    R.id.text_today_background,
                    "setColorFilter", // 오늘 배경 색상
                    cocktailColor,
                )
            } else {
                views.setTextColor(cocktailDateView, cocktailColor)
            }
        }

        // The intent is null until the tutorial has been finished.
        views.setOnClickPendingIntent(
            containerView,
            buildTorneRenPendingIntent(prefs, context, torneRenDay),
        )
    }

    /**
     * Builds a fresh RemoteViews from the layout. The widget id is only logged, so every widget
     * gets identical content. A click on the root opens MainActivity, while each day cell carries
     * its own intent from bindItem.
     */
    private fun buildViews(
        context: Context,
        appWidgetId: Int,
        weeklyTorneRen: List<DailyTorneRen>,
    ): RemoteViews {
        AppLogger.logDebug("WidgetTest", "updateAppWidget: appWidgetId=$appWidgetId")
        val views = RemoteViews(context.packageName, R.layout.calendar_app_widget)

        views.setOnClickPendingIntent(
            R.id.calendar_widget_root,
            buildMainPendingIntent(prefs, context),
        )
        // The slot is chosen by sorted position: indices 0 to 4 fill items 1 to 5, and any higher
        // index fills the today cell. With the six days from onUpdate, index 5, the newest, lands
        // in the today cell.
        weeklyTorneRen.sortedWith(DateComparator).forEachIndexed { index, torneRenDay ->
            when (index) {
                0 ->
                    bindItem(
                        context,
                        views,
                        R.id.image_1,
                        R.id.text_1,
                        R.id.calendar_widget_item_1,
                        torneRenDay,
                    )
                1 ->
                    bindItem(
                        context,
                        views,
                        R.id.image_2,
                        R.id.text_2,
                        R.id.calendar_widget_item_2,
                        torneRenDay,
                    )
                2 ->
                    bindItem(
                        context,
                        views,
                        R.id.image_3,
                        R.id.text_3,
                        R.id.calendar_widget_item_3,
                        torneRenDay,
                    )
                3 ->
                    bindItem(
                        context,
                        views,
                        R.id.image_4,
                        R.id.text_4,
                        R.id.calendar_widget_item_4,
                        torneRenDay,
                    )
                4 ->
                    bindItem(
                        context,
                        views,
                        R.id.image_5,
                        R.id.text_5,
                        R.id.calendar_widget_item_5,
                        torneRenDay,
                    )
                else ->
                    bindItem(
                        context,
                        views,
                        R.id.image_today,
                        R.id.text_today,
                        R.id.calendar_widget_item_today,
                        torneRenDay,
                    )
            }
        }

        // 오늘 날짜
        views.setTextViewText(
            R.id.week_day,
            DateHelper.formatDateRangeLabel(),
        )

        return views
    }

    /**
     * Only the collector is cancelled; the companion scope stays usable, so a later onUpdate can
     * launch again.
     */
    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
        AppLogger.logDebug("WidgetTest", "[CalendarWidget] onDisabled_called")
        // Stops the collector started in onUpdate.
        collector?.cancel()
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
        AppLogger.logDebug("WidgetTest", "[CalendarWidget] onEnabled_called")
    }

    /**
     * There may be multiple widgets active, so update all of them
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // There may be multiple widgets active, so update all of them
        AppLogger.logDebug(
            "WidgetTest",
            "[CalendarWidget] onUpdate_called: appWidgetManager=$appWidgetManager, appWidgetIds=$appWidgetIds",
        )
        // Each call replaces the running collector, which keeps redrawing on every database change
        // until onDisabled. Receivers are new objects per broadcast, so it lives in the companion.
        collector?.cancel()
        // Runs on the main dispatcher, so buildViews and updateAppWidget happen on the main
        // thread. The SupervisorJob keeps one failed collector from cancelling the scope for later
        // launches.
        collector = scope.launch {
            // Oldest first, daysAgo(5) to daysAgo(0). Index i here matches index i of the combined
            // array below, which the null fill-in relies on.
            val daysAgoList =
                (5 downTo 0).map { index ->
                    DateHelper.daysAgo(index)
                }

            // combine first emits after every day's flow has emitted once, then again whenever any
            // of them changes. It passes the latest values as an array in daysAgoList order.
            combine(daysAgoList.map { repository.getDailyTorneRen(it) }) { roomData ->
                AppLogger.logDebug(
                    "WidgetTest",
                    "onUpdate_weeklyTorneRen combine: roomData=$roomData, dateList=$daysAgoList",
                )
                // Days without a stored record get an empty entry for that date
                roomData.mapIndexed { index, dailyTorneRen ->
                    dailyTorneRen ?: DailyTorneRen(daysAgoList[index])
                }
            }.collect { weeklyTorneRen ->
                AppLogger.logDebug("WidgetTest", "onUpdate_weeklyTorneRen collected: weeklyTorneRen=$weeklyTorneRen")
                // Widget ids are looked up on each emission rather than taken from appWidgetIds,
                // so widgets placed after this collector started are also redrawn.
                appWidgetManager.getAppWidgetIds(ComponentName(context, CalendarWidget::class.java)).forEach { appWidgetId: Int ->
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        buildViews(context, appWidgetId, weeklyTorneRen),
                    )
                }
            }
        }
    }

    /**
     * Process-wide state shared by every receiver instance; collector holds at most the Job from
     * the latest onUpdate.
     */
    companion object {
        private val job = SupervisorJob()
        private val scope = CoroutineScope(Dispatchers.Main + job)
        private var collector: Job? = null

        /**
         * Builds a back stack of MainActivity under the day screen. A day with a cocktail opens
         * TorneRenResultActivity for its date; otherwise TorneRenActivity opens for that date, or
         * for today's string when no record is given.
         */
        private fun buildTorneRenPendingIntent(
            prefs: UserSettings,
            context: Context,
            targetTorneRen: DailyTorneRen?,
        ): PendingIntent? {
            // Until the tutorial has been finished there is no click action.
            if (!prefs.tutorialShowed) {
                return null
            }

            val torneRenIntent =
                if (targetTorneRen?.isTorneRen == true) {
                    context.createIntent(
                        TorneRenResultActivity::class.java,
                        "shakeResultDay" to targetTorneRen.date,
                        "funnelView" to "HomeWidgetMedium",
                    )
                } else {
                    context.createIntent(
                        TorneRenActivity::class.java,
                        "shakeDay" to
                            (
                                targetTorneRen?.date
                                    ?: DateHelper.todayString()
                            ),
                        "funnelView" to "HomeWidgetMedium",
                    )
                }.clearTop().singleTop()

            // The request code is the record's date parsed as an Int, so each day gets a distinct
            // PendingIntent. With a shared request code, FLAG_UPDATE_CURRENT would overwrite the
            // extras and every cell would open the last day bound.
            return TaskStackBuilder.create(context)
                .addNextIntent(context.createIntent(MainActivity::class.java))
                .addNextIntent(torneRenIntent)
                .getPendingIntent(
                    targetTorneRen
                        ?.date
                        ?.toInt()
                        .intOrZero(),
                    PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE,
                )
        }

        /**
         * Opens MainActivity with clear-top and single-top. The current month number is its
         * request code.
         */
        fun buildMainPendingIntent(
            prefs: UserSettings,
            context: Context,
        ): PendingIntent? {
            if (!prefs.tutorialShowed) {
                return null
            }

            return PendingIntent.getActivity(
                context,
                DateHelper.currentMonthInt(),
                context
                    .createIntent(MainActivity::class.java)
                    .clearTop()
                    .singleTop(),
                PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }

    /**
     * Both fields are read from the collector and bindItem, so they must be set before onUpdate
     * runs.
     */
    @Inject
    lateinit var repository: StoryRepository

    @Inject
    lateinit var prefs: UserSettings
}
