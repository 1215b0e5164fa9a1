package com.daldetec.hotupdatelibrary;

import c.t.obf.hotupdate.ZipProgressListener;

/** What Unzipper reports to: the update task it works for. */
public class UnzipListener implements ZipProgressListener {

    public final UpdateTask task;

    public UnzipListener(UpdateTask task) {
        this.task = task;
    }
}
