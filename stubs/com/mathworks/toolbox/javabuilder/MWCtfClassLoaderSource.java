/* Stand-in for MATLAB Runtime's Java API (see README): the CTF archive packaged as a resource
 * beside a class, in that class's package folder. */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    @Override
    public InputStream open(String archiveName) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(archiveName);
        if (in == null)
            throw new FileNotFoundException(archiveName + " is not packaged beside " + fClass.getName());
        return in;
    }
}
