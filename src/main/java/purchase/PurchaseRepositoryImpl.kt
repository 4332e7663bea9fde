package purchase

import co.meldelia.mojitto.common.db.PurchaseDao
import co.meldelia.mojitto.common.db.table.PurchaseInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every DAO call is moved onto ioDispatcher, so callers need not switch threads themselves.
 */
class PurchaseRepositoryImpl(
    private val purchaseDao: PurchaseDao,
    private val ioDispatcher: CoroutineDispatcher,
) : PurchaseRepository {
    override suspend fun insert(purchaseInfo: PurchaseInfo) {
        withContext(ioDispatcher) {
            purchaseDao.insertPurchase(purchaseInfo)
        }
    }

    override suspend fun clear() {
        withContext(ioDispatcher) {
            purchaseDao.deleteAll()
        }
    }

    override suspend fun getPurchaseInfo(): PurchaseInfo {
        return withContext(ioDispatcher) {
            purchaseDao.getPurchaseInfo()
        }
    }
}
