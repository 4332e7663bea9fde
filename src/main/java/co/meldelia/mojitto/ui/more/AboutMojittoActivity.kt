/*
 * Shows an about screen with an intro line built from the stored nickname, six maker cards filled
 * from two parallel string arrays plus matching drawables, and two links. The first link opens the
 * studio web page through an implicit VIEW intent, falling back to a toast and a logged warning if
 * launching throws. The second opens the open source license list from the Play services
 * oss-licenses library and sets its title. The back button and both links use throttled click
 * listeners.
 */
package co.meldelia.mojitto.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.extensions.setThrottledClickListener
import app.extensions.createIntent
import app.extensions.showToast
import app.fragments.BaseActivity
import app.fragments.BaseActivity.TransitionType
import app.logging.AppLogger
import co.meldelia.mojitto.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import alerts.NamedType.WarningType
import app.ui.binding.AboutMojittoBinding

class AboutMojittoActivity : BaseActivity() {
    override val transition: TransitionType
        get() = TransitionType.HORIZON

    private lateinit var binding: AboutMojittoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutMojittoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setThrottledClickListener { finish() }
        // prefs comes from BaseActivity; the nickname is formatted into the intro string resource.
        binding.aboutMojittoMent.text = getString(R.string.more_aboutmojitto_intro, prefs.nickname)
        // Both arrays are read by position 0 to 5, so each needs at least six entries in the same
        // order as the drawables below, or onCreate throws ArrayIndexOutOfBoundsException.
        val mojittoMakerRoll = resources.getStringArray(R.array.mojitto_maker_roll)
        val mojittoMakerName = resources.getStringArray(R.array.mojitto_maker_nickname)
        binding.maker1.makerImage.setImageResource(R.drawable.ic_char_jw)
        binding.maker1.makerRoll.text = mojittoMakerRoll[0]
        binding.maker1.makerName.text = mojittoMakerName[0]
        binding.maker2.makerImage.setImageResource(R.drawable.ic_char_sm)
        binding.maker2.makerRoll.text = mojittoMakerRoll[1]
        binding.maker2.makerName.text = mojittoMakerName[1]
        binding.maker3.makerImage.setImageResource(R.drawable.ic_char_ss)
        binding.maker3.makerRoll.text = mojittoMakerRoll[2]
        binding.maker3.makerName.text = mojittoMakerName[2]
        binding.maker4.makerImage.setImageResource(R.drawable.ic_char_sy)
        binding.maker4.makerRoll.text = mojittoMakerRoll[3]
        binding.maker4.makerName.text = mojittoMakerName[3]
        binding.maker5.makerImage.setImageResource(R.drawable.ic_char_by)
        binding.maker5.makerRoll.text = mojittoMakerRoll[4]
        binding.maker5.makerName.text = mojittoMakerName[4]
        binding.maker6.makerImage.setImageResource(R.drawable.ic_char_mk)
        binding.maker6.makerRoll.text = mojittoMakerRoll[5]
        binding.maker6.makerName.text = mojittoMakerName[5]
        binding.moreAboutMeldeLia.setThrottledClickListener { v: View? ->
            try {
                // Catching Throwable means any launch failure, such as no app handling the VIEW
                // intent, shows the toast and reports NO_AVAILABLE_APP instead of crashing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example")))
            } catch (t: Throwable) {
                showToast(this, R.string.no_available_apps, Toast.LENGTH_LONG)
                AppLogger.reportWarning(WarningType.NO_AVAILABLE_APP, "Studio Web Homepage Intent Error")
            }
        }
        binding.moreOpenSource.setThrottledClickListener { v: View? ->
            startActivity(createIntent(this, OssLicensesMenuActivity::class.java))
            // setActivityTitle is static and runs right after startActivity returns, before the
            // license activity is created on the main thread.
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.more_aboutmojitto_osl))
        }
    }
}
