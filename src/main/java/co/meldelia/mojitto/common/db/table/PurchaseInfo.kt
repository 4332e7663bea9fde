/*
 * Room table purchase_info holding a token and user type, keyed by time.
 */
package co.meldelia.mojitto.common.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchase_info")
data class PurchaseInfo(
    @PrimaryKey val time: Long,
    val token: String,
    val userType: String
)
