/*
 * Loads Weex image URLs through Fresco's decoding pipeline and puts the result into the target
 * ImageView on the UI thread. setImage clears the view and tags it with the address it now wants,
 * and the subscriber only applies a bitmap whose address still matches that tag.
 */
package com.daldetec.framework.extend.adapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/** Weex's image loader: Fresco's pipeline decodes a page image's URL and the bitmap goes into the image's view. */
public class FrescoImageAdapter implements IWXImgLoaderAdapter {

    private final Context context;

    public FrescoImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (view == null) {
            return;
        }
        // Cleared first so a recycled view never shows its previous image while loading, or when
        // the URL is empty.
        view.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String address = url.startsWith("//") ? "https:" + url : url;
        view.setTag(address);
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(address)), context);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // a view reused for another image meanwhile keeps that one
                if (bitmap != null && address.equals(view.getTag())) {
                    // The pipeline's bitmap is only valid inside this callback and is released
                    // after it returns, so a copy goes into the view.
                    view.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
