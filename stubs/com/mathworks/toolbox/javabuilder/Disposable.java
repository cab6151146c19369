/* Stand-in for MATLAB Runtime's Java API (see README): an object that frees its resources. */
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
