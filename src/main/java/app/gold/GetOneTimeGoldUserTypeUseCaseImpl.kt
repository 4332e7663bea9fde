/*
 * Resolves the user's gold subscription tier a single time. When billing is enabled and the
 * force-gold debug switch is on, the tier comes from debug preferences. Otherwise it is read from
 * the stored purchase record on the background dispatcher.
 */
package app.gold

import app.di.BackgroundThreadDispatcher
import app.prefs2.DebugPrefs
import app.subscription.GoldUserType
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.common.db.PurchaseDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetOneTimeGoldUserTypeUseCaseImpl @Inject constructor(
  private val debugPrefs: DebugPrefs,
  private val purchaseDao: PurchaseDao,
  @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher
) : GetOneTimeGoldUserTypeUseCase {

  override suspend operator fun invoke(): GoldUserType {
    return if (MojittoApp.isBillingEnabled()) {
      if (debugPrefs.enableForceGoldControl) {
        // Annual is checked first, so if both debug flags are set the result is ANNUAL; if neither
        // is set the result is NONE.
        when {
          debugPrefs.enableAnnualGoldUser -> GoldUserType.ANNUAL
          debugPrefs.enableMonthlyGoldUser -> GoldUserType.MONTHLY
          else -> GoldUserType.NONE
        }
      } else {
        getGoldUserTypeFromDB()
      }
    } else {
      getGoldUserTypeFromDB()
    }
  }

  private suspend fun getGoldUserTypeFromDB(): GoldUserType {
    return withContext(ioDispatcher) {
      val currentUserType = purchaseDao.getPurchaseInfo()?.userType
      GoldUserType.fromName(currentUserType)
    }
  }
}
