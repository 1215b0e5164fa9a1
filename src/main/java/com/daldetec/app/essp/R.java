package com.daldetec.app.essp;

public final class R {

    private R() {
    }
}
