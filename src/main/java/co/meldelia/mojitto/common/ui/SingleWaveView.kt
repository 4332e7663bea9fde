package co.meldelia.mojitto.common.ui

import android.content.Context
import android.util.AttributeSet

/**
 * One wave and no background of its own; the round container behind it shows through.
 */
class SingleWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseWaveView(context, attrs, waveCount = 1, drawsBackground = false) {

    fun setProgress(progress: Float) {
        level = progress
    }
}
