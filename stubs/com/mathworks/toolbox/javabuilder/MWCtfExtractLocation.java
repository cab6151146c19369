/* Stand-in for MATLAB Runtime's Java API (see README): the folder a CTF archive is extracted to. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation
{
    /** A folder under java.io.tmpdir named from the component's name and id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public File getFolder(String componentName, String componentId)
    {
        return fPath != null ? new File(fPath)
            : new File(System.getProperty("java.io.tmpdir"), componentName + "_" + componentId);
    }
}
