package c.t.obf.hotupdate;

import com.daldetec.hotupdatelibrary.UnzipCallback;
import com.daldetec.hotupdatelibrary.UnzipListener;
import com.daldetec.hotupdatelibrary.UpdateResultCallback;
import com.daldetec.hotupdatelibrary.UpdateTask;

/** Unzips a hot update with Unzipper; its end or failure goes to the update's result callback. */
public final class UnzipThread {

    private final Unzipper unzipper;

    public UnzipThread(String zipPath, String targetDir, UnzipCallback callback) {
        UpdateTask task = new UpdateTask((UpdateResultCallback) callback.callback);
        unzipper = new Unzipper(zipPath, targetDir, new UnzipListener(task));
    }

    public void start() {
        unzipper.start();
    }
}
