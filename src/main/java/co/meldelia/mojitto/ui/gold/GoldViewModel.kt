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
import k5.h_2
import k5.j_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Event
import app.logging.NonNullLiveData
import app.prefs2.DebugPrefs
import purchase.PurchaseRepository
import app.subscription.GoldUserType

class GoldViewModel(
  private val debugPrefs: DebugPrefs,
  private val billingLifecycle: BillingLifecycle,
  private val purchaseRepo: PurchaseRepository,
  private val realTimeGoldUserType: GoldUserTypeLiveDataUseCase,
  private val oneTimeGoldUserType: GetOneTimeGoldUserTypeUseCase,
) : ViewModel() {
  private val goldUiEvents = NonNullLiveData<GoldUiEvent>()
  private val billingFlowEvents = NonNullLiveData<BillingFlowModel>()
  private val debugEnabled = MutableLiveData<Boolean>(debugPrefs.enableGoldFreeTrial2)
  
  /**
   * Stays ANNUAL until a select or setGoldUserType call changes it.
   */
  private var goldUserType: GoldUserType = GoldUserType.ANNUAL
  private val goldUserTypeLiveData: LiveData<GoldUserType> = realTimeGoldUserType.invoke()
  
  private val purchaseStepEvents = NonNullLiveData<PurchaseStepStatus>()
  
  fun clearPurchaseStatus() {
    billingLifecycle.setPurchaseStepStatusLiveData(purchaseStepEvents)
  }
  
  fun setGoldUserType(goldUserType: GoldUserType) {
    this.goldUserType = goldUserType
  }
  
  fun getBillingFlowModels(): LiveData<Event<BillingFlowModel>> = billingFlowEvents
  fun getBillingStatus(): LiveData<BillingStatus> = billingLifecycle.getBillingStatus()
  fun getSubsProducts(): LiveData<List<SubsProduct>> = billingLifecycle.getSubsProducts()
  fun getGoldUserTypeLiveData(): LiveData<GoldUserType> = goldUserTypeLiveData
  
  // Returns the token of the matching offer whose pricing phase has the lowest amount
  private fun findOfferToken(
    list: List<j_2.d_2>,
    targetBasePlanId: String,
  ): String? {
    if (list.isEmpty()) return null
    
    var offerToken: String? = null
    
    var minTrialMillis = Long.MAX_VALUE
    
    // Compares b() across every phase of every offer whose a() equals targetBasePlanId. A strict
    // less-than keeps the first of equal values: phases [0, 4990] and [990] give the first offer's
    // c(). Null when nothing matches.
    list.forEach { offer ->
      if (offer.a() == targetBasePlanId) {
        offer.d()
          .a()
          .forEach { phase ->
            if (phase.b() < minTrialMillis) {
              minTrialMillis = phase.b()
              offerToken = offer.c()
            }
          }
      }
    }
    return offerToken
  }
  
  fun getPurchaseStepStatuses(): LiveData<Event<PurchaseStepStatus>> = purchaseStepEvents
  fun getGoldUiEvents(): LiveData<Event<GoldUiEvent>> = goldUiEvents
  fun isDebugEnabled(): LiveData<Boolean> = debugEnabled
  
  fun selectAnnual() {
    setGoldUserType(GoldUserType.ANNUAL)
    goldUiEvents.postValueIfNotNull(GoldUiEvent.OnClickAnnualButton)
  }
  
  fun selectMonthly() {
    goldUserType = GoldUserType.MONTHLY
    goldUiEvents.postValueIfNotNull(GoldUiEvent.OnClickMonthlyButton)
  }
  
  fun onClickPurchaseButton(): Job = viewModelScope.launch {
    // A null status, before the first emission, also counts as not OK and stops the purchase.
    if (getBillingStatus().value != BillingStatus.OK) {
      goldUiEvents.setValueIfNotNull(GoldUiEvent.ShowErrorPopup("빌링상태 비정상. 플레이스토어 앱 사용중 여부/최신버전여부/네트워크 상태 등 확인필요: ${getBillingStatus().value}"))
      return@launch
    }
    
    // Only the current value is used; details not yet loaded end the flow with an error popup
    // instead of waiting.
    val details = billingLifecycle.getProductDetails().value
    if (details == null) {
      goldUiEvents.setValueIfNotNull(GoldUiEvent.ShowErrorPopup("골드 제품 정보를 못받아옴. 플레이스토어 앱 사용중 여부/최신버전여부/네트워크 상태 등 확인필요: billingStatus=${getBillingStatus().value}"))
      return@launch
    }
    
    // Types other than ANNUAL and MONTHLY yield null and hit the token error below.
    val offerToken = when (goldUserType) {
      GoldUserType.ANNUAL -> details.d()?.let { findOfferToken(it, BillingConstants.BASE_PLAN_ID_GOLD_ANNUAL) }
      GoldUserType.MONTHLY -> details.d()
        ?.let { findOfferToken(it, BillingConstants.BASE_PLAN_ID_GOLD_MONTHLY) }
      
      else -> null
    }
    
    if (offerToken == null) {
      goldUiEvents.setValueIfNotNull(GoldUiEvent.ShowErrorPopup("골드 제품 정보의 토큰 값을 못받아옴. 플레이스토어 앱 사용중 여부/최신버전여부/네트워크 상태 등 확인필요: productDetails=${details}"))
      return@launch
    }
    
    // The type is fetched once here, not taken from the live data, and decides whether this is an
    // upgrade.
    val currUserType = oneTimeGoldUserType.invoke()
    /**billingParam - start**/
    val paramBuilder = h_2
      .a()
      .b(
        listOf(
          h_2.b_2.a()
            .c(details)
            .b(offerToken)
            .a()
        )
      )
    
    // Only a monthly-to-annual change attaches the existing purchase token. With no stored
    // purchase info the flow goes ahead without it.
    if (currUserType == GoldUserType.MONTHLY && goldUserType == GoldUserType.ANNUAL) {
      val purchaseInfo = purchaseRepo.getPurchaseInfo()
      if (purchaseInfo != null) {
        paramBuilder.c(
          h_2.c_2
            .a()
            .b(purchaseInfo.token)
            .f(5)
            .a()
        )
      }
    }
    
    /**billingParam - end**/
    val param = paramBuilder.a()
    // The step-status LiveData travels with the model so the launched flow reports into the same
    // stream this ViewModel exposes.
    billingFlowEvents.setValueIfNotNull(
      BillingFlowModel(param, goldUserType, purchaseStepEvents)
    )
  }
}
