/*
 * Runs the gold subscription screen. It reads the funnel extras to log analytics and to pick the
 * first benefit page, sends button taps to GoldViewModel, and then draws whatever that view
 * model's LiveData streams emit. Store products fill in the price labels and the goldPrice totals.
 * The user type picks which layout is shown: member, upgrade or purchase. Billing flow models
 * start the purchase, and each purchase step status switches the loading view and picks the result
 * popup. The binding must exist before any listener or observer runs, so onCreate inflates it
 * first.
 */
package co.meldelia.mojitto.ui.gold

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.extension.noop
import app.extension.orZero
import app.extension.toSpannedHtml
import app.extensions.createIntent
import app.extensions.onClick
import app.extensions.screenWidth
import app.extensions.showFragmentIfAbsent
import app.firebase.AnalyticsLogger
import app.fragments.BaseActivity
import app.gold.GoldBaseActivity
import app.gold.GoldBenefitAdapter
import app.logging.AppLogger
import app.logging.EventObserver
import alerts.NamedType
import app.subscription.GoldUserType
import app.ui.binding.ActivityGoldBinding
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.billing.model.BillingConstants
import co.meldelia.mojitto.billing.model.BillingResponse
import co.meldelia.mojitto.billing.model.PurchaseStepStatus
import co.meldelia.mojitto.billing.model.SubsProduct
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import co.meldelia.mojitto.ui.gold.model.GoldPrice
import co.meldelia.mojitto.ui.gold.model.GoldUiEvent
import kotlinx.coroutines.launch

class GoldActivity : GoldBaseActivity() {
    /**
     * Holds the most recent value from goldUserTypeLiveData and starts as NONE until the first
     * emission.
     */
    private var userType: GoldUserType = GoldUserType.NONE

    /**
     * Stores the annual and monthly prices in micro units as each product arrives; its
     * discountPercent feeds the change-to-annual title.
     */
    private val goldPrice = GoldPrice()

    override val transition = BaseActivity.TransitionType.VERTICAL

