/*
 * Plugs UserPortraitData into Glide as a model: the Factory builds a loader holding the
 * application context, and each buildLoadData pairs an ObjectKey of the model with a
 * UserPortraitDataFetcher that draws the bitmap. Because the key wraps the model itself,
 * UserPortraitData's equals and hashCode decide cache hits.
 */
package cn.brimetec.chat.kit.utils.portrait;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class UserPortraitModelLoader implements ModelLoader<UserPortraitData, Bitmap> {
  private Context context;

  private UserPortraitModelLoader(Context context) {
    // The application context is kept so the loader does not hold an Activity alive.
    this.context = context.getApplicationContext();
  }

  @Nullable
  @Override
  public LoadData<Bitmap> buildLoadData(@NonNull UserPortraitData model, int width, int height, @NonNull Options options) {
    return new LoadData<>(new ObjectKey(model), new UserPortraitDataFetcher(context, model));
  }

  @Override
  public boolean handles(@NonNull UserPortraitData model) {
    // Accepts every model, so no portrait is left for another loader.
    return true;
  }

  public static class Factory implements ModelLoaderFactory<UserPortraitData, Bitmap> {
    private Context context;

    public Factory(Context context) {
      this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public ModelLoader<UserPortraitData, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new UserPortraitModelLoader(context);
    }

    @Override
    public void teardown() {

    }
  }
}
