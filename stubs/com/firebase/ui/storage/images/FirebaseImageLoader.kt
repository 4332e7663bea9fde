// Stand-in for firebase-ui-storage's FirebaseImageLoader (not served): lets Glide load a StorageReference's bytes.
package com.firebase.ui.storage.images

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import java.io.InputStream

class FirebaseImageLoader : ModelLoader<StorageReference, InputStream> {

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StorageReference, InputStream> =
            FirebaseImageLoader()

        override fun teardown() {}
    }

    override fun buildLoadData(
        reference: StorageReference,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(ObjectKey(reference.path), Fetcher(reference))

    override fun handles(reference: StorageReference) = true

    private class Fetcher(private val reference: StorageReference) : DataFetcher<InputStream> {
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                stream = reference.openStream().also { callback.onDataReady(it) }
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            stream?.close()
        }

        override fun cancel() {}

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
