/*
 * Holds the collection screen's state: the cocktail list read from the saved-state handle, and a
 * UI state built from gold status. A coroutine collects the gold-user flow for the view model's
 * lifetime and copies gold status and the nudge date check into the StateFlow. dismissNudge
 * records today's date in user settings and clears the nudge flag.
 */
package co.meldelia.mojitto.ui.report.cocktail.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gold.GoldUserTypeFlowUseCase
import app.logging.DateHelper
import app.prefs2.UserSettings
import co.meldelia.mojitto.ui.report.cocktail.collection.model.CocktailCollectionUiState
import co.meldelia.mojitto.ui.report.model.ReportInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CocktailCollectionViewModel @Inject constructor(
    state: SavedStateHandle,
    private val prefs: UserSettings,
    private val realTimeGoldFlow: GoldUserTypeFlowUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(CocktailCollectionUiState())
    val uiState: StateFlow<CocktailCollectionUiState> = _uiState

    private val mutableCocktailList: MutableLiveData<List<ReportInfo.ShookCocktail>> =
        MutableLiveData()
    val cocktailList: LiveData<List<ReportInfo.ShookCocktail>> = mutableCocktailList

    init {
        // Each emission recomputes showGoldNudge from the stored date, so after dismissNudge later
        // emissions decide against the new date.
        viewModelScope.launch {
            realTimeGoldFlow().collect { goldUser ->
                _uiState.update {
                    it.copy(
                        isGold = goldUser.isGold,
                        showGoldNudge = DateHelper.isNudgeDue(prefs.cocktailCollectionMonthGoldNudgeShownDate, goldUser),
                    )
                }
            }
        }

        // If the key is absent, the LiveData never gets a value and the activity's observer never
        // runs, leaving the grid and the count text unset.
        state.get<List<ReportInfo.ShookCocktail>>("shookCocktailList")
            ?.let { mutableCocktailList.value = it }
    }

    fun dismissNudge() {
        // The date is stored before the flag is cleared, so a gold emission arriving afterwards
        // reads the new date.
        prefs.cocktailCollectionMonthGoldNudgeShownDate = DateHelper.todayString()
        _uiState.update { it.copy(showGoldNudge = false) }
    }
}
