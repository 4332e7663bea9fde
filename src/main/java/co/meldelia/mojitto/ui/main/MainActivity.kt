/*
 * Hosts the main screen's four bottom-navigation tabs, each backed by its own navigation graph,
 * and turns view-model events into popups and system settings screens. onCreate inflates the
 * binding and sets up the toolbar. It then builds tab navigation only on a fresh start, since
 * onRestoreInstanceState rebuilds it after recreation, and observes the selected month, main UI
 * events and more-screen UI events. Intent extras can select the calendar tab (onNewIntent only)
 * or play a backup-finished snackbar (onCreate and onNewIntent). navHostLiveData and badgeView are
 * shared state: setupBottomNavigation and updateMonthBadge write them, and later callbacks read
 * them.
 */
package co.meldelia.mojitto.ui.main

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.firebase.AnalyticsLogger
import app.fragments.BaseActivity
import app.main.repository.SelectMonthDialogFragment
import co.meldelia.mojitto.R
import co.meldelia.mojitto.push.PushChannel
import co.meldelia.mojitto.ui.main.model.MainUiEvent
import co.meldelia.mojitto.ui.cocktail.CocktailFragment
import co.meldelia.mojitto.ui.more.MoreFragment
import co.meldelia.mojitto.ui.more.MoreViewModel
import co.meldelia.mojitto.ui.report.ReportFragment
import co.meldelia.mojitto.ui.more.data.model.MoreUiEvent
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import app.extension.booleanOrFalse
import app.fragments.BaseViewModelFragment
import app.ui.binding.MainActivityBinding
import app.extensions.clearTop
import app.extensions.dpToPx
import app.extensions.setThrottledClickListener
import app.extensions.setupWithNavHost
import app.extensions.startSnackbarAnimation
import app.extensions.showFragmentIfAbsent
import app.extensions.singleTop
import app.update.UpdateImageDialog
import app.logging.AppLauncher
import app.logging.DateHelper
import app.logging.EventObserver
import java.time.MonthDay

class MainActivity: BaseActivity() {
    private val mainViewModel by viewModels<MainViewModel>()
    /**
     * Its uiEvents are observed in onCreate to open notification, channel or exact-alarm settings
     * screens.
     */
    val moreViewModel by viewModels<MoreViewModel>()
    private lateinit var binding: MainActivityBinding

    /**
     * Holds the LiveData returned by setupWithNavHost. It is null until setupBottomNavigation
     * runs, so until then the safe calls in onResume, onSupportNavigateUp and the reselect
     * listener do nothing.
     */
    private var navHostLiveData: LiveData<NavHostFragment>? = null
    /**
     * The day-of-month label attached to the calendar tab item, kept so updateMonthBadge can
     * remove the previous label instead of stacking a new one on top.
     */
    private var badgeView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setContentView(binding.root)
        // On recreation the tab setup is skipped here and done in onRestoreInstanceState instead,
        // so it runs once in either case.
        if (savedInstanceState == null) {
            setupBottomNavigation()
        }

        // Only the backup extra is handled at creation; the calendar-tab extra is read only in
        // onNewIntent.
        handleBackupFinishToast(intent)
        // Each new selected date is formatted as year-month and shown as a clickable toolbar title
        // that opens the month picker.
        mainViewModel.selectedDateLive.observe(this) {
            setToolbarDate(DateHelper.formatYearMonth(it))
        }

        // MainViewModel/MoreViewModel의 UI 이벤트를 관찰하고 각 핸들러로 분기합니다.
        mainViewModel.uiEvents.observe(this, EventObserver { uiEvent ->
            when (uiEvent) {
                MainUiEvent.ShowForceUpdateVersionPopup -> showForceUpdatePopup()

                MainUiEvent.ShowNewFeatureVersionPopup -> showNewFeatureVersionPopup()

                is MainUiEvent.ShowNewFeatureImagePopup -> {
                    showNewFeatureImagePopup(uiEvent.newFeatureImageList)
                }
            }
        })

