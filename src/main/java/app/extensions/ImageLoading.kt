/*
 * Turns stored image file names into file Uris and loads images into ImageViews with Glide.
 */
package app.extensions

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide

import co.meldelia.mojitto.ui.more.data.model.MojittoDataConsts

import java.io.File

/**
 * 앱 이미지 폴더 안의 파일 이름을 file:// Uri 로 변환
 */
fun Context.getImageUri(fileName: String): Uri =
    Uri.fromFile(File(with(MojittoDataConsts) { mojittoImageFolder }, fileName))

/**
 * Glide 로 이미지 로드, scaleType 이 주어지면 먼저 적용
 */
fun ImageView.loadImage(uri: Uri, scaleType: ImageView.ScaleType? = null) {
    // A null scaleType keeps the view's current one. Glide.with(this) ties the request to the
    // lifecycle of the view's host.
    scaleType?.let { this.scaleType = it }
    Glide.with(this).load(uri).into(this)
}

/**
 * 로드되는 동안 원형 프로그레스를 보여줌
 */
fun ImageView.loadImageWithProgress(path: String) {
    // Started here because a CircularProgressDrawable spins only after start() is called.
    val progress = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        start()
    }
    Glide.with(this).load(path).placeholder(progress).into(this)
}
