/*
 * Holds the Play subscription-management links and the Gold product, base-plan and free-trial
 * offer IDs, each ID chosen between a test and a live value by the app's test mode.
 */
package co.meldelia.mojitto.billing.model

import co.meldelia.mojitto.MojittoApp

object BillingConstants {
    const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
    /**
     * Format template: the first %s takes a product ID and the second the app package name, e.g.
     * via String.format.
     */
    const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = "${PLAY_STORE_SUBSCRIPTION_URL}?product=%s&package=%s"

    /**
     * Custom getters re-check test mode on every read, so these are not compile-time constants.
     */
    val PRODUCT_ID_GOLD: String
        get() = if (MojittoApp.isTestMode()) "mojitto.gold.test" else "mojitto.gold"

    val BASE_PLAN_ID_GOLD_MONTHLY: String
        get() = if (MojittoApp.isTestMode()) "mojitto-gold-test-monthly-product" else "gold-monthly"

    val BASE_PLAN_ID_GOLD_ANNUAL: String
        get() = if (MojittoApp.isTestMode()) "mojitto-gold-test-annual-product" else "gold-annual"

    val OFFER_ID_GOLD_MONTHLY_FREE_TRIAL: String
        get() = if (MojittoApp.isTestMode()) "mojitto-gold-test-monthly-free-trial" else "gold-monthly-free-trial"

    val OFFER_ID_GOLD_ANNUAL_FREE_TRIAL: String
        get() = if (MojittoApp.isTestMode()) "mojitto-gold-test-annual-free-trial" else "gold-annual-free-trial"
}
