/*
 * Draws avatar bitmaps from a list of names or photo URLs. generateUserPortrait chooses the path.
 * No entries give a gray rounded square, and one entry gives a light tile showing that entry's
 * last character. Two or more entries give a centered grid of up to nine small tiles, each either
 * a character on dark blue or a photo fetched through Glide. Names are shortened by
 * extractCharacters first, while entries starting with http are kept whole and treated as URLs.
 */
package cn.brimetec.chat.kit.utils.portrait

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.util.concurrent.ExecutionException

import kotlin.jvm.JvmStatic

/**
 * 用户头像生成工具类
 * 支持单用户头像和群组头像生成
 */
object UserPortrait {

    /**
     * 生成用户头像
     * 根据用户数量自动选择单用户或群组头像样式
     *
     * @param context 上下文
     * @param userNames 用户名列表
     * @param sizeDp 头像大小（dp）
     * @param cornerRadiusDp 圆角半径（dp）
     * @param backgroundColor 背景色
     * @return 生成的头像Bitmap
     */
    @JvmStatic
    @JvmOverloads
    @Throws(InterruptedException::class, ExecutionException::class)
    fun generateUserPortrait(
        context: Context,
        userNames: List<String>,
        sizeDp: Float = 21f,
        cornerRadiusDp: Float = 5f,
        backgroundColor: Int = Color.parseColor("#FFD7EBFF")
    ): Bitmap {
        // 边界条件检查
        if (userNames.isEmpty()) {
            Log.d("UserPortrait", "userName is  isEmpty")
            // The result is a gray square of the requested size. For example, 21dp at density 3
            // gives 63px.
            return createDefaultPortrait(context, sizeDp)
        }

        // Both branches shorten names to one character, so "Alice-01" becomes "e". A single entry
        // is always drawn as text, even when it is a URL.
        return if (userNames.size == 1) {
            createSingleUserPortraitBitmap(
                context,
                extractCharacters(userNames, 1)[0],
                sizeDp,
                cornerRadiusDp,
                backgroundColor
            )
        } else {
            createGroupUserPortraitBitmap(
                context,
                extractCharacters(userNames, 1),
                sizeDp,
                cornerRadiusDp,
                backgroundColor
            )
        }
    }

    /**
     * 从用户名中提取字符用于显示
     */
    private fun extractCharacters(userNames: List<String>, lastCharIndex: Int = 2): List<String> {
        // Entries starting with http pass through unchanged so createIndividualPortraitBitmap can
        // recognise them as photo URLs.
        return userNames.map { userName ->
            if (userName.startsWith("http")) {
                userName
            } else {
                if (userName.contains("-")) {
                    // Only the part before the first hyphen is kept, so "Alice-01" is shortened
                    // from "Alice" and not from "01".
                    val texts = userName.split("-")
                    val text = texts[0];
                    getLastChars(text, lastCharIndex)
                } else {
                    // 取最后 lastCharIndex 个字符（如果存在）
                    getLastChars(userName, lastCharIndex)
                }
            }
        }
    }

    private fun getLastChars(text: String, lastCharCount: Int = 2): String {
        // Text shorter than the count, including an empty string, is returned whole. With a count
        // of 1, "Bob" gives "b".
        return if (text.length >= lastCharCount) {
            text.substring(text.length - lastCharCount)
        } else {
            text
        }
    }

