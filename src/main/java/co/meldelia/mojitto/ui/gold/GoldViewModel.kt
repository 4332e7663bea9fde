/*
 * Drives a subscription purchase screen. It keeps the plan the user picked, builds Play Billing
 * flow parameters for that plan, and hands them to the UI as a BillingFlowModel.
 * onClickPurchaseButton checks the billing status, then the product details, then an offer token,
 * and shows an error popup at the first check that fails. When a monthly subscriber picks annual,
 * the stored purchase token is attached so the new plan replaces the old one. The same
 * purchaseStepEvents goes to restorePurchase and into each BillingFlowModel, so both report
 * progress through purchaseStepStatuses.
 */
package co.meldelia.mojitto.ui.gold

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingLifecycle
import co.meldelia.mojitto.billing.model.BillingConstants
import co.meldelia.mojitto.billing.model.BillingStatus
import co.meldelia.mojitto.billing.model.PurchaseStepStatus
import co.meldelia.mojitto.billing.model.SubsProduct
import co.meldelia.mojitto.ui.gold.model.BillingFlowModel
import co.meldelia.mojitto.ui.gold.model.GoldUiEvent
import app.gold.GetOneTimeGoldUserTypeUseCase
import app.gold.GoldUserTypeLiveDataUseCase
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import app.logging.DateHelper
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Event
import app.logging.NonNullLiveData
import app.prefs2.DebugPrefs
import purchase.PurchaseRepository
import app.subscription.GoldUserType

