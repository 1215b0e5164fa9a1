package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for work that other threads hand to the main thread (HTTP answers, Glide, push SDKs). */
public final class MainLooper {

    private MainLooper() {
    }

    /** Runs the main looper, advancing its clock, until the condition holds; fails after about 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("the main thread never got there", condition.getAsBoolean());
    }
}
