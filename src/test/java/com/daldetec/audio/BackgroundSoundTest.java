/*
 * Checks the audio module's play path from page call to player release. A page call queues a start
 * for BackService, and the test creates and starts that service by hand. The service then creates
 * one MediaPlayer for a local file, and once the shadow player's one-second clip has passed the
 * player ends up released. ShadowMediaPlayer needs media info registered for the file's data
 * source, plus a create listener to capture the player, before the module is called.
 */
package com.daldetec.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.daldetec.audio.service.BackService;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** "audio": the background sound service plays a local file once and lets the player go at its end. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSoundTest {

    @Test
    public void playsALocalFileOnceAndStops() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File sound = new File(activity.getCacheDir(), "on_duty.mp3");
        // A few header bytes are enough, because the shadow player takes its 1000 ms duration from
        // the registered MediaInfo, not from the file.
        Files.write(sound.toPath(), new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // The page's arguments travel as a JSON array string: the file path first, then false.
        WXBridgeManager.callModuleMethod(new WXSDKInstance(activity), "audio", "play", "[\"" + sound.getPath() + "\",false]");
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(BackService.class.getName(), started.getComponent().getClassName());
        // The module only queues the start intent, and Robolectric does not run services on its
        // own, so the service is created and handed that intent here.
        Robolectric.buildService(BackService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        // Two seconds of looper time run past the 1000 ms clip, so completion fires and the player
        // reaches END, the state a released player is in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
