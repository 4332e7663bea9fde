/*
 * Holds one month of completed daily entries for the result screen, plus the date selected within
 * that month. updateMonthlyTorneRen loads the month of the selected date, or of today if none is
 * set, into an in-memory list and then sets loaded. Position, id and selection lookups all read
 * that list and match entries by their yyyyMMdd date string. Delete and share act on the selected
 * date through the repository and report back through one-shot event LiveData. A delete also moves
 * the selection to the entry that slides into the removed slot.
 */
package co.meldelia.mojitto.ui.torneren.result

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.torneren.result.model.TorneRenResultOnDeleteUiEvent
import co.meldelia.mojitto.ui.torneren.result.model.TorneRenResultShareUiModel
import co.meldelia.mojitto.ui.torneren.result.model.TorneRenResultUiEvent
import app.extension.intOrZero
import app.extension.longOrZero
import app.gold.GoldUserTypeLiveDataUseCase
import kotlinx.coroutines.launch
import app.prefs2.UserSettings
import torneren.TorneRenRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.logging.DateHelper
import app.logging.Event
import app.logging.NonNullLiveData
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@HiltViewModel
class TorneRenResultViewModel @Inject constructor(
    val prefs: UserSettings,
    private val torneRenRepository: TorneRenRepository,
    private val realTimeGoldUserType: GoldUserTypeLiveDataUseCase,
) : ViewModel() {
    private val selectedDate = MutableLiveData<LocalDate>()
    val selectedDateData: LiveData<LocalDate> = selectedDate
    private val deleteEvent = NonNullLiveData<TorneRenResultOnDeleteUiEvent>()
    val deleteEvents: LiveData<Event<TorneRenResultOnDeleteUiEvent>> = deleteEvent
    private val shareEvent = NonNullLiveData<TorneRenResultShareUiModel>()
    val shareEvents: LiveData<Event<TorneRenResultShareUiModel>> = shareEvent
    private val uiEvent = MutableLiveData<TorneRenResultUiEvent>()
    val uiEvents: LiveData<TorneRenResultUiEvent> = uiEvent
    /**
     * The only in-memory copy of the loaded month; list positions here are the pager positions
     * used by the other methods.
     */
    private val dailyShakeIts = mutableListOf<DailyTorneRen>()
    /**
     * Starts false and is set true only once a month load finishes; nothing resets it.
     */
    val loaded = MutableLiveData(false)
    /**
     * Obtained once, when the ViewModel is built, by invoking the use case.
     */
    val goldUserState = realTimeGoldUserType()

    val itemCount: Int
      get() = dailyShakeIts.size

    fun setSelectedDate(date: LocalDate) {
        selectedDate.value = date
    }

    fun updateMonthlyTorneRen() = viewModelScope.launch {
        val targetDate = selectedDate.value ?: LocalDate.now()
        // The month key is the year and month digits, so any day within a month loads the same set
        // of entries.
        val formattedDate = targetDate.format(DateTimeFormatter.ofPattern("yyyyMM"))

        val monthlyShakeIts = torneRenRepository.getMonthlyDoneTorneRen(formattedDate)
        dailyShakeIts.clear()
        dailyShakeIts.addAll(monthlyShakeIts)

        loaded.value = true
    }

    /**
     * An item id is the entry's date digits parsed as a Long, the same value that getItemIdAt
     * produces.
     */
    fun containsDate(itemId: Long): Boolean = dailyShakeIts.any { it.date.toLong() == itemId }

    fun deleteCurrentDailyTorneRen(context: Context) {
        val date = selectedDate.value ?: return
        val dateString = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        viewModelScope.launch {
            torneRenRepository.deleteDailyTorneRenByDate(context, dateString)

            // The lookup runs on the local list after the repository delete; -1 means the selected
            // date was not among the loaded entries, which is reported as Fail.
            val deletedIndex = dailyShakeIts.indexOfFirst { it.date == dateString }
            val event = when (deletedIndex) {
                -1 -> TorneRenResultOnDeleteUiEvent.Fail
                else -> {
                    dailyShakeIts.removeAt(deletedIndex)
                    if (dailyShakeIts.isEmpty()) {
                        TorneRenResultOnDeleteUiEvent.All
                    } else {
                        // Select the item that moved into the deleted slot
                        dailyShakeIts.getOrNull(deletedIndex)?.let {
                            selectedDate.value = LocalDate.parse(it.date, DateTimeFormatter.ofPattern("yyyyMMdd"))
                        }
                        TorneRenResultOnDeleteUiEvent.Deleted(deletedIndex)
                    }
                }
            }
            // Emitted only after the list is updated, so observers already see the new itemCount.
            deleteEvent.postValueIfNotNull(event)
        }
    }

    /**
     * Out-of-range positions return a placeholder entry instead of throwing.
     */
    fun getDailyTorneRenAt(position: Int): DailyTorneRen = dailyShakeIts.getOrNull(position) ?: DailyTorneRen("")

    fun getItemIdAt(position: Int): Long = dailyShakeIts.getOrNull(position)?.date?.toLong().longOrZero()

    fun getPositionOfSelectedDate(): Int {
        val dateString = selectedDate.value?.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        // With no selection, the null goes to intOrZero; a selected date missing from the list
        // gives indexOfFirst's -1 unchanged.
        return dateString?.let { target -> dailyShakeIts.indexOfFirst { it.date == target } }.intOrZero()
    }

    fun onGoldNudgeCloseClicked() {
        // Saves today's string as the date the gold nudge was closed, then tells the screen
        // through uiEvent.
        prefs.resultGoldNudgeShownDate = DateHelper.todayString()
        uiEvent.value = TorneRenResultUiEvent.GoldNudgeCloseClicked
    }

    fun selectItemAt(position: Int) {
        dailyShakeIts.getOrNull(position)?.date?.let {
            selectedDate.value = LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyyMMdd"))
        }
    }

    fun onShareMenuClick(christmasId: Int) {
        val date = selectedDate.value ?: return
        val dateString = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        viewModelScope.launch {
            // Reads the entry from the repository rather than from the loaded list; if none exists
            // for the date, no share event is sent and christmasId is dropped.
            val item = torneRenRepository.getDailyTorneRenOnce(dateString) ?: return@launch
            shareEvent.postValueIfNotNull(TorneRenResultShareUiModel(item, christmasId))
        }
    }
}
