/*
 * Wraps a Uri so it can be parcelled and diffed in lists.
 */
package co.meldelia.mojitto.common.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.recycler.DiffItem

@Parcelize
data class ImageWrapper(val uri: Uri) : Parcelable, DiffItem<ImageWrapper>
