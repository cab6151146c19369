/* Stand-in for MATLAB Runtime's Java API (see README): a remote proxy of a component instance,
 * exported over Java RMI, that calls the instance's public method of the same name and parameter
 * types. */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy
{
    public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface)
        throws RemoteException
    {
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
                    .invoke(impl, args);
            } catch (InvocationTargetException e) {
                throw new RemoteException(method.getName() + " failed", e.getCause());
            }
        };
        T proxy = remoteInterface.cast(Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] { remoteInterface }, handler));
        UnicastRemoteObject.exportObject(proxy, 0);
        return proxy;
    }
}
