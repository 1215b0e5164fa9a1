package com.daldetec.viewbigpicturelibrary.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that swallows any exception its base class throws while handling touches.
 */
public class PhotoViewPager extends ViewPager {

   public PhotoViewPager(Context context) {

      super(context);
   }

   public PhotoViewPager(Context context, AttributeSet attrs) {

      super(context, attrs);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {

      boolean result = false;
      try {
         // If the base pager throws, the event is not intercepted and stays with the child view.
         result = super.onInterceptTouchEvent(ev);
      } catch (Exception ex) {
         // exceptions thrown by the pager while intercepting are ignored
      }
      return result;

   }

   @Override
   public final boolean onTouchEvent(MotionEvent ev) {

      try {
         super.onTouchEvent(ev);
      } catch (Exception ex) {
         // exceptions thrown by the pager while handling touches are ignored
      }
      // Reports the touch as unconsumed even when the pager acted on it.
      return false;

   }
}
