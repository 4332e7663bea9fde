/*
 * Runs a screen for backing up and restoring data to Google Drive's app-data folder. It builds a
 * Google sign-in client and passes taps on the sync switch and the backup and restore buttons to
 * GoogleBackupRestoreViewModel. One-time events come back through LiveData wrapped in
 * EventObserver and open popups, snackbars or the sign-in and consent intents. Screen state comes
 * from uiState, which is collected only while the activity is started. Results from both launched
 * intents return to handleSignInResult, with data set to null unless the result code is RESULT_OK.
 */
package co.meldelia.mojitto.ui.more.data.google

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.extensions.onSingleClick
import app.extensions.setThrottledTouchListener
import app.extensions.registerForFinishResult
import app.extensions.startSnackbarAnimation
import app.fragments.BaseActivity
import base.BackupRestorePopups
import app.logging.EventObserver
import app.ui.binding.GoogleBackupRestoreBinding
import app.config.AppProperties
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.more.data.google.GoogleAction.Dismissed
import co.meldelia.mojitto.ui.more.data.google.GoogleAction.LaunchRemoteConsent
import co.meldelia.mojitto.ui.more.data.google.GoogleAction.LaunchSync
import co.meldelia.mojitto.ui.more.data.google.GoogleAction.ShowAskRestorePopup
import co.meldelia.mojitto.ui.more.data.google.GoogleAction.ShowErrorPopup
import co.meldelia.mojitto.ui.more.data.google.GoogleAction.ShowSnackbarAlert

@AndroidEntryPoint
class GoogleBackupRestoreActivity : BaseActivity() {
    /**
     * Supplies serverClientId to googleClient, whose lazy builder reads it only on first access.
     */
    @Inject
    lateinit var appProperties: AppProperties

    /**
     * A cancelled or failed sign-in reaches the view model as null data rather than as an intent.
     */
    private val signInLauncher = registerForFinishResult(this) { result ->
        viewModel.handleSignInResult(
            activity = this,
            data = if (result.resultCode == RESULT_OK) result.data else null
        )
    }
    /**
     * A separate launcher for LaunchRemoteConsent, but its result goes to the same
     * handleSignInResult call and is filtered the same way.
     */
    private val consentLauncher = registerForFinishResult(this) { result ->
        viewModel.handleSignInResult(
            activity = this,
            data = if (result.resultCode == RESULT_OK) result.data else null
        )
    }

    /**
     * Calls the generated injector after the base injection so that appProperties is filled in for
     * this activity.
     */
    override fun inject() {
        super.inject()
        (generatedComponent() as GoogleBackupRestoreActivity_GeneratedInjector).injectGoogleBackupRestoreActivity(this)
    }

    companion object