        // getContentIfNotHandled yields null for an event already consumed, so a re-delivered
        // value falls into the empty null branch.
        moreViewModel.uiEvents.observe(this) { event ->
            when (event?.getContentIfNotHandled()) {
                MoreUiEvent.LaunchNotificationChannel -> openNotificationChannelSettings()

                MoreUiEvent.LaunchNotificationSetting -> openNotificationSettings()

                MoreUiEvent.LaunchScheduleExactAlarm -> openExactAlarmSettings()

                null -> {}
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The calendar-tab request is applied before the backup snackbar for intents arriving
        // while this activity already exists.
        handleMoveToCalendarTab(intent)
        handleBackupFinishToast(intent)
    }

    /**
     * 인텐트에 달력 탭 이동 요청이 있으면 달력 탭을 선택합니다.
     */
    fun handleMoveToCalendarTab(intent: Intent?) {
        // A null intent or a missing extra counts as false and leaves the current tab unchanged.
        if (intent?.getBooleanExtra(EXTRA_MOVE_TO_CALENDAR_TAB, false) == true) {
            binding.bottomNavigation.selectedItemId = R.id.navigation_calendar
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigation()
    }

    override fun onResume() {
        super.onResume()

        // 날짜가 바뀐 경우 현재 화면과 달력 탭 배지를 갱신합니다.
        if (DateHelper.updateLastDateIfAdvanced()) {
            // The primary navigation fragment of the current NavHostFragment's child manager is
            // the fragment shown in the selected tab.
            val nowFragment = navHostLiveData?.value?.childFragmentManager?.primaryNavigationFragment
            if (nowFragment is BaseViewModelFragment<*>) nowFragment.initData()
            updateMonthBadge()

            mainViewModel.refreshDateKey()
        }

        // Runs on every resume; a resulting event reaches the uiEvents observer set up in
        // onCreate.
        mainViewModel.checkUpdateVersionInfo(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The chain is null before navigation is set up, and booleanOrFalse turns that null into
        // false.
        return navHostLiveData?.value?.navController?.navigateUp().booleanOrFalse()
    }

    fun setupBottomNavigation() {
        updateMonthBadge() // badge를 달아줌

        // The calendar graph comes first, matching updateMonthBadge's use of item index 0 for the
        // calendar tab.
        val navGraphIds = listOf(
            R.navigation.navigation_calendar,
            R.navigation.navigation_cocktail,
            R.navigation.navigation_report,
            R.navigation.navigation_more
        )

        // Receives the activity's intent and logs each selected tab's menu name through the
        // callback. It returns LiveData of the selected tab's NavHostFragment.
        val navHostFragmentLiveData = binding.bottomNavigation.setupWithNavHost(
            fragmentManager = supportFragmentManager,
            navGraphResIds = navGraphIds,
            containerId = R.id.nav_host_fragment,
            intent = intent,
            selectedItemCallback = { menuName ->
                AnalyticsLogger.logTabClick(tabName = menuName)
            }
        )
        // Whenever the selected tab changes, the action bar is rebound to that tab's NavController
        // so its Up button follows the tab's graph.
        navHostFragmentLiveData.observe(this) { newNavHostFragment ->
            setupActionBarWithNavController(newNavHostFragment.navController)
        }
        // Selecting the shown tab again calls its reselect hook.
        binding.bottomNavigation.setOnItemReselectedListener {
            val nowFragment = navHostLiveData?.value?.childFragmentManager?.primaryNavigationFragment
            // Branches are tried in order, so a BaseViewModelFragment always scrolls to today even
            // if it also matches a later type; a fragment matching no branch is left alone.
            when (nowFragment) {
                is BaseViewModelFragment<*> -> nowFragment.scrollToToday()
                is CocktailFragment -> nowFragment.refreshCurrentPage()
                is ReportFragment -> nowFragment.onTabReselected()
                is MoreFragment -> nowFragment.scrollToTop()
            }
        }
        // The reselect listener reads this field at click time, so it sees this value even though
        // it was registered earlier.
        navHostLiveData = navHostFragmentLiveData
    }

    /**
     * 인텐트에 백업 완료 표시 요청이 있으면 백업 완료 토스트를 표시합니다.
     */
    fun handleBackupFinishToast(intent: Intent?) {
        // A null intent or a missing extra shows nothing; otherwise the recovery message is set on
        // snackbarAlert and animated.
        intent?.let {
            if (it.getBooleanExtra(EXTRA_SHOW_BACKUP_FINISH_TOAST, false)) {
                binding.snackbarAlert.text = getString(R.string.more_backup_toastrecover)
                binding.snackbarAlert.startSnackbarAnimation()
            }
        }
    }

    private fun showForceUpdatePopup() {
        // Has no close button, and dismissing the popup finishes the activity; the button opens
        // the Play Store.
        showCommonOneButtonPopup(
            tag = KEY_SHOW_FORCE_UPDATE_VERSION_POPUP,
            bigText = getString(R.string.update_fputitle),
            middleText = getString(R.string.update_fpudesc),
            buttonText = getString(R.string.more_backup_puupdatebtn),
            onButtonClickListener = {
                AppLauncher.openPlayStore(this)
            },
            onDismissInvokeListener = {
                finish()
            },
            showCloseButton = false
        )
    }

    fun setToolbarDate(newDate: String) {
        binding.toolbarTitle.text = newDate
        // Adds the dropdown arrow as the right-hand drawable; setPlainToolbarTitle removes it
        // again.
        binding.toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_main_more_dropdown,
            0
        )

        binding.toolbarTitle.setThrottledClickListener {
            // The tag lets showFragmentIfAbsent skip creating a second month picker while one
            // exists.
            showFragmentIfAbsent(TAG_SELECT_MONTH_DIALOG) { SelectMonthDialogFragment() }
        }
    }

    fun setPlainToolbarTitle(newTitle: String) {
        binding.toolbarTitle.text = newTitle
        // Passing null for all four sides clears the dropdown arrow set by setToolbarDate.
        binding.toolbarTitle.setCompoundDrawables(null, null, null, null)
        binding.toolbarTitle.isClickable = false
    }

    private fun showNewFeatureImagePopup(newFeatureImageList: List<String>) {
        // The dialog is built with the image list only when no fragment with this tag is present.
        showFragmentIfAbsent(TAG_NEW_FEATURE_IMAGE_POPUP) {
            UpdateImageDialog.newInstance(newFeatureImageList)
        }
    }

    private fun showNewFeatureVersionPopup() {
        // Unlike the force-update popup, this passes no dismiss listener and no close-button flag,
        // so dismissing it does not finish the activity.
        showCommonOneButtonPopup(
            tag = KEY_NEW_FEATURE_VERSION_POPUP,
            bigText = getString(R.string.update_putitle),
            middleText = getString(R.string.update_pudesc),
            buttonText = getString(R.string.more_backup_puupdatebtn),
            onButtonClickListener = {
                AppLauncher.openPlayStore(this)
            }
        )
    }

    /**
     * 알림 채널 설정 화면을 엽니다.
     * MoreViewModel의 UI 이벤트로 호출됩니다.
     */
    private fun openNotificationChannelSettings() {
        // Targets this app's DAILY push channel; the package and channel id extras select which
        // settings page opens.
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            putExtra(
                Settings.EXTRA_CHANNEL_ID,
                PushChannel.DAILY.channelId
            )
        }
        startActivity(intent.singleTop().clearTop())
    }

    /**
     * 앱 알림 설정 화면을 엽니다.
     * MoreViewModel의 UI 이벤트로 호출됩니다.
     */
    private fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        startActivity(intent.singleTop().clearTop())
    }

