package purchase

import co.meldelia.mojitto.common.db.table.PurchaseInfo

/**
 * Suspending access to stored purchase info, backed by a DAO.
 */
interface PurchaseRepository {
    suspend fun insert(purchaseInfo: PurchaseInfo)
    suspend fun clear()
    /**
     * Null when no purchase is stored.
     */
    suspend fun getPurchaseInfo(): PurchaseInfo?
}
