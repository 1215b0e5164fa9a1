package com.daldetec.essp.face;

import com.daldetec.essp.face.exception.FaceException;

/** Turns a face cloud answer's JSON text into its result. */
public interface Parser<T> {
    T parse(String data) throws FaceException;
}
