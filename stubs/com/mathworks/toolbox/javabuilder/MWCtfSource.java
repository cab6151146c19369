/* Stand-in for MATLAB Runtime's Java API (see README): where a component's CTF archive is read. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public abstract class MWCtfSource
{
    /** Opens the archive of the given file name; fails with a message that names it. */
    public abstract InputStream open(String archiveName) throws IOException;
}
