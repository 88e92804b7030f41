/*
 * Renderer stand-in, on the test class path only: the GPU, EGL and the GL thread that Android
 * gives a game are missing on the JVM, so these answer the few calls that libGDX makes of them.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

import standin.Renderer;

/**
 * Android's own reaches native code; this EGL finds one config that fits.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = Renderer.proxy(EGL10.class, (method, args) -> {
        if (method.getName().equals("eglChooseConfig")) {
            ((int[]) args[4])[0] = 1;
            return true;
        }
        return null;
    });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
