package app.location;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.session.MediaSessionManager;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Map;

/**
 * Outlined calls to platform and library APIs.
 */
public final class ApiModelOutline {

  /** An outlined call to 'Notification.DecoratedMediaCustomViewStyle()'. */
  public static Notification.DecoratedMediaCustomViewStyle newDecoratedMediaCustomViewStyle() {
    // Each method here only forwards its arguments. No platform version check is made in this
    // class.
    return new Notification.DecoratedMediaCustomViewStyle();
  }

  /** An outlined call to 'MediaSessionManager.RemoteUserInfo(java.lang.String, int, int)'. */
  public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(String packageName, int pid, int uid) {
    // The package name, pid and uid are passed on unchecked.
    return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
  }

  /** An outlined call to 'DrawerLayout.getRootWindowInsets()'. */
  public static WindowInsets getRootWindowInsets(DrawerLayout receiver) {
    return receiver.getRootWindowInsets();
  }

  /** An outlined call to 'AccessibilityNodeInfo.TouchDelegateInfo(java.util.Map)'. */
  public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map targetMap) {
    // The raw Map goes to the platform as is. Its entry types are checked only there.
    return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
  }

  /** An outlined assignment of 'EditorInfo.contentMimeTypes'. */
  public static void setContentMimeTypes(EditorInfo receiver, String[] contentMimeTypes) {
    // Stores the array reference, so later changes to the array are visible through the
    // EditorInfo.
    receiver.contentMimeTypes = contentMimeTypes;
  }

  /** An outlined call to 'RecyclerView.saveAttributeDataForStyleable(Context, int[], AttributeSet, TypedArray, int, int)'. */
  public static void saveAttributeDataForStyleable(RecyclerView receiver, Context context, final int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
    // These two overloads differ only in receiver type. The static type at the call site picks
    // one.
    receiver.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, defStyleRes);
  }

  /** An outlined call to 'ViewPager2.saveAttributeDataForStyleable(Context, int[], AttributeSet, TypedArray, int, int)'. */
  public static void saveAttributeDataForStyleable(ViewPager2 receiver, Context context, final int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
    receiver.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, defStyleRes);
  }
}
