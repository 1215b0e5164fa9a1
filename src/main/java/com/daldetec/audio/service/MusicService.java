/*
 * A lazily created singleton whose synchronized methods share one current MediaPlayer and the loop
 * flag. play releases the old player before building a new one. The new player becomes current as
 * soon as its source is set, and prepareAsync starts it later through the prepared listener. The
 * completion and error callbacks release a player only if it is still the current one, so a
 * callback from a player that was replaced leaves the new sound alone.
 */
package com.daldetec.audio.service;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.daldetec.baselibrary.utils.LogUtils;

/**
 * The app's one background sound: play(url) stops what was playing and plays the url (a file path
 * or an http(s) address) when ready; looping repeats it, otherwise the player is let go at its end.
 */
public class MusicService {

    private static MusicService sInstance;

    private MediaPlayer mediaPlayer;
    private boolean loop;

    private MusicService() {
    }

    /**
     * The context is not used; every caller gets the one shared instance.
     */
    public static synchronized MusicService getService(Context context) {
        if (sInstance == null) {
            sInstance = new MusicService();
        }
        return sInstance;
    }

    public synchronized void play(String url) {
        stop();
        if (url == null || url.isEmpty()) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        // The flag is read here, so setLoop before play applies to the next player, and setLoop
        // afterwards changes the one already playing.
        player.setLooping(loop);
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            synchronized (MusicService.this) {
                if (mediaPlayer == mp && !mp.isLooping()) {
                    stop();
                }
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e("音频播放出错：" + what + "," + extra);
            synchronized (MusicService.this) {
                if (mediaPlayer == mp) {
                    stop();
                }
            }
            return true;
        });
        try {
            player.setDataSource(url);
            mediaPlayer = player;
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("音频地址无法播放：" + url);
            player.release();
        }
    }

    public synchronized void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    private synchronized void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
