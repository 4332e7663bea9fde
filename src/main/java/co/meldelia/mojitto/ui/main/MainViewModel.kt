/*
 * Holds the main screen's selected date and a yyyyMMdd date key, forwards daily and monthly record
 * queries to MainRepository, and decides which update-related popup to emit.
 * checkUpdateVersionInfo checks in priority order: the force update version first, then a
 * new-feature alert shown once per remote version, and otherwise a popup of downloaded update
 * images. Events go out through a NonNullLiveData exposed as LiveData of Event wrappers.
 * Preference writes record what was shown so the same popup is not repeated.
 */
package co.meldelia.mojitto.ui.main

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.build.BuildConfig
import app.extensions.setIfChanged
import app.firebase.RemoteConfig
import app.logging.Event
import app.logging.NonNullLiveData
import app.main.repository.MainRepository
import app.prefs2.UserSettings
import app.update.AppVersion
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.ui.main.model.MainUiEvent
import co.meldelia.mojitto.ui.main.model.MonthTorneRen
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MainViewModel @Inject constructor(
    private val prefs: UserSettings,
    private val mainRepo: MainRepository,
    private val remoteConfig: RemoteConfig,
) : ViewModel() {

    /**
     * Starts at today's date; later changes go only through setSelectedDate.
     */
    private val selectedDate = MutableLiveData(LocalDate.now())
    val selectedDateLive: LiveData<LocalDate> = selectedDate
    private val uiEventsLiveData = NonNullLiveData<MainUiEvent>()
    val uiEvents: LiveData<Event<out MainUiEvent>> = uiEventsLiveData
    /**
     * Four-digit year, two-digit month and two-digit day with no separators, the same pattern
     * refreshDateKey uses; public and mutable, so observers can also write it.
     */
    val dateKey = MutableLiveData(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")))

    // daily shake it of the given date
    fun getDailyTorneRen(date: String): Flow<DailyTorneRen?> {
        return mainRepo.observeDailyTorneRen(date)
    }

    suspend fun loadMonthShakeIts(): List<MonthTorneRen> {
        return mainRepo.getMonthlyDoneTorneRenList()
    }

    // update selected date
    fun setSelectedDate(date: LocalDate) {
        selectedDate.setIfChanged(date)
    }

    // refresh date key to today
    fun refreshDateKey() {
        // Recomputes from the clock, so a call after midnight moves the key to the new day;
        // LiveData.value must be set on the main thread.
        dateKey.value = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
    }

    // check app version against remote config
    fun checkUpdateVersionInfo(context: Context) {
        val currentVersion = AppVersion(BuildConfig.VERSION_NAME)
        // When the build is below the forced version, the method returns here, before any
        // new-feature check or preference write.
        if (currentVersion < remoteConfig.forceUpdateVersion) {
            // show Force Update Version Popup
            uiEventsLiveData.postValueIfNotNull(MainUiEvent.ShowForceUpdateVersionPopup)
            return
        }
        // If the build is below newFeatureVersion but that version was already alerted, the whole
        // condition is false and control falls to the image branch below.
        if (currentVersion < remoteConfig.newFeatureVersion && prefs.newFeatureAlertVersion != remoteConfig.newFeatureVersion.version) {
            // show New Feature Popup
            uiEventsLiveData.postValueIfNotNull(MainUiEvent.ShowNewFeatureVersionPopup)
            // remember this version, so Popup would not show next time
            prefs.newFeatureAlertVersion = remoteConfig.newFeatureVersion.version
        } else if (prefs.isUpdateImageDownloaded) {
            // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; the
            // preference updates come after the post, so cancellation before them leaves
            // isUpdateImageDownloaded true.
            viewModelScope.launch {
                // show update images to user
                val newFeatureImageList = withContext(Dispatchers.IO) {
                    // listFiles returns null for a missing folder, giving an empty list after
                    // orEmpty, and the popup is still posted; sorted orders File objects by path.
                    with(MojittoDataConsts) { context.mojittoUpdateImagesFolder }.listFiles().orEmpty().sorted().map {
                        Uri.fromFile(it).toString()
                    }
                }
                uiEventsLiveData.postValueIfNotNull(MainUiEvent.ShowNewFeatureImagePopup(newFeatureImageList))
                // Clearing the downloaded flag stops the image popup from showing again until the
                // flag is set once more.
                prefs.lastSeenNewFeatureVersion = remoteConfig.newFeatureVersion.version
                prefs.isUpdateImageDownloaded = false
            }
        }
    }
}
