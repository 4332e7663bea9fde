/*
 * Shows a daily result card (cocktail type, nickname comment, gold badges, a seasonal mascot
 * image) and lets the user share a picture of it. The share button draws shareImageContainer to a
 * bitmap and pads or scales it onto a screen-height canvas. It then writes a JPEG into the share
 * folder, exposes it through FileProvider, and opens a chooser whose callback PendingIntent sends
 * an app-local broadcast. The inner receiver catches that broadcast, logs the chosen package and
 * flags a review request, which onDismiss acts on after unregistering the receiver if it is still
 * registered. Build the dialog through newInstance, because onCreate reads its arguments by the
 * same keys.
 */
package co.meldelia.mojitto.ui.torneren.result

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import app.extension.intOrZero
import app.extensions.autoClearedValue
import app.extensions.screenHeight
import app.extensions.screenWidth
import app.extensions.setThrottledClickListener
import app.firebase.AnalyticsLogger
import app.logging.DateHelper
import app.logging.ReviewHelper
import co.meldelia.mojitto.R
import co.meldelia.mojitto.common.db.table.DailyTorneRen
import co.meldelia.mojitto.common.model.CocktailSize
import app.ui.binding.TorneRenShareBinding
import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts.mojittoShareFolder
import java.io.File
import java.io.FileOutputStream

class TorneRenShareDialog : TorneRenResultAltViewBase() {
  companion object {
    /**
     * Packs the result and the year-end image index into arguments under the keys onCreate reads
     * back; arguments survive fragment recreation, unlike constructor parameters.
     */
    fun newInstance(
      dailyTorneRen: DailyTorneRen, christmasId: Int
    ): TorneRenShareDialog {
      return TorneRenShareDialog().apply {
        arguments = bundleOf(
          "dailyTorneRen" to dailyTorneRen,
          "christmasId" to christmasId
        )
      }
    }
  }

  /**
   * Cleared with the view lifecycle, so it is valid only between onCreateView and view
   * destruction; the click listeners use the local binding captured at inflation instead.
   */
  private var binding by autoClearedValue<TorneRenShareBinding>()

  /**
   * Non-null after onCreate, because missing or unreadable arguments fall back to
   * DailyTorneRen("").
   */
  private var torneRen: DailyTorneRen? = null
  /**
   * Selects the year-end mascot variant; it is 0 when the argument is absent.
   */
  private var christmasId: Int = 0

  /**
   * Set only by the receiver once a chooser target was reported, and read once in onDismiss.
   */
  private var requestReviewOnDismiss: Boolean = false

  /**
   * Tells onDismiss whether the receiver is still registered, so it unregisters only when the
   * receiver has not already removed itself.
   */
  private var receiverRegistered: Boolean = false
  private val shareResultReceiver = ShareResultReceiver()

  private inner class ShareResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // Removes itself on the first delivery, so each registration made by a share click is
      // consumed once.
      context?.unregisterReceiver(this)
      if (receiverRegistered == true) {
        receiverRegistered = false
      }

