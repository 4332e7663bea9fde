/*
 * Hosts the developer settings screen by inflating its layout, with no logic of its own.
 */
package co.meldelia.mojitto.ui.devSetting

import android.os.Bundle
import app.fragments.BaseActivity
import co.meldelia.mojitto.R

class DeveloperSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_setting)
    }
}
