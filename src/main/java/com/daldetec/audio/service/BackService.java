/*
 * Starts audio playback from an Intent: each start request and each bind reads a "url" string and
 * a "bool" loop flag and hands them to the shared MusicService instance, calling play first and
 * then setLoop.
 */
package com.daldetec.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding starts playback too, yet null is returned, so the client gets no binder.
        String url = intent.getStringExtra("url");
        boolean bool = intent.getBooleanExtra("bool",false);
        MusicService.getService(getApplicationContext()).play(url);
        MusicService.getService(getApplicationContext()).setLoop(bool);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service, and nothing is played then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String url = intent.getStringExtra("url");
        boolean bool = intent.getBooleanExtra("bool",false);
        MusicService.getService(getApplicationContext()).play(url);
        MusicService.getService(getApplicationContext()).setLoop(bool);
        return super.onStartCommand(intent, flags, startId);
    }

}