    private val binding by lazy { GoogleBackupRestoreBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<GoogleBackupRestoreViewModel>()

    /**
     * Lazy because it reads the injected appProperties, so it must not be touched before
     * injection. The requested drive.appdata scope limits Drive access to this app's own hidden
     * folder.
     */
    private val googleClient by lazy {
        GoogleSignIn.getClient(
            this,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(appProperties.serverClientId)
                .requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build()
        )
    }

    private fun observeViewModel() {

        viewModel.events.observe(this, EventObserver  { uiEvent ->
            when (uiEvent) {
                is ShowErrorPopup -> {
                    // The error popup uses a fixed tag and has no close button, so the only way to
                    // dismiss it is its single button.
                    showCommonOneButtonPopup(
                        tag = "errorDialog",
                        bigText = getString(uiEvent.titleRes),
                        middleText = getString(uiEvent.descRes),
                        buttonText = getString(R.string.btnlabel_yes),
                        showCloseButton = false
                    )
                }

                is ShowSnackbarAlert -> {
                    binding.snackbarAlert.apply {
                        setText(uiEvent.snackbarTitle)
                        startSnackbarAnimation()
                    }
                }

                is LaunchSync -> {
                    signInLauncher.launch(uiEvent.intent)
                }

                is LaunchRemoteConsent -> {
                    consentLauncher.launch(uiEvent.intent)
                }

                is ShowAskRestorePopup -> {
                    // A restore starts only when the user confirms this popup, which shows the
                    // backup date and item count the view model found.
                    BackupRestorePopups.showRestoreConfirm(
                        activity = this,
                        backupDate = uiEvent.backupDate,
                        dataCount = uiEvent.totalDataCount,
                        onRestore = { viewModel.startRestore(context = this) })
                }

                // Dismissed asks the user to confirm signing out. On confirm, the Google client is
                // signed out and the view model switches to its signed-out state.
                Dismissed -> {
                    BackupRestorePopups.showSignOutConfirm(
                        activity = this,
                        onSignOut = {
                            googleClient.signOut()
                            viewModel.showSignedOutState()
                        }
                    )
                }
            }
        })

        val uiStateFlow = viewModel.uiState
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts again when
            // it returns, so views are never updated while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStateFlow.collect { uiState ->
                    binding.loadingView.apply {
                        // A busy backup shows the inline loading view, while a busy restore shows
                        // a dialog. The two flags are checked separately.
                        if (uiState.isBackupBusy) showLoadingView(loadingAnim.id) else hideLoadingView(loadingAnim.id)
                        if (uiState.isRestoreBusy) showLoadingDialog() else dismissLoadingDialog()
                        loadingTitle.setText(uiState.titleRes)
                        loadingDesc.setText(uiState.descRes)
                        // The step counter is fixed at two steps. For example, progressStep 1
                        // shows the step text followed by "(1/2)".
                        progressTitle.text =
                            "${getString(uiState.stepRes)} (${uiState.progressStep}/2)"
                        progressValue.text =
                            getString(R.string.count_of_percent, uiState.progressPercent)
                    }

                    binding.apply {
                        textOnOff.setText(uiState.statusRes)
                        googleSyncDescText.text = uiState.statusDesc
                        googleSyncSwitch.isChecked = uiState.isSignedIn
                        backupButton.isVisible = uiState.isBackupEnabled
                        restoreButton.isVisible = uiState.isRestoreEnabled
                        backupDate.isVisible = uiState.showLastBackup
                        backupDate.text = uiState.lastBackupText
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The on-screen back button cancels running jobs and then closes. System back instead does
        // nothing while the view model reports busy.
        binding.backButton.onSingleClick {
            viewModel.cancelJobs()
            finish()
        }
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isBusy) return@addCallback
            finish()
        }

        viewModel.init(this)

        // Returning true consumes the touch, so the switch never toggles itself; its checked state
        // comes only from uiState. tryToSync is the inverse of the current state: an unchecked
        // switch asks to sign in and sync, a checked one asks for the opposite.
        binding.googleSyncSwitch.setThrottledTouchListener { _, _ ->
            viewModel.requestSignIn(
                googleClient = googleClient,
                tryToSync = binding.googleSyncSwitch.isChecked.not()
            )
            true
        }
        binding.backupButton.onSingleClick {
            // A backup starts only after the user confirms this popup.
            BackupRestorePopups.showStartBackupConfirm(this, onStartBackup = {
                viewModel.startBackup(this)
            })
        }
        binding.restoreButton.onSingleClick {
            // The view model checks for restorable data first. Its confirmation comes back as a
            // ShowAskRestorePopup event.
            viewModel.checkRestoreData(this)
        }
        binding.loadingView.cancelButton.onSingleClick { viewModel.cancelJobs() }

        observeViewModel()
    }

    /**
     * Shows the layout's loading container before the base class handles the animation id.
     * hideLoadingView below reverses this.
     */
    override fun showLoadingView(loadingViewId: Int) {
        binding.loadingView.root.visibility = View.VISIBLE
        super.showLoadingView(loadingViewId)
    }

    override fun hideLoadingView(loadingViewId: Int) {
        binding.loadingView.root.visibility = View.GONE
        super.hideLoadingView(loadingViewId)
    }
}
