/*
 * Drives the app's "more" settings screen: it shows the nickname, Gold membership state, the daily
 * reminder alarm, the screen lock passcode, the vibration toggle, backup entries, links and the
 * version name. onCreateView inflates the binding. onFragmentReady then wires the click listeners,
 * runs the init methods that read the saved settings, and observes the activity-scoped view
 * model's alarmTime and userType. onResume rechecks the daily push channel and the last Google
 * backup date each time the screen returns. The alarm switch, clearAlarm and the alarmTime
 * observer feed each other through setAlarmTime, so a change to one shows up in the others.
 */
package co.meldelia.mojitto.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.build.BuildConfig
import app.fragments.BaseFragment
import app.dialog.TimePickerDialogFragment
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.createIntent
import app.extensions.registerForSuccessResult
import app.extensions.setThrottledClickListener
import app.extensions.setThrottledTouchListener
import app.extensions.showDialogSafely
import app.extensions.startSnackbarAnimation
import app.logging.AppLauncher
import app.logging.DateHelper
import app.subscription.GoldUserType
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.model.HourMinute
import app.ui.binding.MoreBinding
import co.meldelia.mojitto.push.PushChannel
import co.meldelia.mojitto.ui.gold.GoldActivity
import co.meldelia.mojitto.ui.gold.model.GoldBenefit
import co.meldelia.mojitto.ui.gold.model.GoldFunnel
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.more.data.file.FileBackupRestoreActivity
import co.meldelia.mojitto.ui.more.data.google.GoogleBackupRestoreActivity
import co.meldelia.mojitto.ui.screenLock.ScreenLockActivity

class MoreFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so its alarmTime and userType values belong to the activity
     * rather than to this fragment's view.
     */
    private val viewModel: MoreViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; every other method reads views through it, so they must only run
     * once the view exists.
     */
    private var binding by autoClearedValue<MoreBinding>()

    /**
     * Runs only for a successful result. If the extras carry no "newPasscode", nothing changes and
     * the lock switch stays off. Setting isChecked also fires the lock switch's change listener,
     * and since the new state is on, that listener leaves the password alone.
     */
    private val passcodeLauncher = registerForSuccessResult {
        it.data?.extras?.getString("newPasscode")?.let { passcode ->
            binding.lockOnOffText.text = formatOnOff(on = true)
            binding.lockSwitch.isChecked = true
            prefs.lockPassword = passcode
        }
    }

    /**
     * Rereads prefs.nickname instead of reading the result data, so the label shows whatever value
     * is stored after the change screen finishes.
     */
    private val nicknameLauncher = registerForSuccessResult {
        binding.snackbarNicknameChange.startSnackbarAnimation()
        binding.nickname.text = prefs.nickname
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        val inflateBinding = MoreBinding.bind(inflater.inflate(R.layout.fragment_more, container, false))
        binding = inflateBinding
        return inflateBinding.root
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle()

        // When the fragment is detached, context is null, the let yields null and the comparison
        // with true fails, so the alarm is only cleared for an attached fragment whose daily
        // channel is not fully enabled.
        if (context?.let {
                !PushChannel.isFullyEnabled(it, PushChannel.DAILY)
            } == true) {
            clearAlarm()
        }

        val lastBackup = prefs.lastGoogleBackupDate
        // The stored value goes through toLong to become the timestamp that DateHelper formats;
        // with no backup recorded, the line is hidden entirely.
        if (lastBackup != null) {
            binding.googleLastBackupDate.visibility = View.VISIBLE
            binding.googleLastBackupDate.text = getString(
                R.string.more_backup_recent,
                DateHelper.formatTimestamp(requireContext(), lastBackup.toLong())
            )
        } else {
            binding.googleLastBackupDate.visibility = View.GONE
        }

    }

    fun setToolbarTitle() {
        (activity as? MainActivity)?.setPlainToolbarTitle(
            newTitle = getString(R.string.more_title)
        )
    }

    fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onFragmentReady() {
        // The banner shows only when the isKorean boolean resource is true and DateHelper.isIn2023
        // holds; tapping it opens the link in whatever app handles ACTION_VIEW.
        binding.bannerArea.isVisible = resources.getBoolean(R.bool.isKorean) && DateHelper.isIn2023()
        binding.bannerImage.setThrottledClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.diary-app.example")))
        }

        binding.nickname.text = prefs.nickname

        binding.goldContainer.setThrottledClickListener {
            binding.root.context.let { context ->
                GoldActivity.start(context, GoldFunnel.MoreHeader, GoldBenefit.first)
            }
        }

        binding.changeNickname.setThrottledClickListener {
            nicknameLauncher.launch(
                binding.root.context.createIntent<ChangeNicknameActivity>()
            )
        }

        binding.aboutMojittoContainer.setThrottledClickListener {
            activity?.let {
                it.startActivity(
                    it.createIntent<AboutMojittoActivity>()
                )
            }
        }

        // These run before the observers below are registered, so the switches first show the
        // saved settings and an observed alarmTime can then override them.
        initAlarmSetting(binding)
        initLockSetting(binding)
        initToggleSetting(binding)

        binding.backupContainer.setThrottledClickListener {
            activity?.let {
                it.startActivity(
                    it.createIntent<FileBackupRestoreActivity>()
                )
            }
        }

        binding.googleBackupContainer.setThrottledClickListener {
            activity?.let {
                it.startActivity(
                    it.createIntent<GoogleBackupRestoreActivity>()
                )
            }
        }

        initInstagramLink(binding)

        binding.mojittoVersion.text = getString(R.string.version_name, BuildConfig.VERSION_NAME)

        // Inside run, the bare names refer to the view model, which is why the scheduling call
        // needs the qualified fragment context. refreshAlarmTime is called last, after both
        // observers are registered.
        viewModel.run {
            alarmTime.observe(viewLifecycleOwner) { alarmTime ->
                if (alarmTime == null) {
                    // Null means no alarm: the saved alarm is cancelled and the UI is reset.
                    clearAlarm()
                } else {
                    val context = binding.root.context
                    val isOn = PushChannel.isEnabledOnAlarmManager(context, PushChannel.DAILY)

                    // Skipped when the alarm is already on AlarmManager, so a repeated emission
                    // neither rewrites prefs nor schedules again. The time is written to prefs
                    // before prefs is handed to scheduleDailyAlarm; if scheduling reports false,
                    // clearAlarm undoes the UI.
                    if (!isOn) {
                        prefs.alarmTime = alarmTime.format()
                        binding.alarmOnOffText.text = formatOnOff(on = true)
                        binding.alarmDesc.text = getString(
                            R.string.more_alarmdesc2,
                            DateHelper.formatTime(context, alarmTime.hour, alarmTime.minute)
                        )
                        binding.alarmSwitch.isChecked = true
                        if (!PushChannel.scheduleDailyAlarm(this@MoreFragment.context, prefs)) {
                            clearAlarm()
                        }
                    }
                }
            }

            userType.observe(viewLifecycleOwner) { userType ->
                if (userType.isGold) {
                    binding.moreText.text = getString(R.string.more_golddetail)
                    // Any Gold type other than ANNUAL is labelled as a monthly membership.
                    val goldType = when (userType) {
                        GoldUserType.ANNUAL -> getString(R.string.gold_annualmembership)
                        else -> getString(R.string.gold_monthlymembership)
                    }
                    binding.goldMessage.text = getString(R.string.more_goldtype, goldType)
                } else {
                    binding.moreText.text = getString(R.string.more_goldstart)
                    binding.goldMessage.text = getString(R.string.more_goldcta)
                }
            }

            refreshAlarmTime()
        }
    }

    private fun initAlarmSetting(binding: MoreBinding) {
        val context = this.binding.root.context
        val isOn = PushChannel.isFullyEnabled(context, PushChannel.DAILY)

        binding.alarmOnOffText.text = formatOnOff(on = isOn)

        val desc = if (isOn) {
            // With no saved time, intOrZero makes both hour and minute 0, so the text shows the
            // 0:00 time.
            val hourMinute = prefs.alarmTime?.let {
                HourMinute.parse(it)
            }
            getString(
                R.string.more_alarmdesc2, DateHelper.formatTime(
                    binding.root.context,
                    hourMinute?.hour.intOrZero(),
                    hourMinute?.minute.intOrZero()
                )
            )
        } else {
            getString(R.string.more_alarmdesc)
        }

        binding.alarmDesc.text = desc
        binding.alarmSwitch.isChecked = isOn

        // Turning the switch on asks for a time first; turning it off goes through as a normal click.
        binding.alarmSwitch.setThrottledTouchListener { _, event ->
            if (!binding.alarmSwitch.isChecked) {
                // A true result from checkNotificationSetup consumes the touch and shows no
                // picker; otherwise the time picker opens under the "alarmTimePicker" tag. In both
                // cases the switch stays off until the alarmTime observer sets it.
                if (viewModel.checkNotificationSetup(binding.root.context, PushChannel.DAILY)) {
                    true
                } else {
                    showDialogSafely("alarmTimePicker") {
                        TimePickerDialogFragment()
                    }
                    true
                }
            } else {
                // When the switch is on, performClick toggles it off, and the change listener
                // below then passes null to setAlarmTime.
                binding.alarmSwitch.performClick()
            }
        }
        // Only the off state is handled here, since the on state is set by the alarmTime observer
        // after a time is chosen. clearAlarm also unchecks the switch, which lands here and sets a
        // null alarmTime; the observer then calls clearAlarm again, but the switch is already off,
        // so the chain ends there.
        binding.alarmSwitch.setOnCheckedChangeListener { _, isOn ->
            if (!isOn) {
                viewModel.setAlarmTime(null)
            }
        }
    }

    private fun initLockSetting(binding: MoreBinding) {
        // The lock counts as on exactly when a passcode is stored.
        val isOn = prefs.lockPassword != null

        binding.lockOnOffText.text = formatOnOff(on = isOn)
        binding.lockSwitch.isChecked = isOn
        // While the switch is off, its touches are consumed so it stays off until passcodeLauncher
        // saves a passcode; passcode entry starts once, on the lifting touch. When it is on, the
        // switch handles the touch itself.
        binding.lockSwitch.setOnTouchListener { _, event ->
            if (!binding.lockSwitch.isChecked) {
                if (event.action == MotionEvent.ACTION_UP) {
                    val intent = ScreenLockActivity.createIntent(binding.root.context, true)
                    passcodeLauncher.launch(intent)
                }
                true
            } else {
                false
            }
        }
        // Turning the switch off deletes the stored passcode; turning it on stores nothing here,
        // because passcodeLauncher saves the passcode itself.
        binding.lockSwitch.setOnCheckedChangeListener { _, isOn ->
            binding.lockOnOffText.text = formatOnOff(on = isOn)
            if (!isOn) {
                prefs.lockPassword = null
            }
        }
    }

    private fun initToggleSetting(binding: MoreBinding) {
        // Vibration has no extra step: each switch change is written straight to
        // prefs.useVibration and shown in the label.
        val isOn = prefs.useVibration

        binding.vibeOnOffText.text = formatOnOff(on = isOn)

        binding.vibeSwitch.isChecked = isOn
        binding.vibeSwitch.setOnCheckedChangeListener { _, isOn ->
            binding.vibeOnOffText.text = formatOnOff(on = isOn)
            prefs.useVibration = isOn
        }

    }

    private fun initInstagramLink(binding: MoreBinding) {
        binding.instagramContainer.setThrottledClickListener {
            AppLauncher.openInstagram(binding.root.context)
        }
    }

    /**
     * Chooses the on or off string resource for the three on/off labels.
     */
    private fun formatOnOff(on: Boolean): String {
        return getString(if (on) R.string.on else R.string.off)
    }

    private fun clearAlarm() {
        // Cancels the scheduled daily alarm through PushChannel with prefs, then resets the label,
        // the description and the switch to the off state.
        PushChannel.cancelDailyAlarm(binding.root.context, prefs)
        binding.alarmOnOffText.text = formatOnOff(on = false)
        binding.alarmDesc.text = getString(R.string.more_alarmdesc)
        binding.alarmSwitch.isChecked = false
    }

}