    /**
     * Assigned in onCreate before any other method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityGoldBinding

    private val viewModel: GoldViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGoldBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent is handled before observers are attached, so the pager and its height pass
        // are set up before any product or user-type data is drawn.
        handleIntent(intent)
        bindClickListeners()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    companion object {
        /**
         * Passes the benefit as its ordinal and the funnel as its name; handleIntent reads them
         * back under the same keys, so a key change must be made in both places.
         */
        fun start(context: Context, funnel: GoldFunnel, funnelBenefit: GoldBenefit) {
            context.startActivity(
                context.createIntent(
                    GoldActivity::class.java,
                    "funnel_benefit_path" to funnelBenefit.ordinal,
                    "funnel_path" to funnel.name
                )
            )
        }
    }

    /**
     * Runs from both onCreate and onNewIntent, so the pager is set up for every delivered intent.
     */
    private fun handleIntent(newIntent: Intent?) {
        // A missing extra gives 0, the first benefit page; the value is null only when newIntent
        // itself is null.
        val benefitPathOrder = newIntent?.getIntExtra("funnel_benefit_path", 0)
        // The funnel is logged only when the extra is present, and it is logged again for every
        // intent that onNewIntent delivers.
        newIntent?.getStringExtra("funnel_path")?.run {
            AnalyticsLogger.logGoldFunnel(funnelName = this)
        }
        setupPager(benefitPathOrder.orZero())
        binding.personalInfoButton.setHtmlText(getString(R.string.gold_privacypolicy))
    }

    private fun bindClickListeners() {
        // Opens the privacy page in whatever app handles ACTION_VIEW for that URI.
        binding.personalInfoButton.onClick {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/#/privacy"))
            startActivity(intent)
        }

        binding.purchaseButton.onClick {
            // The view model answers a purchase tap by emitting on billingFlowModels, which the
            // observer below passes to the billing lifecycle.
            viewModel.onClickPurchaseButton()
        }

        binding.closeBtn.onClick { finish() }

        // The restore button recovers the subscription from the purchase history.
        binding.restoreButton.onClick {
            viewModel.restorePurchase()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // EventObserver wraps each emission, so the selection restyle and the error popup
            // react to the event rather than to a stored value.
            goldUiEvents.observe(
                this@GoldActivity,
                EventObserver { event ->
                    when (event) {
                        is GoldUiEvent.OnClickAnnualButton -> {
                            applyAnnualSelectedStyle()
                        }

                        is GoldUiEvent.OnClickMonthlyButton -> {
                            applyMonthlySelectedStyle()
                        }

                        is GoldUiEvent.ShowErrorPopup -> {
                            showErrorPopup(event.errorMsg)
                        }
                    }
                }
            )

            // The trial text follows this flag only in debug builds with the forced gold settings on.
            isDebugEnabled.observe(this@GoldActivity) { debugEnabled ->
                if (MojittoApp.isDebug &&
                    this@GoldActivity.debugPrefs.enableForceGoldControl
                ) {
                    binding.freeWeekTrialText.isVisible = debugEnabled
                }
            }

            // Every product in the list is routed by plan and offer first; the title is rebuilt
            // after the loop so discountPercent reads the prices this batch just stored.
            subsProducts.observe(this@GoldActivity) { products ->
                products.forEach { product ->
                    handleSubsProduct(product)
                }
                binding.changeToAnnualTitle.text = getString(R.string.gold_gmgacta, goldPrice.discountPercent)
                    .toSpannedHtml(true)
            }

            billingFlowModels.observe(
                this@GoldActivity,
                EventObserver {
                    if (it != null) {
                        // A null model is ignored. If launchBillingFlow returns false, a fixed
                        // error message goes through the same error popup, which logs it.
                        if (!this@GoldActivity.billingLifecycle.launchBillingFlow(this@GoldActivity, it)) {
                            showErrorPopup("이미 구매 진행중")
                        }
                    }
                }
            )

            // InProcess only shows the loading view; every other status hides it before its popup
            // opens, so a popup never sits under the spinner.
            purchaseStepStatuses.observe(
                this@GoldActivity,
                EventObserver { purchaseStepStatus ->
                    when (purchaseStepStatus) {
                        is PurchaseStepStatus.InProcess -> {
                            showLoadingView()
                        }

                        else -> {
                            hideLoadingView()
                            when (purchaseStepStatus) {
                                is PurchaseStepStatus.RecoverSuccess ->
                                    showRecoverSuccessPopup(purchaseStepStatus.userType)

                                is PurchaseStepStatus.RecoverFail ->
                                    showRecoverFailPopup(purchaseStepStatus.isNetworkError)

                                is PurchaseStepStatus.Added ->
                                    showUpdatePopup(purchaseStepStatus.userType)

                                is PurchaseStepStatus.Fail ->
                                    showPurchaseFailPopup(purchaseStepStatus.response)

                                is PurchaseStepStatus.Finished -> hideLoadingView()

                                // Listed so the inner when covers every status; the outer branch
                                // has already taken InProcess, so this arm is never reached.
                                PurchaseStepStatus.InProcess -> noop()
                            }
                        }
                    }
                }
            )

            // ANNUAL gets the member layout and MONTHLY gets the upgrade layout; NONE and any
            // other value get the purchase layout.
            goldUserTypeLiveData.observe(this@GoldActivity) {
                userType = it

                when (it) {
                    GoldUserType.ANNUAL -> showGoldMemberState()

                    GoldUserType.MONTHLY -> showUpgradeableState()

                    else -> showNonGoldState()
                }
            }
        }
    }

    /**
     * The popup always uses the generic internet texts; the errorMsg argument only goes to the
     * error log.
     */
    private fun showErrorPopup(errorMsg: String) {
        val title = getString(R.string.internet_putitle)
        val desc = getString(R.string.internet_pudesc)
        val okText = getString(R.string.btnlabel_yes)

        showCommonOneButtonPopup("goldErrorPopup", title, desc, okText)
        AppLogger.logError("BillingLifecycle", "errorMsg=$errorMsg")
    }

    private fun showFreeTrialText() {
        binding.freeWeekTrialText.isVisible = true
    }

    /**
     * Picks the annual label only for ANNUAL; every other user type is described as monthly in the
     * success title.
     */
    private fun showUpdatePopup(newUserType: GoldUserType) {
        val memberShip = when (newUserType) {
            GoldUserType.ANNUAL -> getString(R.string.gold_annualmembership)
            else -> getString(R.string.gold_monthlymembership)
        }

        showFragmentIfAbsent("goldUpdatePopup") {
            return@showFragmentIfAbsent GoldUpdatePopupFragment.newInstance(
                getString(R.string.gold_pupaysuccesstitle, memberShip)
            )
        }
    }

    /**
     * Network failures reuse the internet title and description, and other failures get the
     * payment-failed texts; either case is reported as a PURCHASE error along with the full
     * response.
     */
    private fun showPurchaseFailPopup(response: BillingResponse) {
        val title = if (response.isNetworkError) {
            getString(R.string.internet_putitle)
        } else {
            getString(R.string.gold_pupayfailtitle)
        }
        val desc = if (response.isNetworkError) {
            getString(R.string.internet_pudesc)
        } else {
            getString(R.string.gold_pupayfaildesc)
        }

        val okText = getString(R.string.btnlabel_yes)

        showCommonOneButtonPopup("purchaseFailPopup", title, desc, okText)
        AppLogger.reportError(NamedType.ErrorType.PURCHASE, "구매 실패: response=$response")
    }

    /**
     * Works like showPurchaseFailPopup for restore results, but nothing is reported to the error
     * log.
     */
    private fun showRecoverFailPopup(isNetworkError: Boolean) {
        val title = if (isNetworkError) {
            getString(R.string.internet_putitle)
        } else {
            getString(R.string.gold_purecoverfailtitle)
        }
        val desc = if (isNetworkError) {
            getString(R.string.internet_pudesc)
        } else {
            getString(R.string.gold_purecoverfaildesc)
        }

        val okText = getString(R.string.btnlabel_yes)

        showCommonOneButtonPopup("goldRecoverFailPopup", title, desc, okText)
    }

    /**
     * The restored membership name goes into the description, using the same ANNUAL-or-monthly
     * rule as showUpdatePopup.
     */
    private fun showRecoverSuccessPopup(userType: GoldUserType) {
        val memberShip = when (userType) {
            GoldUserType.ANNUAL -> getString(R.string.gold_annualmembership)
            else -> getString(R.string.gold_monthlymembership)
        }

        val title = getString(R.string.gold_purecovertitle)
        val desc = getString(R.string.gold_purecoverdesc, memberShip)
        val okText = getString(R.string.btnlabel_yes)

        showCommonOneButtonPopup("goldRecoverSuccessPopup", title, desc, okText)
    }

    /**
     * Paired with applyMonthlySelectedStyle: each sets the same views to opposite values, so a
     * view added to one must be added to the other or it keeps the previous plan's look.
     */
    private fun applyAnnualSelectedStyle() {
        binding.nonGoldAnnualButton.setBorderColorResource(R.color.mojitto_white)
        binding.annualButtonTitle.setTextColor(
            binding.root.context.getColor(R.color.mojitto_white)
        )
        binding.annualTotalPrice.setTextColor(
            binding.root.context.getColor(R.color.mojitto_white)
        )
        binding.annualInMonthlyPrice.alpha = 1f

        binding.nonGoldMonthlyButton.setBorderColorResource(android.R.color.transparent)
        binding.monthlyButtonTitle.setTextColor(
            binding.root.context.getColor(R.color.mojitto_gray1)
        )
        binding.defaultMonthlyPrice.setTextColor(
            binding.root.context.getColor(R.color.mojitto_gray1)
        )

        // The purchase button label is rebuilt around the selected plan's name.
        binding.purchaseTitle.text = getString(R.string.gold_startbtn, getString(R.string.gold_annualmembership))
    }

    /**
     * Dims the annual monthly-equivalent line to 0.8 alpha instead of hiding it, so the cheaper
     * annual rate stays readable.
     */
    private fun applyMonthlySelectedStyle() {
        binding.nonGoldAnnualButton.setBorderColorResource(android.R.color.transparent)
        binding.annualButtonTitle.setTextColor(
            binding.root.context.getColor(R.color.mojitto_gray1)
        )
        binding.annualTotalPrice.setTextColor(
            binding.root.context.getColor(R.color.mojitto_gray1)
        )
        binding.annualInMonthlyPrice.alpha = .8f

        binding.nonGoldMonthlyButton.setBorderColorResource(R.color.mojitto_white)
        binding.monthlyButtonTitle.setTextColor(
            binding.root.context.getColor(R.color.mojitto_white)
        )
        binding.defaultMonthlyPrice.setTextColor(
            binding.root.context.getColor(R.color.mojitto_white)
        )

        binding.purchaseTitle.text = getString(R.string.gold_startbtn, getString(R.string.gold_monthlymembership))
    }

    /**
     * Hides both plan buttons, the upgrade block, the purchase group and restore, so a member has
     * nothing to buy here.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showGoldMemberState() {
        binding.nonGoldAnnualButton.isVisible = false
        binding.nonGoldMonthlyButton.isVisible = false
        binding.monthlyToAnnualContainer.isVisible = false
        binding.purchaseButtonGroup.isVisible = false
        binding.restoreButton.isVisible = false

        // Shows the expiry of the stored purchase; members have no purchase or restore options.
        lifecycleScope.launch {
            // The expiry text comes from the view model inside lifecycleScope, so the update is
            // cancelled if the activity is destroyed first.
            binding.goldMessage.text = getString(R.string.gold_gaheader, viewModel.getExpireDateText())
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showUpgradeableState() {
        binding.nonGoldAnnualButton.isVisible = false
        binding.nonGoldMonthlyButton.isVisible = false
        binding.monthlyToAnnualContainer.isVisible = true
        binding.purchaseButtonGroup.isVisible = true
        binding.purchaseTitle.text = getString(R.string.gold_upgradebtn)
        binding.restoreButton.isVisible = false
        lifecycleScope.launch {
            binding.goldMessage.text = getString(R.string.gold_gmheader, viewModel.getExpireDateText())
        }

        // ANNUAL is passed to the view model because the only purchase offered in this layout is
        // the switch to annual.
        viewModel.setGoldUserType(GoldUserType.ANNUAL)
    }

    /**
     * The click listeners are set again on every non-gold emission, replacing the previous ones
     * instead of stacking.
     */
    private fun showNonGoldState() {
        binding.nonGoldAnnualButton.isVisible = true
        binding.nonGoldAnnualButton.onClick {
            viewModel.selectAnnual()
        }
        binding.nonGoldMonthlyButton.isVisible = true
        binding.nonGoldMonthlyButton.onClick {
            viewModel.selectMonthly()
        }
        binding.monthlyToAnnualContainer.isVisible = false
        binding.purchaseButtonGroup.isVisible = true
        binding.restoreButton.isVisible = true
        binding.goldMessage.text = getString(R.string.gold_ngheader)

        // Annual is selected again each time this layout is shown, so the annual style and label
        // are the default.
        viewModel.selectAnnual()
    }

    /**
     * The annual label uses the store's formatted price, and the monthly equivalent is derived:
     * 120,000,000 micros times 1/12 divided by 1,000,000 gives 10.0, which is formatted in the
     * product currency.
     */
    private fun showAnnualPrice(subsProduct: SubsProduct) {
        with(binding) {
            val basePriceText = formatPrice(subsProduct)
            annualTotalPrice.text = basePriceText
            changeToAnnualNextTotalPrice.text = getString(R.string.gold_aprice, basePriceText)

            val monthlyPriceText = formatPrice(subsProduct, 1 / 12.0)
            annualInMonthlyPrice.text =
                getString(R.string.gold_annualdiscount, monthlyPriceText)
            changeToAnnualNextMonthlyPrice.text = getString(R.string.gold_mprice, monthlyPriceText)
        }

        goldPrice.annualPrice = subsProduct.priceAmountInMicro
    }

    /**
     * The annual equivalent of a monthly plan is twelve times its price; a 9,900 won plan
     * (9,900,000,000 micros) shows 118,800 as the previous yearly total.
     */
    private fun showMonthlyPrice(subsProduct: SubsProduct) {
        with(binding) {
            val monthlyPriceText = formatPrice(subsProduct)
            defaultMonthlyPrice.text = monthlyPriceText
            changeToAnnualPrevMonthlyPrice.text = getString(R.string.gold_mprice, monthlyPriceText)

            val basePriceText = formatPrice(subsProduct, 12.0)
            changeToAnnualPrevTotalPrice.text = getString(R.string.gold_aprice, basePriceText)
        }

        goldPrice.monthlyPrice = subsProduct.priceAmountInMicro
    }

    private fun formatPrice(
        subsProduct: SubsProduct,
        multiply: Double = 1.0
    ): String {
        // A factor of 1.0 uses the store's own formatted string unchanged; any other factor is
        // computed from the micro amount.
        var local = if (multiply == 1.0) {
            subsProduct.formattedPrice
        } else {
            (subsProduct.priceAmountInMicro * multiply / 1000000).run {
                return@run subsProduct.currencyFormat?.format(this)
            } ?: run {
                AppLogger.reportWarning(
                    NamedType.WarningType.PURCHASE,
                    "currencyCode 에 맞는 나라를 기기에서 못 찾음. 12배 or 1/12배 표시 불가!"
                )
                subsProduct.formattedPrice
            }
        }

        // Won prices are shown with the "원" suffix instead of the "₩" symbol.
        return subsProduct.currencySymbol.takeIf { it == "₩" }?.let { symbol ->
            local = local.replace(symbol, "")
            local + "원"
        } ?: local
    }

    /**
     * Free-trial offers only reveal the trial text and set no price; base offers fill in the
     * prices, and products with any other base plan id are ignored.
     */
    private fun handleSubsProduct(subsProduct: SubsProduct) {
        val basePlanId = subsProduct.basePlanId
        if (basePlanId == BillingConstants.BASE_PLAN_ID_GOLD_ANNUAL) {
            if (subsProduct.offerId == BillingConstants.OFFER_ID_GOLD_ANNUAL_FREE_TRIAL) {
                showFreeTrialText()
            } else {
                showAnnualPrice(subsProduct)
            }
        } else if (basePlanId == BillingConstants.BASE_PLAN_ID_GOLD_MONTHLY) {
            if (subsProduct.offerId == BillingConstants.OFFER_ID_GOLD_MONTHLY_FREE_TRIAL) {
                showFreeTrialText()
            } else {
                showMonthlyPrice(subsProduct)
            }
        }
    }

    private fun setupPager(funnelBenefitOrder: Int) {
        binding.viewPager.apply {
            val screenWidth = context.screenWidth()
            // A tenth of the screen width is kept as margin on each side, so each page is 80% of
            // the width: 1080 pixels gives pages 864 wide.
            val paddingInPercent = screenWidth / 10

            adapter = GoldBenefitAdapter(
                (screenWidth - 2 * paddingInPercent).toInt()
            )

            // Keeps every benefit page laid out, which measureMaxHeight needs because
            // findViewByPosition finds only pages that are laid out.
            offscreenPageLimit = GoldBenefit.values().size

            val currentPosOffset =
                paddingInPercent - screenWidth / 375 * 14
            val pageTranslationX = paddingInPercent + currentPosOffset

            setPageTransformer { page, position ->
                page.run {
                    // Pages shift in proportion to their offset from the centre, so at position 1
                    // a page moves left by pageTranslationX and its edge shows beside the current
                    // page.
                    translationX = -pageTranslationX * position
                }
            }

            // Jumps straight to the benefit from the intent without a scroll animation.
            setCurrentItem(funnelBenefitOrder, false)
        }

        binding.tabLayout.attachToPager(binding.viewPager)

        // Posted so the height is measured after the pager has laid out its pages; measuring
        // straight away would find no child views.
        binding.viewPager.post { adjustPagerHeight(binding.viewPager) }
    }

    // Sizes the pager to its tallest page.
    private fun adjustPagerHeight(
        pager: ViewPager2
    ) {
        // ViewPager2 keeps its pages in a RecyclerView at child index 0; if that cast or the
        // layout-manager cast fails, the pager keeps its current height.
        val recyclerView = pager.getChildAt(0) as? RecyclerView
        (recyclerView?.layoutManager as? LinearLayoutManager)?.let { recyclerLayoutManager ->
            pager.updateLayoutParams<ViewGroup.LayoutParams> {
                height = measureMaxHeight(
                    recyclerLayoutManager,
                    pager.adapter?.itemCount.orZero()
                )
            }
        }
    }

    /**
     * Returns the tallest measured page height. A position with no view counts as 0, and an item
     * count of 0 returns 0, which sets the pager height to 0.
     */
    fun measureMaxHeight(
        layoutManager: LinearLayoutManager,
        itemCount: Int
    ): Int {
        var maxHeight = 0

        for (i in 0 until itemCount) {
            val height = layoutManager.findViewByPosition(i)?.let {
                it.measureHeight()
            }

            maxHeight = maxOf(maxHeight, height.orZero())
        }

        return maxHeight
    }

    /**
     * Measures at the view's current width with an unbounded height, giving the height its content
     * needs; this changes the view's measured size as a side effect.
     */
    fun View.measureHeight(): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        measure(widthSpec, heightSpec)

        return measuredHeight
    }
}
