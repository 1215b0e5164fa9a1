/*
 * Shows a set of image URLs or paths as swipeable pages in a full-width dialog. onCreate builds
 * the pager, a page counter and a page-change listener, and the inner adapter inflates each page
 * when the pager asks for it. Each page loads its image with Glide and shows a rotate button only
 * when transferEnabled is set. A download button appears only for http or https URLs and saves the
 * image on a new thread. urls must be set before the dialog is created, because onCreate and the
 * adapter both read its length.
 */
package com.daldetec.viewbigpicturelibrary.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.viewbigpicturelibrary.R;

import download.ImageSaver;
import listener.PageChangeListener;
import listener.PhotoTapListener;

public class ShowBigViewDialog extends Dialog {
   public Activity activity;
   public boolean transferEnabled = false;
   public String[] urls;
   public int initialPosition;
   public ViewPager viewPager;
   public TextView pageText;
   /**
    * Last angle set by any page's rotate button. It is shared by all pages, but each tap
    * recomputes it from the tapped photo's own rotation.
    */
   public int rotation = 0;

   public ShowBigViewDialog(Activity activity, int themeResId) {

      super(activity, themeResId);
      this.activity = activity;
   }

   /**
    * @param transferEnabled 是否显示旋转按钮
    */
   public ShowBigViewDialog(Activity context, String[] urls, int initialPosition, boolean transferEnabled) {

      this(context, R.style.Pic_Dialog);
      this.urls = urls;
      this.initialPosition = initialPosition;
      this.transferEnabled = transferEnabled;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.photo_dialog);

      Window window = this.getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();

      // Width matches the parent and height wraps the content, so the dialog spans the screen
      // width.
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setLayout(layoutParams.width, layoutParams.height);

      viewPager = this.findViewById(R.id.vp);
      pageText = this.findViewById(R.id.tv);

      PhotoPagerAdapter adapter = new PhotoPagerAdapter(activity);
      viewPager.setAdapter(adapter);
      // The page is selected before the counter is set, so the counter shows the chosen page. For
      // example, initialPosition 2 with 5 URLs gives "3/5".
      viewPager.setCurrentItem(initialPosition);

      pageText.setText((viewPager.getCurrentItem() + 1) + "/" + urls.length);
      // A single image hides the counter. INVISIBLE keeps the space the counter takes in the
      // layout.
      pageText.setVisibility((urls.length == 1) ? View.INVISIBLE : View.VISIBLE);

      viewPager.addOnPageChangeListener(new PageChangeListener(this));

   }

   /**
    * These static accessors take the dialog as an argument and return its fields as they are.
    */
   public static boolean isTransferEnabled(ShowBigViewDialog dialog) {

      return dialog.transferEnabled;
   }

   public static String[] getUrls(ShowBigViewDialog dialog) {

      return dialog.urls;
   }

   public static Activity getActivity(ShowBigViewDialog dialog) {

      return dialog.activity;
   }

   // -------------------------------viewpagr的adapter----------------------------------------
   public final class PhotoPagerAdapter extends PagerAdapter {
      public Context context;

      public PhotoPagerAdapter(Activity activity) {

         this.context = activity;
      }

      @Override
      public final int getCount() {

         // One page per URL. A null urls array throws here.
         return urls.length;
      }

      @Override
      public final boolean isViewFromObject(View view, Object object) {

         // The page view itself is the key object that instantiateItem returns.
         return view == object;
      }

      @Override
      public final void destroyItem(ViewGroup container, int position, Object object) {

         ((ViewPager) container).removeView((View) object);
      }

      @Override
      public final Object instantiateItem(ViewGroup container, int position) {

         // position indexes urls directly, so pages follow the array order.
         String url = urls[position];
         View view = View.inflate(context, R.layout.item, null);
         // Tagging the view with its position lets the page be found again by index.
         view.setTag(position);

         PhotoView photoView = view.findViewById(R.id.photo);
         ImageView imageTransfer = view.findViewById(R.id.transferBtn);
         ImageView imageDownload = view.findViewById(R.id.downloadBtn);
         imageTransfer.setVisibility(ShowBigViewDialog.this.transferEnabled ? View.VISIBLE : View.GONE);
         if (url.startsWith("http://") || url.startsWith("https://")) {
            imageDownload.setVisibility(View.VISIBLE);
         } else {
            imageDownload.setVisibility(View.GONE);
         }

         // The placeholder shows while loading and the error image shows if loading fails.
         RequestOptions requestOptions = new RequestOptions()
                 .placeholder(R.mipmap.loading) // 占位
                 .error(R.mipmap.zanwutupian); // 加载失败

         Glide.with(context).load(url).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade()).into(photoView);

         photoView.setOnPhotoTapListener(new PhotoTapListener() {

         });
         imageDownload.setOnClickListener(v -> {
            LogUtils.d("图片下载路径：" + url);
            // The click handler checks the scheme again before it starts a download.
            if (url.startsWith("http://") || url.startsWith("https://")) {
               Toast.makeText(ShowBigViewDialog.this.activity, "后台下载中…", Toast.LENGTH_SHORT).show();
               new Thread(() -> {
                  // The file name comes from the current time in milliseconds, for example ts_
                  // followed by that number and .jpg.
                  String fileName = "ts_" + System.currentTimeMillis() + ".jpg";
                  boolean bool = ImageSaver.saveImage(v.getContext(), url, fileName);
                  Snackbar.make(container, bool ? "图片保存成功" : "图片保存失败", 1000)
                          .show();

                  // Toast needs the UI thread, so the result is posted there from the download
                  // thread.
                  ShowBigViewDialog.this.activity.runOnUiThread(() -> Toast.makeText(view.getContext(), bool ? "图片保存成功" : "图片保存失败", Toast.LENGTH_LONG).show());
               }).start();
            }
         });

         imageTransfer.setOnClickListener(v -> {

            // Each tap turns 90 degrees counter-clockwise: 0, -90, -180, -270, then back to 0. The
            // next angle is taken from this page's own current rotation.
            rotation = (int) photoView.getRotation() - 90;
            // One tap past -270 gives -360, which resets to 0 and closes the cycle.
            if (rotation <= -360) {
               rotation = 0;
            }
            // The pivot is set to the view's center so the image turns in place.
            photoView.setPivotX(photoView.getWidth() / 2);
            photoView.setPivotY(photoView.getHeight() / 2);
            photoView.setRotation(rotation);
         });

         ((ViewPager) container).addView(view);
         // This view is also the object that destroyItem removes and that isViewFromObject
         // compares.
         return view;
      }
   }
}
