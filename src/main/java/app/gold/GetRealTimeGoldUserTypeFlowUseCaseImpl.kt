/*
 * Exposes the gold tier as a Flow. Under forced debug control it emits one fixed value and
 * completes. Otherwise it follows the purchase table and emits a new tier whenever the stored
 * purchase info changes.
 */
package app.gold

import app.prefs2.DebugPrefs
import app.subscription.GoldUserType
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.common.db.PurchaseDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GetRealTimeGoldUserTypeFlowUseCaseImpl @Inject constructor(
  private val debugPrefs: DebugPrefs,
  private val purchaseDao: PurchaseDao
) : GoldUserTypeFlowUseCase {

  override operator fun invoke(): Flow<GoldUserType> {
    return if (MojittoApp.isBillingEnabled()) {
      if (debugPrefs.enableForceGoldControl) {
        val userType = when {
          debugPrefs.enableAnnualGoldUser -> GoldUserType.ANNUAL
          debugPrefs.enableMonthlyGoldUser -> GoldUserType.MONTHLY
          else -> GoldUserType.NONE
        }
        flowOf(userType)
      } else {
        getGoldUserTypeFromDB()
      }
    } else {
      getGoldUserTypeFromDB()
    }
  }

  private fun getGoldUserTypeFromDB(): Flow<GoldUserType> {
    return purchaseDao.getPurchaseInfoFlow()
      .map {
        // A missing purchase row arrives as null, and its null userType is passed to fromName.
        GoldUserType.fromName(it?.userType)
      }
  }
}
