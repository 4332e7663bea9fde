package co.meldelia.mojitto.common.db.table

/**
 * No defaults, so every field must be given on construction.
 */
data class PurchaseInfo(
    val time: Long,
    val token: String,
    val userType: String
)
