/*
 * Reads the update_version_info JSON from Firebase Remote Config to supply the forced-update,
 * latest and new-feature versions. It also keeps a local folder of localized new-feature images
 * from Firebase Storage in step with that JSON. initialize applies fetch settings and defaults;
 * fetchAndActivate runs the caller's callbacks, then asks needsImageDownload whether to launch
 * downloadNewFeatureImages on an IO coroutine. Download success listeners count finished files and
 * set prefs.isUpdateImageDownloaded, which needsImageDownload reads on the next fetch. In debug
 * builds, non-blank DebugPrefs values override the forced-update and new-feature versions.
 */
package app.firebase

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import co.meldelia.mojitto.MojittoApp
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.firebase.model.UpdateVersionInfo
import co.meldelia.mojitto.ui.devSetting.AppLanguage
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.storage.ktx.storage
import alerts.NamedType
import app.logging.AppLogger
import app.prefs2.DebugPrefs
import app.prefs2.UserSettings
import app.build.BuildConfig
import app.update.AppVersion
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RemoteConfigImpl(
    private val moshi: Moshi,
    private val prefs: UserSettings,
    private val debugPrefs: DebugPrefs,
) : RemoteConfig {
    /**
     * Holds the most recently launched download coroutine, so onDownloadCanceled can cancel it.
     * Each launch replaces it.
     */
    private var imageDownloadJob: Job? = null

    /**
     * The JSON is read and parsed again on every access, with no caching, so each getter sees the
     * values last activated. A blank string, as returned for a key with no value, yields null.
     */
    private val updateVersionInfo: UpdateVersionInfo?
        get() {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val updateVersionInfoJson = remoteConfig.getString("update_version_info")

            return if (updateVersionInfoJson.isBlank()) {
                null
            } else {
                moshi.adapter(UpdateVersionInfo::class.java)
                        .fromJson(updateVersionInfoJson)
            }
        }

    /**
     * Falls back to "0.0.0" when no version info can be read. The debug override wins only in
     * debug builds and only when it is non-blank.
     */
    override val forceUpdateVersion: AppVersion
        get() {
            return if (MojittoApp.isDebugBuild() && !debugPrefs.forceUpdateVersion.isBlank()) {
                AppVersion(debugPrefs.forceUpdateVersion)
            } else {
                val versionInfo = updateVersionInfo
                if (versionInfo != null) {
                    AppVersion(versionInfo.forceUpdateVersion)
                } else {
                    AppVersion("0.0.0")
                }
            }
        }

    override fun initialize() {
        kotlin.runCatching {
            // 30000 ms caps retrying at 30 seconds for each Storage download started later in
            // downloadNewFeatureImages.
            Firebase.storage.maxDownloadRetryTimeMillis = 30000L

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
                // A zero interval lets debug builds fetch fresh values on every call. Release
                // builds keep the SDK's default interval.
                if (MojittoApp.isDebugBuild()) {
                    minimumFetchIntervalInSeconds = 0
                }
            }.build()

            // Both calls are asynchronous and not awaited. An exception thrown synchronously here
            // is caught by runCatching and reported as a warning, so it does not stop
            // initialization.
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        }.onFailure { error ->
            AppLogger.reportWarning(NamedType.WarningType.REMOTE_CONFIG, "initialize error", error)
        }
    }

    //<editor-fold desc="version">
    override val isLatestVersion: Boolean
        get() {
            val versionInfo = updateVersionInfo
            return if (versionInfo != null) {
                // For example, a build named 2.3.0 checked against latestVersion 2.4.0 gives
                // false.
                val current = AppVersion(BuildConfig.VERSION_NAME)
                val lv = AppVersion(versionInfo.latestVersion)
                current >= lv
            } else {
                true // 서버로부터 버전 정보를 받아오지 못하면 최신 버전이라고 가정한다.
            }
        }

    override fun fetchAndActivate(
        context: Context,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?,
        onComplete: (() -> Unit)?,
    ) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Listeners added without an executor run on the main thread, so the callbacks and the
        // image check run there.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    onFetchComplete(
                        onComplete,
                        onSuccess,
                        onFailure,
                        context,
                        task
                    )
                }
    }

    override val newFeatureVersion: AppVersion
        get() {
            return when {
                MojittoApp.isDebugBuild() && !debugPrefs.newFeatureUpdateVersion.isBlank()
                -> {
                    AppVersion(debugPrefs.newFeatureUpdateVersion)
                }

                else
                -> {
                    val versionInfo = updateVersionInfo
                    if (versionInfo != null) {
                        AppVersion(versionInfo.newFeatureVersion)
                    } else {
                        AppVersion("0.0.0")
                    }
                }
            }
        }
    //</editor-fold>

    //<editor-fold desc="new feature image download">
    private fun onFetchComplete(
        onComplete: (() -> Unit)?,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?,
        context: Context,
        task: Task<Boolean>,
    ) {
        // onComplete always runs first, then exactly one of onSuccess or onFailure.
        onComplete?.invoke()
        if (task.isSuccessful) {
            onSuccess?.invoke()
        } else {
            onFailure?.invoke()
        }

        // This check runs after success and failure alike. It uses whatever values are active,
        // whether from an earlier fetch or from the defaults.
        if (needsImageDownload(context)) {
            // The scope is created for each launch and is not tied to any lifecycle. The coroutine
            // only queues Storage downloads, whose listeners fire later.
            imageDownloadJob = CoroutineScope(Dispatchers.IO).launch {
                downloadNewFeatureImages(context)
            }
        }
    }

    /**
     * The folder is emptied first, so images from an earlier feature version never stay beside the
     * new ones. isUpdateImageDownloaded stays false until the success count equals the list size,
     * and any cancel sets it back to false.
     */
    private fun downloadNewFeatureImages(context: Context) {
        val versionInfo: UpdateVersionInfo = updateVersionInfo ?: return
        // Without version info or an image list, it returns before touching the folder, so the
        // existing images stay.
        val remoteImageNames = versionInfo.newFeatureImageList ?: return

        // 기존 이미지 모두 삭제
        MojittoDataConsts.getMojittoUpdateImagesFolder(context).deleteRecursively()
        MojittoDataConsts.getMojittoUpdateImagesFolder(context).mkdirs()

        prefs.isUpdateImageDownloaded = false

        // Incremented in success listeners, which the Tasks API runs on the main thread. Comparing
        // it with remoteImageNames.size works because localizing keeps the list length.
        var done = 0

        // Each name gets the locale prefix. With prefix P, the file a.png is fetched from
        // updateImages/Pa.png and saved as Pa.png.
        ImagePaths.localizeImageNames(context.resources, remoteImageNames)
                .forEach { localImageName ->
                    val storageRef = Firebase.storage.reference
                            .child("updateImages")
                            .child(localImageName)

                    val localFile = File(MojittoDataConsts.getMojittoUpdateImagesFolder(context), localImageName)

                    val task = storageRef.getFile(localFile)
                            .addOnCanceledListener {
                                onDownloadCanceled()
                            }

                    task.addOnSuccessListener {
                        done++
                        if (done == remoteImageNames.size) {
                            prefs.isUpdateImageDownloaded = true
                        }
                    }
                }
    }

    /**
     * Runs when any single download is canceled. Clearing the flag makes the next
     * needsImageDownload call ask for a fresh download.
     */
    private fun onDownloadCanceled() {
        prefs.isUpdateImageDownloaded = false
        imageDownloadJob?.cancel()
    }

    /**
     * This returns true only when the remote list is non-empty, the app is at or past
     * newFeatureVersion and lastSeenNewFeatureVersion is below it. After that, a missing folder, an
     * unset isUpdateImageDownloaded, an unreadable folder or any missing localized file forces a
     * download.
     */
    private fun needsImageDownload(context: Context): Boolean {
        val versionInfo: UpdateVersionInfo = updateVersionInfo ?: return false

        // 신규 기능 이미지가 아예 없는 버전일 수도 있다.
        val remoteImageNames = versionInfo.newFeatureImageList ?: return false
        if (remoteImageNames.isEmpty()) {
            return false
        }

        val currentVersion = AppVersion(BuildConfig.VERSION_NAME)
        // For example, build 3.1.0 with newFeatureVersion 3.1.0 and lastSeenNewFeatureVersion
        // 3.0.0 passes both checks below, so the folder is inspected.
        val tutorialShownVersion = AppVersion(prefs.lastSeenNewFeatureVersion)

        // 현재 프로그램 버전이 NewFeatureVersion 보다 같거나 더 크고 (업데이트 받은 상태)
        // TutorialShown 버전이 NewFeatureVersion 보다 작을 때만 이미지를 확인한다.
        val newFeatureNotYetSeen = tutorialShownVersion < newFeatureVersion
        val appUpdated = currentVersion >= newFeatureVersion
        return if (newFeatureNotYetSeen && appUpdated) {
            val updateFolder = MojittoDataConsts.getMojittoUpdateImagesFolder(context)
            if (updateFolder.exists() && prefs.isUpdateImageDownloaded) {
                // list() returns null when the folder cannot be read, and that case is treated as
                // needing a download.
                val localImageNames = updateFolder.list()?.toList()
                        ?: return true

                for (remoteImageName in ImagePaths.localizeImageNames(context.resources, remoteImageNames)) {
                    if (!localImageNames.contains(remoteImageName)) {
                        return true
                    }
                }
                false // 모든 이미지가 이미 존재함.
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * Used by both the download and the check, so they produce the same localized names. A locale
     * with a different prefix makes the check miss the files and start a new download.
     */
    companion object ImagePaths {
        fun localizeImageNames(
            resources: Resources,
            imageNames: List<String>,
        ): List<String> {
            // Takes the first locale of a copied configuration to choose the AppLanguage file
            // prefix.
            val locale = Configuration(resources.configuration).locales[0]
            val prefix = AppLanguage.fromLocale(locale).filePrefix
            return imageNames.map {
                "$prefix$it"
            }
        }
    }
    //</editor-fold>
}