    /**
     * 创建群组用户头像
     * 支持1-9个用户的九宫格布局
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun createGroupUserPortraitBitmap(
        context: Context,
        keys: List<String>,
        sizeDp: Float,
        cornerRadiusDp: Float,
        backgroundColor: Int
    ): Bitmap {
        // At most nine tiles fit the 3x3 grid, so later entries are ignored.
        val finalKeys = if (keys.size > 9) keys.subList(0, 9) else keys
        val sizePx = sizeDp.dpToPx(context).toInt()
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 绘制背景
        val backgroundPaint = Paint().apply {
            color = backgroundColor
            isAntiAlias = true
        }
        val rect = RectF(0f, 0f, sizePx.toFloat(), sizePx.toFloat())
        canvas.drawRoundRect(
            rect,
            cornerRadiusDp.dpToPx(context),
            cornerRadiusDp.dpToPx(context),
            backgroundPaint
        )
        val count = finalKeys.size
        // Worked example: 40dp at density 2 is 80px. Five entries give 2 rows by 3 columns and a
        // 2px margin. Tiles are (80 - 4) / 3 ≈ 25.3px, and startY = (80 - (2 × 25.3 + 2)) / 2 ≈
        // 13.7px, which centers the block vertically.
        val (row, column) = calculateLayout(count)
        val margin = 1f.dpToPx(context)
        val totalMarginX = (column - 1) * margin
        val totalMarginY = (row - 1) * margin
        val avatarSize = (sizePx - totalMarginX) / column
        val startY = (sizePx - (row * avatarSize + totalMarginY)) / 2
        var itemIndex = 0
        repeat(row) { r ->
            val colInRow = (count - itemIndex) % column
            val actualColumn = if (colInRow > 0) colInRow else column
            // Each row is centered horizontally from its own tile count.
            val startX = (sizePx - (actualColumn * avatarSize + totalMarginX)) / 2
            repeat(actualColumn) { c ->
                if (itemIndex < count) {
                    val key = finalKeys[itemIndex]
                    // Each tile gets a 2dp corner radius and a dark blue background. A Glide
                    // failure while loading a photo tile propagates out of the whole group avatar.
                    val individualBitmap = createIndividualPortraitBitmap(
                        context,
                        key,
                        avatarSize,
                        2f,
                        Color.parseColor("#FF3F65E4")
                    )
                    val x = startX + c * (avatarSize + margin)
                    val y = startY + r * (avatarSize + margin)
                    canvas.drawBitmap(individualBitmap, x, y, null)
                    itemIndex++
                }
            }
        }
        return bitmap
    }

    /**
     * 计算群组头像布局
     */
    private fun calculateLayout(count: Int): Pair<Int, Int> {
        // Counts outside 1 to 9 fall back to a single cell. After the cap, generateUserPortrait
        // only sends counts from 2 to 9 here.
        return when (count) {
            1 -> Pair(1, 1) // 1行1列
            2 -> Pair(1, 2) // 1行2列
            3, 4 -> Pair(2, 2) // 2行2列
            5, 6 -> Pair(2, 3) // 2行3列
            7, 8, 9 -> Pair(3, 3) // 3行3列
            else -> Pair(1, 1) // 默认1行1列
        }
    }

