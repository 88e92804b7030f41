/*
 * Renderer stand-in, on the test class path only: the GPU, EGL and the GL thread that Android
 * gives a game are missing on the JVM, so these answer the few calls that libGDX makes of them.
 */
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.BiFunction;

import javax.microedition.khronos.opengles.GL10;

public final class Renderer {
    public static final String GL_VERSION = "OpenGL ES 2.0 renderer stand-in";

    /**
     * The GL10 that the GL thread hands to AndroidGraphics, which parses its GL_VERSION.
     */
    public static GL10 gl10() {
        return proxy(GL10.class, (method, args) -> method.getName().equals("glGetString") ? GL_VERSION : null);
    }

    /**
     * An implementation of the interface type whose calls return what answer gives, else 0, false
     * or null.
     */
    public static <T> T proxy(Class<T> type, BiFunction<Method, Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    Object value = answer.apply(method, args);
                    Class<?> returnType = method.getReturnType();
                    if (value != null || !returnType.isPrimitive() || returnType == void.class) {
                        return value;
                    }
                    return returnType == boolean.class ? false : 0;
                }));
    }
}
