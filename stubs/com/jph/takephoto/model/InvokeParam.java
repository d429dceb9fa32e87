// Local replacement for TakePhoto 4.x's com.jph.takephoto.model.InvokeParam (library not served).
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * One call on a TakePhoto proxy, kept while the permissions it needs are being asked for so it can
 * be made again once they are granted.
 */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
