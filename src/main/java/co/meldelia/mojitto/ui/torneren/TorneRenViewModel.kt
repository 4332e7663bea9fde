/*
 * Holds a selected date string and exposes that day's record as LiveData, which switchMap builds
 * from a repository flow. It offers actions on that record: finishing the day by picking a
 * cocktail, resetting scores and saving emoji taps in batches. setDate should come first, because
 * each action returns early while the date or the loaded record is null. The emojiIds list is
 * shared between calls to updateEmojisCount and the delayed callbacks those calls post.
 */
package co.meldelia.mojitto.ui.torneren

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.gold.GoldUserTypeLiveDataUseCase
import app.logging.AppLogger
import app.logging.CocktailPicker
import app.logging.DateHelper
import app.prefs2.DebugPrefs
import app.prefs2.UserSettings
import app.subscription.GoldUserType
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.common.db.model.DailyEmoji
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalTime
import kotlinx.coroutines.launch
import torneren.TorneRenRepository
import javax.inject.Inject

@HiltViewModel
class TorneRenViewModel @Inject constructor(
    private val torneRenRepo: TorneRenRepository,
    private val prefs: UserSettings,
    private val debugPrefs: DebugPrefs,
    realTimeGoldUserType: GoldUserTypeLiveDataUseCase,
) : ViewModel() {

    /**
     * Emoji ids tapped since the last flush, with repeats kept so they can be turned into counts.
     */
    private val emojiIds: MutableList<Int> = mutableListOf()

    private val dateLiveData: MutableLiveData<String> = MutableLiveData()
    private val dateLive: LiveData<String> = dateLiveData
    val date: LiveData<String> get() = dateLive
    val userTypeLive: LiveData<GoldUserType> = realTimeGoldUserType()
    /**
     * Each new date switches to a fresh repository flow, and the value stays null until it is
     * observed and has loaded.
     */
    val dailyTorneRenLive: LiveData<DailyTorneRen?> =
        dateLive.switchMap {
            torneRenRepo.getDailyTorneRen(it).asLiveData()
        }

    /**
     * Developers get the cap from debug prefs, while everyone else is capped at 999.
     */
    private val emojiLimit get() =
        if (MojittoApp.isDeveloper) debugPrefs.emojiMaxCount else 999

    fun doTorneRen(
        onFinish: (
            isToday: Boolean,
            daysSinceMade: Long,
            totalEmojiCount: Int,
            totalPercent: Int,
        ) -> Unit,
    ) = viewModelScope.launch {
        // Does nothing if the record for the current date has not loaded yet.
        val dailyTorneRen = dailyTorneRenLive.value ?: return@launch

        val prevCocktailList = prefs.recentCocktails
        val isGoldUser = userTypeLive.value?.isGold == true
        AppLogger.logDebug("CocktailTest", "prevCocktailList = $prevCocktailList")
        // For non-gold users the gold cocktails join the recent ones in the ignore list, so they
        // cannot be picked.
        val cocktailList = if (isGoldUser) prevCocktailList else prevCocktailList + CocktailType.goldCocktailList

        val pickedCocktail = CocktailPicker.pickCocktail(
            debugFixedCocktail = debugPrefs.fixedCocktail,
            emojiList = dailyTorneRen.emojiList,
            ignoreCocktailList = cocktailList
        )

        val newDailyTorneRen = dailyTorneRen.copy(
            isTorneRen = true,
            cocktailId = pickedCocktail.cocktailId
        )

        torneRenRepo.updateDailyTorneRen(newDailyTorneRen)

        // Measured from the date of the record as it was before the update.
        val daysSinceMade = DateHelper.daysSince(dailyTorneRen.date)

        prefs.setNewCocktail(pickedCocktail)

        // The values passed here come from the record as it was before the update; isToday
        // tells whether the record's date is today.
        onFinish.invoke(
            dailyTorneRen.isToday,
            daysSinceMade,
            dailyTorneRen.totalEmojiCount,
            dailyTorneRen.totalPosEmojiPercent
        )
    }

    /**
     * Like the total reset below, this is a no-op until a date has been set.
     */
    fun resetEmojiScore(emojiId: Int) = viewModelScope.launch {
        val date = date.value ?: return@launch
        torneRenRepo.resetEmojiScore(date, emojiId)
    }

    fun resetTotalEmojiScore() = viewModelScope.launch {
        val date = date.value ?: return@launch
        torneRenRepo.resetTotalEmojiScore(date)
    }

    /**
     * viewmodel 의 scope 로 하면 오래걸리는 동안 screen 이 없어지면 중단됨!
     * -> activity scope 로 들어가도록 해야함.
     */
    fun updateEmojisCount(
        emojiId: Int,
        tick: Boolean,
        onLimitReached: (() -> Unit)? = null,
        onDone: (() -> Unit)? = null,
    ) {
        // With no date set, the tap is dropped and never queued.
        val date = dateLive.value ?: return
        emojiIds += emojiId
        // 100ms 동안 모인 이모지 입력을 이모지별 개수로 묶어서 저장
        Handler(Looper.getMainLooper()).postDelayed({
            // Each tap posts its own callback, and the first one to run takes every queued id, so
            // taps 3, 3, 5 give {3=2, 5=1}. Later callbacks find the list empty and do nothing.
            val countsMap: Map<Int, Int> = emojiIds.groupingBy { it }.eachCount()
            val newDailyEmojiList: MutableList<DailyEmoji> = ArrayList(countsMap.size)
            for ((k, v) in countsMap) {
                val newDailyEmoji = DailyEmoji(
                    emojiId = k,
                    count = v,
                    timeList = (1..v).map { LocalTime.now().toSecondOfDay() }
                )
                newDailyEmojiList.add(newDailyEmoji)
            }
            if (newDailyEmojiList.isNotEmpty()) {
                emojiIds.clear()
                viewModelScope.launch {
                    val dailyTorneRen = torneRenRepo.getDailyTorneRenOnce(date)
                    val totalCount: Int = dailyTorneRen?.emojiList?.sumOf { it.count } ?: 0
                    // The check only runs when tick is true. For example, 998 stored plus a batch
                    // of 2 gives 1000, which is over 999, so the whole batch is skipped. Because
                    // the ids were already cleared, that batch is lost.
                    if (tick && totalCount + newDailyEmojiList.sumOf { it.count } > emojiLimit) {
                        onLimitReached?.invoke()
                    } else {
                        torneRenRepo.updateEmojisCount(date, newDailyEmojiList, tick)
                        onDone?.invoke()
                    }
                }
            }
        }, 100)
    }

    fun setDate(date: String) {
        // Setting the date re-points dailyTorneRenLive and gives the other actions their key.
        // Setting value must happen on the main thread.
        dateLiveData.value = date
    }

    companion object
}
