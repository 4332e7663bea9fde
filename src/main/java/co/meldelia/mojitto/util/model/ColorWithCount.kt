/*
 * Pairs a Color with an Int count as a plain value holder.
 */
package co.meldelia.mojitto.util.model

import android.graphics.Color

data class ColorWithCount(val color: Color, val count: Int)
