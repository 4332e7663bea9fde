/*
 * Runs a screen that exports the app's data to a backup file and shares it, and restores data from
 * a ".mojitto" file. A file can arrive with the launch intent, through onNewIntent or from the
 * system file picker, and every route passes through restoreFromUri and then the runWhenReady
 * version gate before the view model reads the file's metadata. The view model answers with
 * one-shot events. A metadata event opens a confirmation popup whose Yes starts the restore, and a
 * finished restore leads to the main or tutorial screen. A separate UI state flow drives the
 * loading view, the loading dialog and the progress text, while the companion flag isPickingFile
 * marks an open picker for every instance.
 */
package co.meldelia.mojitto.ui.more.data.file

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.ui.main.MainActivity
import co.meldelia.mojitto.ui.tutorial.TutorialActivity
import app.fragments.BaseActivity
import app.firebase.RemoteConfig
import app.logging.AppLauncher
import app.logging.DateHelper
import app.logging.EventObserver
import app.ui.binding.FileBackupRestoreBinding
import app.extensions.clearTop
import app.extensions.createIntent
import app.extensions.getFileName
import app.extensions.setThrottledClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.text.endsWith

@AndroidEntryPoint
class FileBackupRestoreActivity : BaseActivity() {

    /**
     * Lazy, so the layout is only inflated when onCreate first reads it, after the activity has a
     * window and layoutInflater.
     */
    private val binding by lazy { FileBackupRestoreBinding.inflate(layoutInflater) }

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override val transition = TransitionType.HORIZON

    override fun inject() {
        super.inject()
        (generatedComponent() as FileBackupRestoreActivity_GeneratedInjector).injectFileBackupRestoreActivity(this)
    }

