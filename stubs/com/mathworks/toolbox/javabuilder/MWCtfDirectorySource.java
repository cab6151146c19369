/* Stand-in for MATLAB Runtime's Java API (see README): the CTF archive in a folder. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource extends MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    @Override
    public InputStream open(String archiveName) throws IOException
    {
        return new FileInputStream(new File(fPath, archiveName));
    }
}
