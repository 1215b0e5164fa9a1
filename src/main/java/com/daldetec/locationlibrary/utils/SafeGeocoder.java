/*
 * Runs an Android Geocoder reverse lookup off the main thread with a time limit and reports the
 * outcome through a callback. One pool task performs the lookup while a second waits on its
 * Future. The waiting task then posts onSuccess or onError to the main looper.
 */
package com.daldetec.locationlibrary.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daldetec.baselibrary.utils.LogUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SafeGeocoder {

  public interface GeocoderCallback {
    void onSuccess(List<Address> addresses);
    void onError(Exception e);
  }

  private static final String TAG = "SafeGeocoder";
  /**
   * Worker threads run the lookup and the wait for it on separate threads.
   */
  private static final ExecutorService executor = Executors.newCachedThreadPool();

  public static void getFromLocation(
          Context context,
          double latitude,
          double longitude,
          int maxResults,
          long timeoutMillis,
          GeocoderCallback callback) {

    // A cached pool reuses idle threads and creates new ones as needed, so the waiting task never
    // has to queue behind the lookup it waits for.
    Future<List<Address>> future = executor.submit(() ->
            new Geocoder(context, Locale.getDefault())
                    .getFromLocation(latitude, longitude, maxResults)
    );

    // Runs on its own thread, so the wait starts while the lookup task is still running.
    executor.execute(() -> {
      try {
        List<Address> result = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        postToMainThread(() -> callback.onSuccess(result));
      } catch (TimeoutException e) {
        // On timeout the lookup is cancelled with interruption and onError receives the
        // TimeoutException; for example, with a 5000 ms limit a lookup still running after 5 s
        // ends this way.
        future.cancel(true);
        LogUtils.w(TAG, "Geocoder timeout");
        postToMainThread(() -> callback.onError(e));
      } catch (ExecutionException | InterruptedException e) {
        Log.w(TAG, "Geocoder failed", e);
        postToMainThread(() -> callback.onError(e));
      }
    });
  }

  private static void postToMainThread(Runnable runnable) {
    // Posting to the main looper means the callbacks can touch UI and module state regardless of
    // which pool thread finished.
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
