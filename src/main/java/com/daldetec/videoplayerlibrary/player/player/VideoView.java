/*
 * Wraps one MediaPlayer at a time in a black container that holds a SurfaceView and, above it, an
 * optional controller. start() either resumes a paused player or discards any old player and
 * builds a new one for the current url, which prepareAsync plays once it is ready. Every state
 * change goes through setState, which stores the state and pushes it to the controller, so the
 * controller's look follows the player. The surface callbacks keep the display attached whichever
 * of surface and player exists first.
 */
package com.daldetec.videoplayerlibrary.player.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.videoplayerlibrary.ui.StandardVideoController;

import java.io.IOException;

/**
 * A video player view: Android's MediaPlayer draws on a SurfaceView, with the controller on top.
 * start() prepares the url and plays it when ready (or goes on after a pause); at the end of the
 * video the player stops and can be started again.
 */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Play states handed to the controller; only setState changes the current one.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = -1;

    private final FrameLayout playerContainer;
    private final SurfaceView surfaceView;
    private StandardVideoController controller;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private String url;
    /**
     * Starts IDLE; in IDLE, COMPLETED and ERROR, start() builds a fresh player.
     */
    private int state = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
        playerContainer = new FrameLayout(context);
        playerContainer.setBackgroundColor(0xff000000);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        playerContainer.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(playerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Passing the same controller again does not add it twice, but it is still rebound and told
     * the current state, e.g. a controller set while PLAYING shows its pause icon at once.
     */
    public void setVideoController(StandardVideoController videoController) {
        if (controller != videoController) {
            if (controller != null) {
                playerContainer.removeView(controller);
            }
            controller = videoController;
            playerContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        controller.setMediaPlayer(this);
        controller.onPlayStateChanged(state);
    }

    /** A new url takes effect at the next start from the beginning. */
    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        // Only a paused player is resumed in place; every other state falls through.
        if (state == STATE_PAUSED && mediaPlayer != null) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        // A start while preparing or playing is ignored, as is one with no url.
        if (state == STATE_PREPARING || state == STATE_PLAYING || url == null) {
            return;
        }
        // Frees any earlier player, for instance after completion or an error, and passes through
        // IDLE before PREPARING.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e("视频播放出错：" + what + "," + extra);
            setState(STATE_ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            // Without a surface yet, surfaceCreated attaches the display later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // The state is set before prepareAsync, so the controller already shows the preparing
            // look by the time the prepared callback arrives.
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("视频地址无法播放：" + url);
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Same as start: resumes after a pause, otherwise plays from the beginning.
     */
    public void resume() {
        start();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        // Needs both the recorded state and the player itself to report playback.
        return state == STATE_PLAYING && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getCurrentPlayState() {
        return state;
    }

    /** The player has no full-screen mode to leave, so back is never taken here. */
    public boolean onBackPressed() {
        return false;
    }

    public void setPlayerBackgroundDrawable(Drawable drawable) {
        playerContainer.setBackground(drawable);
    }

    public void setPlayerBackgroundColor(int color) {
        playerContainer.setBackgroundColor(color);
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
