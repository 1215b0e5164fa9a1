/*
 * Glide fetcher that draws a portrait bitmap on the device rather than loading one, passing the
 * model's user name as a one-element list with its size, radius and color to
 * UserPortrait.INSTANCE.generateUserPortrait. Any exception from generation is routed to
 * onLoadFailed, so Glide reports a failed load instead of the exception escaping.
 */
package cn.brimetec.chat.kit.utils.portrait;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;

public class UserPortraitDataFetcher implements DataFetcher<Bitmap> {
  private Context context;
  private UserPortraitData userPortraitData;

  public UserPortraitDataFetcher(Context context, UserPortraitData userPortraitData) {
    this.context = context;
    this.userPortraitData = userPortraitData;
  }

  @Override
  public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
    try {
      Bitmap avatar = UserPortrait.INSTANCE.generateUserPortrait(context, Collections.singletonList(userPortraitData.getUserName()), userPortraitData.getSizeDp(), userPortraitData.getCornerRadiusDp(), userPortraitData.getBackgroundColor());
      callback.onDataReady(avatar);
    } catch (Exception e) {
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {

  }

  @Override
  public void cancel() {

  }

  @NonNull
  @Override
  public Class<Bitmap> getDataClass() {
    return Bitmap.class;
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    // LOCAL tells Glide the bitmap was produced on the device, not fetched remotely.
    return DataSource.LOCAL;
  }
}
