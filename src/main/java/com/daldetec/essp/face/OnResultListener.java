package com.daldetec.essp.face;

import com.daldetec.essp.face.exception.FaceException;

/** The answer of a face cloud call: its parsed result, or the error. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}
