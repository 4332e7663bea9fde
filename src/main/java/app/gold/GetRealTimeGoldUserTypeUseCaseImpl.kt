/*
 * Resolves the tier the same way as the Flow variant, but delivers it as LiveData for UI
 * observers. Forced debug control gives a LiveData that already holds a fixed value. Otherwise the
 * purchase flow is mapped to tiers and converted to LiveData.
 */
package app.gold

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.prefs2.DebugPrefs
import app.subscription.GoldUserType
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.common.db.PurchaseDao
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GetRealTimeGoldUserTypeUseCaseImpl @Inject constructor(
  private val debugPrefs: DebugPrefs,
  private val purchaseDao: PurchaseDao
) : GoldUserTypeLiveDataUseCase {

  override operator fun invoke(): LiveData<GoldUserType> {
    return if (MojittoApp.isBillingEnabled()) {
      if (debugPrefs.enableForceGoldControl) {
        val userType = when {
          debugPrefs.enableAnnualGoldUser -> GoldUserType.ANNUAL
          debugPrefs.enableMonthlyGoldUser -> GoldUserType.MONTHLY
          else -> GoldUserType.NONE
        }
        MutableLiveData(userType)
      } else {
        getGoldUserTypeFromDB()
      }
    } else {
      getGoldUserTypeFromDB()
    }
  }

  private fun getGoldUserTypeFromDB(): LiveData<GoldUserType> {
    return purchaseDao.getPurchaseInfoFlow()
      .map {
        GoldUserType.fromName(it?.userType)
      }
      .asLiveData()
  }
}
