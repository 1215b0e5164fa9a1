package testsupport;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** FileProvider keeps each authority's folders for the life of the process, but each Robolectric test has its own data folder. */
public final class FileProviderRoots {

    private FileProviderRoots() {
    }

    /** Lets FileProvider read its folders afresh for the running test. */
    public static void forget() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
