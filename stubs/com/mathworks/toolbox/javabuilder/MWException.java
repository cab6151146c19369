/* Stand-in for MATLAB Runtime's Java API (see README): an error raised by the runtime or by the
 * MATLAB code that it runs. */
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
