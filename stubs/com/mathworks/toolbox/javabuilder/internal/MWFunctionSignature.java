/* Stand-in for MATLAB Runtime's Java API (see README): the name and the input and output counts
 * of a MATLAB function. */
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    final int maxOutputs;
    final boolean hasVarargout;
    final String name;
    final int maxInputs;
    final boolean hasVarargin;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin)
    {
        this.maxOutputs = maxOutputs;
        this.hasVarargout = hasVarargout;
        this.name = name;
        this.maxInputs = maxInputs;
        this.hasVarargin = hasVarargin;
    }
}
