/*
 * Renderer stand-in, on the test class path only: the GPU, EGL and the GL thread that Android
 * gives a game are missing on the JVM, so these answer the few calls that libGDX makes of them.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Android's own reaches native code; this one only keeps its handle.
 */
public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
