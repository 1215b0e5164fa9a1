/*
 * Tests the video player library: the video component created through the Weex bridge gets no host
 * view, while a VideoView built by hand with a standard controller and a cover plays a local file.
 * ShadowMediaPlayer is told the file's duration, and the main looper is run to let preparation,
 * playback and completion happen. The cover's visibility shows the controller following the
 * player's state.
 */
package com.daldetec.videoplayerlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.daldetec.videoplayerlibrary.player.player.VideoView;
import com.daldetec.videoplayerlibrary.ui.StandardVideoController;
import com.daldetec.videoplayerlibrary.ui.component.PrepareView;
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
import java.util.Collections;

import testsupport.WeexPage;

/** The video component: refused by the licence; behind it, the player plays a local file, pauses, goes on and stops at its end. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void isRefusedWithoutALicence() throws Exception {
        WXSDKInstance page = WeexPage.open(Robolectric.setupActivity(Activity.class));
        assertNull(WXBridgeManager.createComponent(page, "video", "clip", Collections.emptyMap()).getHostView());
    }

    @Test
    public void playsPausesAndStopsALocalFile() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        // Twelve bytes beginning an MP4 ftyp box make the file; its playback length comes from the
        // media info registered for this path.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // the device's decoder: this file plays for two seconds
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));

        // as the component builds it behind the check, with a cover
        VideoView video = new VideoView(activity);
        StandardVideoController controller = new StandardVideoController(activity);
        controller.addDefaultControlComponent("", false);
        video.setVideoController(controller);
        // The cover is added as a control component, so it follows the player's state: hidden
        // while playing, shown again at completion.
        PrepareView cover = new PrepareView(activity);
        controller.addControlComponent(cover, false);
        video.setVideoController(controller);
        video.setUrl(clip.getPath());
        // The view is put into the activity's content before playback starts.
        activity.setContentView(video);

        video.start();
        // Running the main looper lets the player prepare and begin playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, cover.getVisibility());

        // The controller's play button pauses a playing video; resume then starts it again.
        controller.findViewById(R.id.iv_play).performClick();
        assertFalse(video.isPlaying());
        video.resume();
        assertTrue(video.isPlaying());

        // Three seconds of looper time pass the two-second duration, so the player reaches its end
        // and reports STATE_COMPLETED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(video.isPlaying());
        assertEquals(VideoView.STATE_COMPLETED, video.getCurrentPlayState());
        assertEquals(View.VISIBLE, cover.getVisibility());
    }
}
