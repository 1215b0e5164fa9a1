/*
 * Glide factory that returns a new AvatarInterceptLoader bound to the stored context on each
 * build. It holds no other state, so teardown has nothing to release.
 */
package cn.brimetec.chat.kit.utils.portrait

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class AvatarInterceptLoaderFactory(
    private val context: Context
) : ModelLoaderFactory<String, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): AvatarInterceptLoader {
        return AvatarInterceptLoader(context)
    }

    override fun teardown() {}
}
