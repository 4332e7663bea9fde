/*
 * Converts a Play Billing subscription product into one SubsProduct per offer, off the main
 * thread. For each offer it takes the first pricing phase's price. It then finds a locale whose
 * currency formatter matches that currency code. The match is remembered per code, so later calls
 * skip the locale scan.
 */
package app.gold

import app.di.DefaultDispatcher
import co.meldelia.mojitto.billing.model.SubsProduct
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class MapProductDetailsToSubsProductListUseCaseImpl @Inject constructor(
  @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : MapProductDetailsToSubsProductListUseCase {

  private val localeCache = hashMapOf<String, Locale>()

  override suspend operator fun invoke(
    productDetails: ProductDetails
  ): List<SubsProduct> = withContext(defaultDispatcher) {
    // If there are no subscription offer details, the result is an empty list.
    productDetails.subscriptionOfferDetails?.map { toSubsProduct(it) } ?: emptyList()
  }

  private fun toSubsProduct(subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails) =
    subscriptionOfferDetails.run {
      val pricingPhase = pricingPhases.pricingPhaseList[0]
      val locale = localeCache[pricingPhase.priceCurrencyCode]
        ?: NumberFormat.getAvailableLocales().firstOrNull {
          NumberFormat.getCurrencyInstance(it).currency?.currencyCode == pricingPhase.priceCurrencyCode
        }?.also { localeCache[pricingPhase.priceCurrencyCode] = it }
      SubsProduct(
        basePlanId = basePlanId,
        offerId = offerId,
        priceAmountInMicro = pricingPhase.priceAmountMicros,
        priceCurrencyCode = pricingPhase.priceCurrencyCode,
        formattedPrice = pricingPhase.formattedPrice,
        currencyFormat = locale?.let { NumberFormat.getCurrencyInstance(it) },
        currencySymbol = Currency.getInstance(pricingPhase.priceCurrencyCode).symbol
      )
    }
}
