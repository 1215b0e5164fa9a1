/*
 * Wraps the update callback so that UnzipThread, which takes an UnzipListener, is given the same
 * UpdateResultCallback chain.
 */
package com.daldetec.hotupdatelibrary;

import c.t.obf.hotupdate.UnzipListener;

public final class UnzipCallback implements UnzipListener {
    public final UpdateUtils.UpdateCallback callback;

    public UnzipCallback(UpdateUtils.UpdateCallback callback) {
        this.callback = callback;
    }
}