      // From API 33 the typed getter is used and below it the deprecated one with a cast; both
      // give null when the extra is missing or not a ComponentName.
      val chosenComponent: ComponentName? = intent?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
          @Suppress("DEPRECATION")
          it.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
        }
      }
      chosenComponent?.packageName?.let {
        AnalyticsLogger.logShare(it)
      }

      // Set even when no component could be read, so any delivered broadcast leads to a review
      // request on dismiss.
      requestReviewOnDismiss = true
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    torneRen = arguments?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable("dailyTorneRen", DailyTorneRen::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelable<Parcelable>("dailyTorneRen") as? DailyTorneRen
      }
    } ?: DailyTorneRen("")
    christmasId = arguments?.getInt("christmasId", 0).intOrZero()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    val binding = TorneRenShareBinding.inflate(inflater, container, false)

    // All views are filled only when torneRen is set, which onCreate ensures.
    torneRen?.run {
      binding.goldTopLayer.isVisible = cocktailType.isGold
      binding.goldCoinBadge.isVisible = cocktailType.isGold

      binding.resultComment.text = getString(
        R.string.result_comment,
        prefs.nickname
      )

      binding.cocktailName.text = getString(cocktailType.nameRes)
      binding.cocktailImage.setImageResource(
        cocktailType.getImageResource(CocktailSize.RESULT)
      )
      binding.cocktailImageBg.progressTintList = binding.root.context.getColorStateList(
        cocktailType.colorRes
      )

      // INVISIBLE keeps the small image's space in the layout. christmasId 0 and 1 share variant
      // 1, and values above 5 or below 0 fall to variant 6.
      if (DateHelper.isInYearEndPeriod()) {
        binding.mojittoSmallImage.visibility = View.INVISIBLE
        binding.mojittoChristmasImage.setImageResource(
          when (christmasId) {
            0, 1 -> R.drawable.ic_result_mojitto_christmas_1
            2 -> R.drawable.ic_result_mojitto_christmas_2
            3 -> R.drawable.ic_result_mojitto_christmas_3
            4 -> R.drawable.ic_result_mojitto_christmas_4
            5 -> R.drawable.ic_result_mojitto_christmas_5
            else -> R.drawable.ic_result_mojitto_christmas_6
          }
        )
        binding.mojittoChristmasImage.visibility = View.VISIBLE
      } else {
        binding.mojittoSmallImage.visibility = View.VISIBLE
        binding.mojittoChristmasImage.visibility = View.GONE
      }

      binding.cocktailContent.text = getString(cocktailType.contentId)

      binding.shareButton.setThrottledClickListener {
        // 이미지 만들어서 띄우기
        val context = binding.root.context
        // mkdirs also creates missing parent folders; the folder must exist before
        // FileOutputStream opens the file.
        if (!context.mojittoShareFolder.exists()) {
          context.mojittoShareFolder.mkdirs()
        }

        val bitmap = binding.shareImageContainer.drawToBitmap()
        val screenW = context.screenWidth().toInt()
        val screenH = context.screenHeight().toInt()

        val sideMargin = resources.getDimensionPixelSize(R.dimen.share_side_margin)
        // The canvas is at least screen width and wide enough for the image plus a margin on each
        // side, e.g. screen 1080, bitmap 1040, margin 40 gives max(1080, 1120) = 1120.
        val shareW = maxOf(screenW, bitmap.width + sideMargin * 2)
        val shareBitmap = Bitmap.createBitmap(shareW, screenH, Bitmap.Config.ARGB_8888)

        // When the image fits the height, it is drawn unscaled and centred both ways on the gray
        // background.
        if (bitmap.height <= screenH) {
          val horizontalPadding = (shareW - bitmap.width) * 0.5f
          Canvas(shareBitmap).run {
            drawColor(context.getColor(R.color.mojitto_gray7))
            drawBitmap(bitmap, horizontalPadding, (screenH - bitmap.height) * 0.5f, null)
          }
        } else {
          // When the image is too tall, it is scaled to screen height keeping its aspect ratio,
          // centred horizontally and top-aligned, e.g. screenH 2000 and bitmap 1000x2500 give
          // scale 0.8, so it is drawn at 800x2000 offset by (shareW - 800) / 2.
          val scale = screenH / bitmap.height.toFloat()
          val scaledBitmapW = (bitmap.width * scale).toInt()
          val scaledBitmapH = (bitmap.height * scale).toInt()

          Canvas(shareBitmap).run {
            drawColor(context.getColor(R.color.mojitto_gray7))
            translate((shareW - scaledBitmapW) * 0.5f, 0f)
            drawBitmap(bitmap, null, Rect(0, 0, scaledBitmapW, scaledBitmapH), Paint())
          }
        }

        // The file name is fixed, so each share overwrites the previous image.
        File(context.mojittoShareFolder, "shareTorneRen.jpg").let {
          FileOutputStream(it).use {
            // The stream is closed by use before the file's URI is handed to another app.
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
          }

          // The authority must match a FileProvider declared as the package name plus ".provider".
          val shareUri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            it
          )

          // setPackage restricts delivery to this app; the action must match the IntentFilter
          // registered below.
          val intent = Intent("co.meldelia.mojitto.ui.torneren.result.SHARE_ACTION")
            .setPackage(context.packageName)
          // The fixed request code and FLAG_UPDATE_CURRENT reuse one PendingIntent across shares.
          // Android 12 and later require an explicit mutability flag; it must be mutable so the
          // chooser can add EXTRA_CHOSEN_COMPONENT.
          val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
              context,
              20232023,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
          } else {
            PendingIntent.getBroadcast(
              context,
              20232023,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT
            )
          }

          // FLAG_GRANT_READ_URI_PERMISSION lets the target app read the content URI; EXTRA_TEXT
          // repeats the visible comment and cocktail name.
          val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            type = "image/jpeg"

            putExtra(Intent.EXTRA_STREAM, shareUri)
            putExtra(
              Intent.EXTRA_TEXT,
              "${binding.resultComment.text} ${binding.cocktailName.text}"
            )
          }

          val chooserIntent = Intent.createChooser(
            shareIntent,
            getString(R.string.result_share_lyrtitle),
            pendingIntent.intentSender
          )

          // Registration happens before startActivity, so the receiver is in place when the
          // chooser reports a pick; from API 33 RECEIVER_NOT_EXPORTED keeps other apps from
          // delivering to it.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
              shareResultReceiver,
              IntentFilter("co.meldelia.mojitto.ui.torneren.result.SHARE_ACTION"),
              Context.RECEIVER_NOT_EXPORTED
            )

            receiverRegistered = true
          } else {
            context.registerReceiver(
              shareResultReceiver,
              IntentFilter("co.meldelia.mojitto.ui.torneren.result.SHARE_ACTION")
            )

            receiverRegistered = true
          }

          context.startActivity(chooserIntent)
        }
      }

      binding.closeButton.setThrottledClickListener {
        // The state-loss variant lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
      }
    }

    this.binding = binding
    return this.binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    // The receiver is unregistered here when no chooser pick arrived, since it only removes itself
    // on delivery; the review flow then runs only if a share was reported and the activity is
    // still attached.
    super.onDismiss(dialog)
    if (receiverRegistered == true) {
      context?.unregisterReceiver(shareResultReceiver)
    }

    if (requestReviewOnDismiss == true) {
      activity?.let {
        ReviewHelper.requestReviewFlow(it)
      }
    }
  }
}
