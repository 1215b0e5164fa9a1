/*
 * Builds the overlay that VideoView places above its surface and keeps it in step with the player.
 * VideoView calls setMediaPlayer and onPlayStateChanged, and the play button and each cover call
 * back into that VideoView to pause or start it. Before setMediaPlayer is called, these clicks do
 * nothing.
 */
package com.daldetec.videoplayerlibrary.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldetec.videoplayerlibrary.R;
import com.daldetec.videoplayerlibrary.player.player.VideoView;
import com.daldetec.videoplayerlibrary.ui.component.PrepareView;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls over a video: a title and a play/pause button, and the cover views shown until the
 * video plays.
 */
public class StandardVideoController extends FrameLayout {

    /**
     * Every cover added so far; all of them are hidden or shown together.
     */
    private final List<PrepareView> prepareViews = new ArrayList<>();
    private VideoView videoView;
    private ImageView playButton;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView videoView) {
        this.videoView = videoView;
    }

    /** The title along the top and the play/pause button at the bottom. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        TextView titleView = new TextView(getContext());
        titleView.setId(R.id.title);
        titleView.setText(title);
        titleView.setTextColor(0xffffffff);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new ImageView(getContext());
        playButton.setId(R.id.iv_play);
        playButton.setImageResource(R.drawable.dkplayer_ic_action_play_arrow);
        playButton.setPadding(24, 24, 24, 24);
        playButton.setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            // A click pauses while playing; otherwise start() resumes a pause or starts over after
            // idle, completion or error.
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /** A cover shown over the video until it plays; tapping it starts the video. */
    public void addControlComponent(PrepareView prepareView, boolean isDissociate) {
        prepareViews.add(prepareView);
        prepareView.setOnClickListener(v -> {
            if (videoView != null) {
                videoView.start();
            }
        });
        // Index 0 places the cover beneath every other child, so the title and button stay above
        // it whichever was added first.
        addView(prepareView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPlayStateChanged(int state) {
        // Covers hide once playback has begun, including while paused, and come back for idle,
        // preparing, completed and error.
        boolean started = state == VideoView.STATE_PLAYING || state == VideoView.STATE_PAUSED;
        for (PrepareView prepareView : prepareViews) {
            prepareView.setVisibility(started ? View.GONE : View.VISIBLE);
        }
        // The button exists only after addDefaultControlComponent, and it shows the pause icon
        // only while PLAYING.
        if (playButton != null) {
            playButton.setImageResource(state == VideoView.STATE_PLAYING
                    ? R.drawable.dkplayer_ic_action_pause : R.drawable.dkplayer_ic_action_play_arrow);
        }
    }
}