@HiltViewModel
class GoldViewModel @Inject constructor(
  private val debugPrefs: DebugPrefs,
  private val billingLifecycle: BillingLifecycle,
  private val purchaseRepo: PurchaseRepository,
  private val realTimeGoldUserType: GoldUserTypeLiveDataUseCase,
  private val oneTimeGoldUserType: GetOneTimeGoldUserTypeUseCase,
) : ViewModel() {
  val goldUiEvents = NonNullLiveData<GoldUiEvent>()
  private val billingFlowEvents = NonNullLiveData<BillingFlowModel>()
  /**
   * Seeded once from debugPrefs when the ViewModel is built. Nothing here changes it afterwards.
   */
  private val debugEnabled = MutableLiveData<Boolean>(debugPrefs.enableGoldFreeTrial)
  
  /**
   * Starts as ANNUAL until selectMonthly or setGoldUserType changes it. This field, not
   * goldUserTypeLiveData, decides the base plan and whether replacement params are added.
   */
  private var goldUserType: GoldUserType = GoldUserType.ANNUAL
  /**
   * Obtained from the use case once per ViewModel instance.
   */
  val goldUserTypeLiveData: LiveData<GoldUserType> = realTimeGoldUserType.invoke()
  
  private val purchaseStepEvents = NonNullLiveData<PurchaseStepStatus>()
  
  fun restorePurchase() {
    // Progress is reported on purchaseStepEvents, the same stream that is exposed as
    // purchaseStepStatuses.
    billingLifecycle.startPurchaseFlow(purchaseStepEvents)
  }
  
  fun setGoldUserType(goldUserType: GoldUserType) {
    this.goldUserType = goldUserType
  }
  
  val billingFlowModels: LiveData<Event<BillingFlowModel>> get() = billingFlowEvents
  val billingStatus: LiveData<BillingStatus> get() = billingLifecycle.status
  val subsProducts: LiveData<List<SubsProduct>> get() = billingLifecycle.subsProductsLiveDataPublic
  
  // Returns the token of the matching offer whose pricing phase has the lowest amount
  private fun findOfferToken(
    list: List<ProductDetails.SubscriptionOfferDetails>,
    targetBasePlanId: String,
  ): String? {
    if (list.isEmpty()) return null
    
    var offerToken: String? = null
    
    // Holds priceAmountMicros values. Any matching phase priced below Long.MAX_VALUE replaces the
    // start value.
    var minTrialMillis = Long.MAX_VALUE
    
    // Compares priceAmountMicros across every phase of every offer whose basePlanId equals
    // targetBasePlanId. A strict less-than keeps the first of equal values: phases [0, 4990] and
    // [990] give the first offer's offerToken. Null when nothing matches.
    list.forEach { offer ->
      if (offer.basePlanId == targetBasePlanId) {
        offer.pricingPhases
          .pricingPhaseList
          .forEach { phase ->
            if (phase.priceAmountMicros < minTrialMillis) {
              minTrialMillis = phase.priceAmountMicros
              offerToken = offer.offerToken
            }
          }
      }
    }
    return offerToken
  }
  
  val purchaseStepStatuses: LiveData<Event<PurchaseStepStatus>> get() = purchaseStepEvents
  val isDebugEnabled: LiveData<Boolean> get() = debugEnabled

  /**
   * The next renewal date ("yyyy.MM.dd") of the stored purchase, counted in whole plan periods
   * from its purchase time; empty when no purchase is stored.
   */
  suspend fun getExpireDateText(): String {
    val purchaseInfo = purchaseRepo.getPurchaseInfo() ?: return ""
    // Any type other than ANNUAL, including a name that is not recognised, is counted as monthly.
    val period = if (GoldUserType.fromName(purchaseInfo.userType) == GoldUserType.ANNUAL) Period.ofYears(1) else Period.ofMonths(1)
    val purchaseDate = Instant.ofEpochMilli(purchaseInfo.time).atZone(ZoneId.systemDefault()).toLocalDate()
    val today = LocalDate.now()
    var count = 1
    // Each candidate is computed from the purchase date, so a purchase on the 31st stays on the
    // 31st in months that have one and does not drift after a short month. Example: a monthly plan
    // bought on the 10th, with today the 25th two months later. Plus 1 and plus 2 months are not
    // after today, so count ends at 3. A renewal that falls on today is skipped to the next
    // period.
    while (!purchaseDate.plus(period.multipliedBy(count)).isAfter(today)) count++
    return DateHelper.formatDotDate(purchaseDate.plus(period.multipliedBy(count)).format(DateHelper.formatterYyyyMMdd)).orEmpty()
  }
  
  fun selectAnnual() {
    setGoldUserType(GoldUserType.ANNUAL)
    goldUiEvents.postValueIfNotNull(GoldUiEvent.OnClickAnnualButton)
  }
  
  fun selectMonthly() {
    goldUserType = GoldUserType.MONTHLY
    goldUiEvents.postValueIfNotNull(GoldUiEvent.OnClickMonthlyButton)
  }
  
  /**
   * Runs in viewModelScope and returns the Job. Each failed check shows a popup and ends the
   * coroutine without emitting a BillingFlowModel.
   */
  fun onClickPurchaseButton(): Job = viewModelScope.launch {
    // A null status, when none has arrived yet, also fails this check.
    if (billingStatus.value != BillingStatus.OK) {
      goldUiEvents.setValueIfNotNull(GoldUiEvent.ShowErrorPopup("빌링상태 비정상. 플레이스토어 앱 사용중 여부/최신버전여부/네트워크 상태 등 확인필요: ${billingStatus.value}"))
      return@launch
    }
    
    // Only the current value is read. If product details have not loaded yet, this gives the error
    // below rather than waiting.
    val details = billingLifecycle.productDetailsLiveData.value
    if (details == null) {
      goldUiEvents.setValueIfNotNull(GoldUiEvent.ShowErrorPopup("골드 제품 정보를 못받아옴. 플레이스토어 앱 사용중 여부/최신버전여부/네트워크 상태 등 확인필요: billingStatus=${billingStatus.value}"))
      return@launch
    }
    
    // Any other GoldUserType set through setGoldUserType, or missing subscriptionOfferDetails,
    // leaves the token null and leads to the error popup.
    val offerToken = when (goldUserType) {
      GoldUserType.ANNUAL -> details.subscriptionOfferDetails?.let { findOfferToken(it, BillingConstants.BASE_PLAN_ID_GOLD_ANNUAL) }
      GoldUserType.MONTHLY -> details.subscriptionOfferDetails
        ?.let { findOfferToken(it, BillingConstants.BASE_PLAN_ID_GOLD_MONTHLY) }
      
      else -> null
    }
    
    if (offerToken == null) {
      goldUiEvents.setValueIfNotNull(GoldUiEvent.ShowErrorPopup("골드 제품 정보의 토큰 값을 못받아옴. 플레이스토어 앱 사용중 여부/최신버전여부/네트워크 상태 등 확인필요: productDetails=${details}"))
      return@launch
    }
    
    // The user's current type is fetched here, after all checks pass. It is only used to decide
    // whether this purchase replaces an existing subscription.
    val currUserType = oneTimeGoldUserType.invoke()
    /**billingParam - start**/
    val paramBuilder = BillingFlowParams
      .newBuilder()
      .setProductDetailsParamsList(
        listOf(
          BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        )
      )
    
    // Only a monthly-to-annual change adds update params. With no stored purchase, the flow goes
    // ahead as a plain new purchase.
    if (currUserType == GoldUserType.MONTHLY && goldUserType == GoldUserType.ANNUAL) {
      val purchaseInfo = purchaseRepo.getPurchaseInfo()
      if (purchaseInfo != null) {
        paramBuilder.setSubscriptionUpdateParams(
          BillingFlowParams.SubscriptionUpdateParams
            .newBuilder()
            .setOldPurchaseToken(purchaseInfo.token)
            .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
            .build()
        )
      }
    }
    
    /**billingParam - end**/
    val param = paramBuilder.build()
    // The model carries the chosen type and purchaseStepEvents, so the UI can start the flow and
    // report its result on the same step stream.
    billingFlowEvents.setValueIfNotNull(
      BillingFlowModel(param, goldUserType, purchaseStepEvents)
    )
  }
}
