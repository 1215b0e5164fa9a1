/*
 * Turns an avatar URL into a Bitmap for Glide. The URL path picks the mode: a single-name avatar
 * reads the name query parameter, and a group avatar reads a JSON members list from the request
 * parameter. The collected names go to UserPortrait.generateUserPortrait at 40dp with 5dp corners.
 * Any exception is reported to Glide as a failed load.
 */
package cn.brimetec.chat.kit.utils.portrait

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import cn.brimetec.chat.kit.R

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

import org.json.JSONObject

class AvatarInterceptFetcher(
    private val context: Context,
    private val url: String
) : DataFetcher<Bitmap> {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        Log.d("AvatarInterceptFetcher", "loadData  url= $url")
        try {
            val uri = Uri.parse(url)
            val parse = Uri.parse(this.url)
            // The path must match exactly. Any other path, such as /app/avatar/group/x, falls to
            // the empty list, which UserPortrait draws as the plain gray default.
            val list = if (uri.path == "/app/avatar" && parse.getQueryParameter("name") != null) {
                listOf(parse.getQueryParameter("name"))
            } else if (uri.path == "/app/avatar/group" && parse.getQueryParameter("request") != null) {
                val requestV = parse.getQueryParameter("request")
                requestV?.let { request ->
                    val json = JSONObject(request)
                    val members = json.getJSONArray("members")
                    (0 until members.length()).map { index ->
                        val member = members.getJSONObject(index)
                        // Each member supplies its name, or else its avatarUrl, which UserPortrait
                        // later draws as a photo because it starts with http. A member with
                        // neither yields null and is dropped by filterNotNull below.
                        var name = member?.optString("name", null)
                        if (name == null) {
                            name = member?.optString("avatarUrl", null)
                        }
                        name
                    }
                }
            } else {
                emptyList()
            }
            list?.run {
                callback.onDataReady(
                    UserPortrait.generateUserPortrait(
                        context,
                        this.filterNotNull(),
                        40f,
                        5f
                    )
                )
            } ?: run {
                callback.onDataReady(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.avatar_def
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON, a missing members array and a failed photo load inside
            // generateUserPortrait all end here.
            callback.onLoadFailed(e)
        }

    }

    override fun cleanup() = Unit

    override fun cancel() = Unit

    override fun getDataClass() = Bitmap::class.java

    /**
     * LOCAL because the result bitmap is composed on the device here, not handed over as a
     * finished download.
     */
    override fun getDataSource() = DataSource.LOCAL
}
