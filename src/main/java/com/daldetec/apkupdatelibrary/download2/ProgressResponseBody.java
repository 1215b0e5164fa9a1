package com.daldetec.apkupdatelibrary.download2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

/**
 * Wraps a response body so that reading it reports progress; bytesRead is the running total kept
 * across reads.
 */
public class ProgressResponseBody extends ResponseBody {
    long bytesRead;
    DownloadListener2 listener;
    private ResponseBody original;
    public ProgressResponseBody(ResponseBody original, DownloadListener2 listener){
        this.original = original;
        this.listener =listener;
    }

    @Override
    public long contentLength() {
        // A null original reports 0, which ProgressTask skips and saveApk treats as an empty
        // package.
        return original!=null ? original.contentLength() : 0;
    }

    @Override
    public MediaType contentType() {
        return original!=null ? original.contentType() : null;
    }

    @Override
    public BufferedSource source() {
        // Each read on the returned source adds to this body's counter through ProgressSource.
        return Okio.buffer(new ProgressSource(this, original.source()));
    }
}