    /**
     * 정확한 알림(Exact Alarm) 설정 화면을 엽니다.
     * MoreViewModel의 UI 이벤트로 호출됩니다.
     */
    private fun openExactAlarmSettings() {
        // The exact-alarm request action exists only from API 31 (S). On older versions this does
        // nothing, and the package URI points the page at this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent().apply {
                action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                data = Uri.parse("package:$packageName")
                startActivity(this)
            }
        }
    }

    /**
     * 매일 갱신될 달력탭(0번인덱스)에 오늘 날짜(일)을 업데이트한다.
     */
    fun updateMonthBadge() {
        // Reaches into the BottomNavigationView's children: child 0 is the menu view, and its
        // child 0 is the first tab item, the calendar tab. The casts depend on that layout.
        val navigationMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val itemView = navigationMenuView.getChildAt(0) as BottomNavigationItemView

        // Removing the previous badge first means repeated calls, such as on each new day in
        // onResume, leave exactly one badge on the item.
        badgeView?.let { itemView.removeView(it) }

        val badge = TextView(this).apply {
            text = "0"
            setTypeface(null, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            // A color state list lets the text color follow the item's selected state, which is
            // copied from the item when the badge is built.
            setTextColor(
                ContextCompat.getColorStateList(this@MainActivity, R.color.selector_nav_color)
            )
            includeFontPadding = false
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                // Centred horizontally at the item's bottom, raised 16dp converted to pixels for
                // the screen density.
                bottomMargin = resources.dpToPx(16F)
            }
            isSelected = itemView.isSelected
        }.also { badgeView = it }


        itemView.addView(badge)
        // Takes the day of month from the device clock; on the 7th day of a month the badge shows
        // 7.
        badgeView?.text = MonthDay.now().dayOfMonth.toString()
    }

    /**
     * Extra keys read from incoming intents, plus tags used to look up an already shown popup or
     * dialog.
     */
    companion object {
        const val EXTRA_MOVE_TO_CALENDAR_TAB = "moveToCalendarTab"
        const val EXTRA_SHOW_BACKUP_FINISH_TOAST = "showBackupFinishToast"
        const val KEY_SHOW_FORCE_UPDATE_VERSION_POPUP = "forceUpdateVersionPopup"
        const val KEY_NEW_FEATURE_VERSION_POPUP = "newFeatureVersionPopup"
        const val TAG_NEW_FEATURE_IMAGE_POPUP = "newFeatureImagePopup"
        const val TAG_SELECT_MONTH_DIALOG = "selectMonthDialog"
    }
}
