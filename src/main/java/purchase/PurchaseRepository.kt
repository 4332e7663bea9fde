package purchase

import co.meldelia.mojitto.common.db.table.PurchaseInfo

/**
 * Suspending access to stored purchase info, backed by a DAO.
 */
interface PurchaseRepository {
    suspend fun insert(purchaseInfo: PurchaseInfo)
    suspend fun clear()
    /**
     * Always returns a non-null PurchaseInfo; what happens when none is stored depends on the DAO.
     */
    suspend fun getPurchaseInfo(): PurchaseInfo
}
