/*
 * Glide model loader that claims any string model containing /app/avatar, covering both the single
 * and the group paths, and hands it to an AvatarInterceptFetcher.
 */
package cn.brimetec.chat.kit.utils.portrait

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class AvatarInterceptLoader(private val context: Context) : ModelLoader<String, Bitmap> {
    override fun handles(model: String): Boolean {
        return model.contains("/app/avatar")
    }

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap>? {
        // The cache key is the whole URL string, so any change to the URL is a separate cache
        // entry. Width and height are not used.
        return ModelLoader.LoadData(
            ObjectKey(model),
            AvatarInterceptFetcher(context, model)
        )
    }
}