    private val viewModel by viewModels<FileBackupRestoreViewModel>()
    companion object {
        // Lives in the companion object, so it is one process-wide value shared by all instances
        // rather than per-activity state.
        var isPickingFile = false
    }
    /**
     * Registered as a property initializer, so the launcher exists before the activity is STARTED,
     * as the Activity Result API requires.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFilePickResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Back presses go through exitToMain, so they are ignored while a backup or restore job is
        // still running.
        onBackPressedDispatcher.addCallback(this) { exitToMain() }

        // When the activity is opened with a file URI, the restore flow starts at once.
        intent.data?.let(::restoreFromUri)

        binding.backButton.setThrottledClickListener {
            exitToMain()
        }

        binding.backupButton.setThrottledClickListener {
            viewModel.makeBackupFile(this)
        }

        binding.restoreButton.setThrottledClickListener {
            launchFilePicker()
        }
        binding.loadingView.cancelButton.setThrottledClickListener {
            viewModel.cancelJobs()
        }

        // Each view model action maps to a share sheet, a popup or a navigation step.
        viewModel.getEvents().observe(this, EventObserver { event ->
            when (event) {
                is MojittoFileAction.BackupFileReady -> shareFile(event.backupFileUri)
                is MojittoFileAction.MojittoFileReady -> {
                    val formattedBackupDate = DateHelper.formatTimestamp(this, event.mojittoMetaData.backupDate)
                    showBackupConfirmPopup(formattedBackupDate, event.mojittoMetaData.totalDataCount, event.mojittoFileUri)
                }
                MojittoFileAction.Failed -> showRestoreFailedPopup()
                MojittoFileAction.RestoreFinished -> goToMainOrTutorial()
                MojittoFileAction.InvalidFile -> showInvalidFilePopup()
            }
        })
        
        // Collection runs only while the activity is at least STARTED and restarts on return, so
        // the latest state is re-applied after the app was in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiState().collect { state ->
                    binding.loadingView.run {
                        // Backup progress uses the inline loading view, while restore progress
                        // uses the blocking loading dialog.
                        if (state.isBackup) showLoadingView(loadingAnim.id) else hideLoadingView(loadingAnim.id)
                        if (state.isRestore) showLoadingDialog() else dismissLoadingDialog()

                        loadingTitle.setText(state.titleRes)
                        loadingDesc.setText(state.descRes)
                        progressTitle.text = getString(state.stepRes)
                        progressValue.text = getString(R.string.count_of_percent, state.progress)
                    }
                }
            }
        }
    }

    override fun showLoadingView(loadingViewId: Int) {
        binding.loadingView.root.visibility = View.VISIBLE
        super.showLoadingView(loadingViewId)
    }

    override fun hideLoadingView(loadingViewId: Int) {
        binding.loadingView.root.visibility = View.GONE
        super.hideLoadingView(loadingViewId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag so it does not stay true when the activity dies while the picker is
        // still open.
        isPickingFile = false
    }

    /**
     * Handles a file that is opened while this activity is already running.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.data?.let(::restoreFromUri)
    }

    private fun launchFilePicker() {
        runWhenReady {
            // Accepts any MIME type because the only file check is the ".mojitto" name test in
            // restoreFromUri.
            val pickIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            isPickingFile = true
            filePickerLauncher.launch(pickIntent)
        }
    }

    private fun handleFilePickResult(result: ActivityResult) {
        // Cleared whether or not a file was chosen, and a cancelled pick returns no data URI, so
        // nothing else happens.
        isPickingFile = false
        result.data?.data?.let { restoreFromUri(it) }
    }

    // Runs the action directly in a debug build with skipCheckVersionWhenRestore on, otherwise only
    // once the remote config confirms the app is up to date.
    private fun runWhenReady(action: () -> Unit) {
        // A debug setting lets testers skip the network version check.
        if (MojittoApp.isDebug && debugPrefs.skipCheckVersionWhenRestore) {
            action()
            return
        }

        // The final callback passed to fetchAndActivate dismisses this dialog.
        showLoadingDialog()

        remoteConfig.fetchAndActivate(this, {
            // An outdated app gets the update popup instead of the action, so an old build does
            // not restore the file.
            if (remoteConfig.isLatestVersion) {
                action()
            } else {
                showUpdatePopup()
            }
        }, {
            showNetworkErrorPopup()
        }, {
            dismissLoadingDialog()
        })
    }

    private fun exitToMain() {
        // Leaving while a job is active is refused.
        if (viewModel.isAnyJobActive()) return

        // If this is the task's only activity, main is opened first so finishing does not close
        // the app.
        if (isTaskRoot) startActivity(createIntent(MainActivity::class.java))
        finish()
    }

    private fun goToMainOrTutorial() {
        // A user who has already seen the tutorial goes to the calendar tab with a completion
        // toast, and the main activity is brought to the top. Otherwise the tutorial opens.
        if (prefs.tutorialShowed) {
            startActivity(createIntent(MainActivity::class.java,
                "moveToCalendarTab" to true,
                "showBackupFinishToast" to true
            ).clearTop())
        } else {
            startActivity(createIntent(TutorialActivity::class.java))
        }
        finish()
    }

    private fun restoreFromUri(uri: Uri) {
        runWhenReady {
            // Only the file name is checked: "data.mojitto" continues and "data.zip" shows the
            // invalid popup. Bad content is reported later by the view model as InvalidFile.
            if (uri.getFileName(this).endsWith(".mojitto")) {
                viewModel.extractMojittoMetaData(this, uri)
            } else {
                showInvalidFilePopup()
            }
        }
    }

    private fun shareFile(zipFileUri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // The read-permission flag lets the receiving app open the content URI.
            setDataAndType(zipFileUri, contentResolver.getType(zipFileUri))
            putExtra(Intent.EXTRA_STREAM, zipFileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // The chooser lets the user pick any app that can take the backup file.
        startActivity(Intent.createChooser(intent, ""))
    }

    private fun showRestoreFailedPopup() {
        showCommonOneButtonPopup(
            tag = "FailToRestorePopup",
            bigText = getString(R.string.more_filebackup_pualert2title),
            middleText = getString(R.string.more_filebackup_pualertdesc),
            buttonText = getString(R.string.btnlabel_yes),
        )
    }

    private fun showInvalidFilePopup() {
        showCommonOneButtonPopup(
            tag = "InvalidMojittoFilePopup",
            bigText = getString(R.string.more_filebackup_pualert1title),
            middleText = getString(R.string.more_filebackup_pualertdesc),
            buttonText = getString(R.string.btnlabel_yes),
        )
    }

    /**
     * Yes restores from the same URI, and the outcome comes back as a RestoreFinished or Failed
     * event.
     */
    private fun showBackupConfirmPopup(backupDate: String, recordCount: Int, mojittoFileUri: Uri) {
        showCommonNoYesPopup(
            tag = "MojittoMetaDataPopup",
            bigText = getString(R.string.more_backup_purecovertitle),
            middleText = getString(R.string.more_backup_purecoverdesc, backupDate, recordCount),
            onYesClickListener = {
                viewModel.restoreMojittoBackupFile(mojittoFileUri)
            }
        )
    }

    private fun showNetworkErrorPopup() {
        showCommonOneButtonPopup(
            tag = "NeedUpdatePopup",
            bigText = getString(R.string.internet_putitle),
            middleText = getString(R.string.internet_pudesc),
            buttonText = getString(R.string.btnlabel_yes),
            showCloseButton = false
        )
    }

    /**
     * The button opens the store page so the user can update before trying again.
     */
    private fun showUpdatePopup() {
        showCommonOneButtonPopup(
            tag = "NeedUpdatePopup",
            bigText = getString(R.string.more_backup_puupdatetitle),
            middleText = getString(R.string.more_backup_puupdatedesc),
            buttonText = getString(R.string.more_backup_puupdatebtn),
            onButtonClickListener = { AppLauncher.openPlayStore(this) }
        )
    }
}
