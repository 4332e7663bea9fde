/*
 * Contract for turning one billing product's offers into app subscription products.
 */
package app.gold

import co.meldelia.mojitto.billing.model.SubsProduct
import com.android.billingclient.api.ProductDetails

interface MapProductDetailsToSubsProductListUseCase {
  suspend operator fun invoke(productDetails: ProductDetails): List<SubsProduct>
}