    /**
     * 创建单个用户头像Bitmap
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun createIndividualPortraitBitmap(
        context: Context,
        chars: String,
        sizePx: Float,
        cornerRadiusDp: Float,
        backgroundColor: Int
    ): Bitmap {
        // The tile size arrives in pixels, already computed by the caller, and is truncated to
        // whole pixels for the bitmap.
        val sizeInt = sizePx.toInt()
        val bitmap = Bitmap.createBitmap(sizeInt, sizeInt, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (chars.startsWith("http")) {
            // Blocks the calling thread until Glide finishes, and a failed load surfaces as
            // ExecutionException. Glide refuses this kind of wait on the main thread. The photo
            // loads on Glide's unlimited pool, since a group avatar's fetcher already holds a
            // source thread while it waits.
            val futureTarget = Glide.with(context)
                .asBitmap()
                .load(chars)
                .useUnlimitedSourceGeneratorsPool(true)
                .transform(
                    CenterCrop(),
                    RoundedCorners(cornerRadiusDp.dpToPx(context).toInt())
                )
                .submit(sizeInt, sizeInt)
            try {
                val userLogoBitmap = futureTarget.get()

                val paint = Paint()
                paint.isAntiAlias = true
                val shader = BitmapShader(userLogoBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                paint.shader = shader
                val rectF = RectF(0f, 0f, sizePx.toFloat(), sizePx.toFloat())
                // The photo is painted through a shader, so the rounded rectangle clips it to the
                // tile's outline.
                canvas.drawRoundRect(rectF, cornerRadiusDp, cornerRadiusDp, paint)
            } finally {
                // Runs even when get() throws, and releases Glide's resources for this request
                // only after the photo has been drawn onto the tile.
                Glide.with(context).clear(futureTarget)
            }
            return bitmap
        } else {
            // 绘制背景
            val backgroundPaint = Paint().apply {
                color = backgroundColor
                isAntiAlias = true
            }
            val rect = RectF(0f, 0f, sizePx, sizePx)
            canvas.drawRoundRect(
                rect,
                cornerRadiusDp.dpToPx(context),
                cornerRadiusDp.dpToPx(context),
                backgroundPaint
            )

            // 绘制文字
            val textPaint = Paint().apply {
                color = Color.parseColor("#ffffff")
                // Text is half the tile height, drawn bold and white on the dark blue tile.
                textSize = sizePx * 0.5f
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
                typeface = Typeface.DEFAULT_BOLD
            }

            val fontMetrics = textPaint.fontMetrics
            val x = sizePx / 2
            // Subtracting the midpoint of top and bottom moves the baseline so the glyph box is
            // centered. With top -20 and bottom 5, y is the center plus 7.5.
            val y = (sizePx / 2f) - ((fontMetrics.top + fontMetrics.bottom) / 2)
            canvas.drawText(chars, x, y, textPaint)
            return bitmap
        }
    }

    /**
     * 创建单用户头像
     */
    private fun createSingleUserPortraitBitmap(
        context: Context,
        chars: String,
        sizeDp: Float,
        cornerRadiusDp: Float,
        backgroundColor: Int
    ): Bitmap {
        // Unlike group tiles, this draws a normal-weight blue character on the caller's background
        // color at half the avatar size.
        val sizePx = sizeDp.dpToPx(context).toInt()
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制背景
        val backgroundPaint = Paint().apply {
            color = backgroundColor
            isAntiAlias = true
        }
        val rect = RectF(0f, 0f, sizePx.toFloat(), sizePx.toFloat())
        canvas.drawRoundRect(
            rect,
            cornerRadiusDp.dpToPx(context),
            cornerRadiusDp.dpToPx(context),
            backgroundPaint
        )

        // 绘制文字
        val textPaint = Paint().apply {
            color = Color.parseColor("#0082FE")
            textSize = sizeDp.dpToPx(context) * 0.5f
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            typeface = Typeface.DEFAULT
        }

        val fontMetrics = textPaint.fontMetrics
        val x = (sizePx / 2).toFloat()
        // Integer division halves the pixel size before the float conversion, so an odd size such
        // as 63px centers on 31.
        val y = (sizePx / 2).toFloat() - ((fontMetrics.top + fontMetrics.bottom) / 2)
        canvas.drawText(chars, x, y, textPaint)
        return bitmap
    }

    /**
     * 创建默认头像（空用户时使用）
     */
    private fun createDefaultPortrait(context: Context, sizeDp: Float): Bitmap {
        val sizePx = sizeDp.dpToPx(context).toInt()
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = Color.GRAY
            isAntiAlias = true
        }

        // 绘制默认背景
        val rect = RectF(0f, 0f, sizePx.toFloat(), sizePx.toFloat())
        // The corner radius is fixed at 5dp here, whatever cornerRadiusDp the caller passed.
        canvas.drawRoundRect(rect, 5f.dpToPx(context), 5f.dpToPx(context), paint)

        return bitmap
    }

    /**
     * dp转px扩展函数
     */
    private fun Float.dpToPx(context: Context): Float {
        // Multiplies by the display density, so 21dp at density 3 becomes 63px.
        val density = context.resources.displayMetrics.density
        return this * density
    }

    /**
     * Only packages the arguments into UserPortraitData and draws nothing. The defaults match
     * those of generateUserPortrait.
     */
    @JvmStatic
    @JvmOverloads
    fun createUserPortraitData(
        userName: String?,
        sizeDp: Float = 21f,
        cornerRadiusDp: Float = 5f,
        backgroundColor: Int = Color.parseColor("#FFD7EBFF")
    ): UserPortraitData {
        return UserPortraitData(
            userName,
            sizeDp,
            cornerRadiusDp,
            backgroundColor
        )
    }
}
