/* Stand-in for MATLAB Runtime's Java API (see README): a remote object that may be pooled. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote
{
}
