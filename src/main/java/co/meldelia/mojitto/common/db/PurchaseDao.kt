/*
 * Stores purchase records in purchase_info keyed by time, and insert replaces a record that has
 * the same time. Both reads select the whole table but return one PurchaseInfo, which Room fills
 * from the first row, or null when the table is empty.
 */
package co.meldelia.mojitto.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.meldelia.mojitto.common.db.table.PurchaseInfo

import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseDao {
    // INSERT operation
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPurchase(purchaseInfo: PurchaseInfo)

    // SELECT operation
    @Query("SELECT * from purchase_info")
    fun getPurchaseInfoFlow(): Flow<PurchaseInfo?>

    @Query("SELECT * from purchase_info")
    suspend fun getPurchaseInfo(): PurchaseInfo?

    // DELETE operation
    @Query("DELETE FROM purchase_info")
    suspend fun deleteAll()
}
