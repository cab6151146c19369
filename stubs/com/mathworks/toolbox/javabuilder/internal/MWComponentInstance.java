/* Stand-in for MATLAB Runtime's Java API (see README): the base of a component class, holding its
 * runtime instance. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

public abstract class MWComponentInstance<T> implements Disposable
{
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    @Override
    public void dispose()
    {
        fMCR.dispose();
    }
}
