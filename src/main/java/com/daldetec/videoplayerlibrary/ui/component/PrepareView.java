package com.daldetec.videoplayerlibrary.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.daldetec.videoplayerlibrary.R;

/** A video's cover (the thumb image) with a play mark, shown until the video plays. */
public class PrepareView extends FrameLayout {

    public PrepareView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
    }
}
