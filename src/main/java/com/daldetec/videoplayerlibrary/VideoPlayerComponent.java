/*
 * Wraps a VideoView and its standard controller as the host view of a Weex component. It maps Weex
 * properties (source, cover, autoplay, background and play state) onto the player, and forwards
 * activity lifecycle events to it. initComponentHostView builds the VideoView and controller that
 * every setter uses; when the authority check fails it returns null and leaves them unset, so
 * those setters then do nothing. Pause and resume share the mNeedAutoResume flag, so only playback
 * that a pause interrupted is restarted. The cover PrepareView is created on first use and kept in
 * mPrepareView.
 */
package com.daldetec.videoplayerlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daldetec.baselibrary.authority.AuthorityManager;
import com.daldetec.baselibrary.utils.LogUtils;
import com.daldetec.videoplayerlibrary.player.player.VideoView;
import com.daldetec.videoplayerlibrary.ui.StandardVideoController;
import com.daldetec.videoplayerlibrary.ui.component.PrepareView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import java.util.HashMap;

public class VideoPlayerComponent extends WXComponent<View> {

    private static final String TAG = "VideoPlayer";
    private  VideoView mVideoView;
    private  Context mContext;
    private StandardVideoController controller;
    private PrepareView mPrepareView;

    /**
     * Set only when onActivityPause interrupts active playback, and cleared once onActivityResume
     * has resumed it.
     */
    private boolean mNeedAutoResume = false;

    public VideoPlayerComponent(WXSDKInstance instance, WXVContainer parent, int type,
                                BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public VideoPlayerComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }
    @Override
    protected View initComponentHostView(Context context) {
        // When the authority check fails, the component gets no host view and mVideoView stays
        // null, which is why the setters check it before use.
        if(!AuthorityManager.getInstance().init(context)){
            return null;
        }
        this.mContext = context;
        //创建VideoView实例
        mVideoView = new VideoView(mContext);
        //创建控制器
        controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent("", false);
        mVideoView.setVideoController(controller);
        LogUtils.d(TAG,"initComponentHostView");
        return this.mVideoView;
    }

     @Override
     protected boolean setProperty(String key, Object param) {
         // The three keys handled here are consumed even when the value cannot be read, returning
         // true so the superclass never sees them; any other key falls through to
         // super.setProperty.
         switch (key) {
             case "src":
                 String url = WXUtils.getString(param, null);
                 if (url != null) {
                     setVideoUrl(url);
                 }
                 return true;
             case "thumb":
                 String thumbUrl = WXUtils.getString(param, null);
                 if (thumbUrl != null) {
                     setThumbUrl(thumbUrl);
                 }
                 return true;
             case "autoPlay":
                 // The null default means an unreadable value such as a non-boolean string leaves
                 // playback untouched.
                 Boolean autoPlay = WXUtils.getBoolean(param, null);
                 if (autoPlay != null) {
                     setAutoPlay(autoPlay);
                 }
                 return true;
             default:
                 return super.setProperty(key, param);
         }
     }


    /**
     * Reads the first frame of a remote video through MediaMetadataRetriever and returns null if
     * the data source is rejected with IllegalArgumentException; the retriever is released in
     * finally whether or not a frame was read.
     */
    private Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap b = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据URL获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            b = retriever.getFrameAtTime();
        }  catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * 设置视频播放地址
     * @param url
     */
    @WXComponentProp(name = "src")
    public void setVideoUrl(String url){
        LogUtils.d("设置播放地址：" + url);
        if(mVideoView!=null){
            mVideoView.setUrl(url);
        }
    }

    /**
     * 设置视频封面地址
     * @param url
     */
    @WXComponentProp(name = "thumb")
    public void setThumbUrl(String url){
        LogUtils.d("设置封面地址：" + url);
        if(mVideoView==null){
            return;
        }
        // Reuses the existing cover view, so repeated thumb updates reload the image into one view
        // instead of stacking new components on the controller.
        PrepareView prepareView = mPrepareView != null ? mPrepareView : new PrepareView(mContext);
        // Glide loads the cover asynchronously into the thumb view of this PrepareView.
        ImageView thumb = (ImageView) prepareView.findViewById(R.id.thumb);
        Glide.with(mContext).load(url).into(thumb);
        // Only the first call registers the cover view with the controller; later calls just
        // replace its image.
        if(mPrepareView == null){
            mPrepareView = prepareView;
            controller.addControlComponent(prepareView, false);
        }
        mVideoView.setVideoController(controller);
    }

    /**
     * 设置是否自动播放
     * @param autoPlay
     */
    @WXComponentProp(name = "autoPlay")
    public void setAutoPlay(boolean autoPlay){
        LogUtils.d("设置是否自动播放：" + autoPlay);
        // Passing false does nothing, so it does not pause a video that is already playing.
        if(autoPlay&&mVideoView!=null){
            mVideoView.start();
        }
    }

    /**
     * 设置视频背景图片
     * @param backPath
     */
    @WXComponentProp(name = "playbackDrawable")
    public void setPlaybackDrawable(String backPath){
        LogUtils.d("设置播放背景图片：" + backPath);
        if(mVideoView!=null) {
            // A null or empty path falls back to a plain black background, the same fallback used
            // when the image fails to load below.
            if(TextUtils.isEmpty(backPath)){
                Drawable d = new ColorDrawable(Color.BLACK);
                mVideoView.setPlayerBackgroundDrawable(d);
            }else{
                // Glide delivers the drawable asynchronously, so the background changes some time
                // after this method returns.
                Glide.with(mContext).load(backPath).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mVideoView.setPlayerBackgroundDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Drawable d = new ColorDrawable(Color.BLACK);
                        mVideoView.setPlayerBackgroundDrawable(d);
                    }
                });
            }
        }
    }

    /**
     * 设置背景颜色
     * @param colorInt
     */
    @WXComponentProp(name = "playbackColor")
    public void setPlaybackColor(int colorInt){
        LogUtils.d("设置背景颜色:" + colorInt);
        if(mVideoView!=null){
            mVideoView.setPlayerBackgroundColor(colorInt);
        }
    }

    /**
     * 播放状态
     * @param state
     */
    @WXComponentProp(name = "playState")
    public void setPlayState(String state){
        if(mVideoView!=null){
            // "pause" acts only while playing, "play" calls start whatever the current state, and
            // any other value is ignored.
            if("pause".equals(state)&&mVideoView.isPlaying()){
                mVideoView.pause();
            }else if("play".equals(state)){
                mVideoView.start();
            }
        }
    }

    @Override
    public boolean onActivityBack() {
        //监听返回键
        if (mVideoView.onBackPressed()) {
            return true;
        }
        return super.onActivityBack();
    }

    @Override
    public void onActivityResume() {
        LogUtils.d(TAG,"onActivityResume");
        if (mNeedAutoResume) {
            mVideoView.resume();
            // Reset so that a later resume with no pause during playback in between leaves the
            // video stopped.
            mNeedAutoResume = false;
        }
    }

    @Override
    public void onActivityPause() {
        LogUtils.d(TAG,"onActivityPause");
        // A video the user had already paused is left alone and will not be auto-resumed.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mNeedAutoResume = true;
            mVideoView.pause();
        }
    }

    @Override
    public void onActivityDestroy() {
        LogUtils.d(TAG,"onActivityDestroy");
        if (mVideoView != null) {
            // Releases the player's resources when the hosting activity is destroyed.
            mVideoView.release();
        }
    }
}
