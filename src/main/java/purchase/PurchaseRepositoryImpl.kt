/*
 * Stores a single purchase record through the DAO. Every DAO call runs on the injected background
 * dispatcher, so callers may suspend from any thread.
 */
package purchase

import app.di.BackgroundThreadDispatcher
import co.meldelia.mojitto.common.db.PurchaseDao
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class PurchaseRepositoryImpl @Inject constructor(
    private val purchaseDao: PurchaseDao,
    @BackgroundThreadDispatcher private val ioDispatcher: CoroutineDispatcher,
) : PurchaseRepository {
    /**
     * The reads take the first purchase_info row, so a new purchase (an upgrade, a restore)
     * replaces the stored one.
     */
    override suspend fun insert(purchaseInfo: PurchaseInfo) {
        withContext(ioDispatcher) {
            // deleteAll runs before insertPurchase, so if the insert throws, the old row is
            // already gone.
            purchaseDao.deleteAll()
            purchaseDao.insertPurchase(purchaseInfo)
        }
    }

    override suspend fun clear() {
        withContext(ioDispatcher) {
            purchaseDao.deleteAll()
        }
    }

    override suspend fun getPurchaseInfo(): PurchaseInfo? {
        return withContext(ioDispatcher) {
            // The DAO result is returned as is, with no default or caching added here.
            purchaseDao.getPurchaseInfo()
        }
    }
}
