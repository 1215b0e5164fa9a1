/*
 * Single-method callback through which FaceModule delivers a capture map or a match result.
 */
package com.daldetec.essp.face;

public interface FaceModuleCallback<T> {
    void onCallback(T obj);
}
