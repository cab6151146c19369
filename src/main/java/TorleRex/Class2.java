package TorleRex;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
* The {@code Class2} class wraps the MATLAB functions contained in the
* TorleRex component.
* <p>
* 
* {@code Class2} implements the following methods:
 * <ul>
 *     <li> {@code DirDis2GPS_v3_2}
 *     <li> {@code extraction}
 *     <li> {@code fun_filter}
 *     <li> {@code GPS_map_v3_11}
 *     <li> {@code parse_json}
 * </ul>
 * <p>
* Below is an example demonstrating how to create and run a {@code Class2} object.
* 
* <pre>
* {@code
*     public class Class2Test
*     {
*         public static void main(String[] args)
*         {
*             Class2 theClass2;
*             try {
*                 theClass2 = new Class2();
*             } catch (MWException e) {
*                 e.printStackTrace();
*                 return;
*             }
*             
*             // Define nargout and inputArgs here.
*             try {
*                 Object[] outputArgs = theClass2.<methodName>(nargout, inputArgs);
*             } catch (MWException e) {
*                 e.printStackTrace();
*             }
*             theClass2.dispose();
*         }
*     }
* }
* </pre>
* 
* </p>
*/
public class Class2
    extends MWComponentInstance<Class2>
{
    /**
     * Tracks all instances of this class so that disposeAllInstances can
     * free them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * Maintains information used in calling the <code>DirDis2GPS_v3_2</code> function.
     */
    private static final MWFunctionSignature sDirDis2GPS_v3_2Signature =
        new MWFunctionSignature(/* max outputs = */ 2,
                                /* has varargout = */ false,
                                /* function name = */ "DirDis2GPS_v3_2",
                                /* max inputs = */ 6,
                                /* has varargin = */ false);
    /**
     * Maintains information used in calling the <code>extraction</code> function.
     */
    private static final MWFunctionSignature sExtractionSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "extraction",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);
    /**
     * Maintains information used in calling the <code>fun_filter</code> function.
     */
    private static final MWFunctionSignature sFun_filterSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "fun_filter",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);
    /**
     * Maintains information used in calling the <code>GPS_map_v3_11</code> function.
     */
    private static final MWFunctionSignature sGPS_map_v3_11Signature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "GPS_map_v3_11",
                                /* max inputs = */ 4,
                                /* has varargin = */ false);
    /**
     * Maintains information used in calling the <code>parse_json</code> function.
     */
    private static final MWFunctionSignature sParse_jsonSignature =
        new MWFunctionSignature(/* max outputs = */ 2,
                                /* has varargout = */ false,
                                /* function name = */ "parse_json",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);
    /**
     * Shared initialization implementation - private
     * @throws MWException An error has occurred during the function call.
     */
    private Class2 (final MWMCR mcr) throws MWException
    {
        // The MCR is created before this constructor runs; if super throws, the instance is never
        // registered in sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(Class2.class) {
            // Registration is guarded by the class lock because sInstances is a plain HashSet
            // shared by every thread that builds or disposes instances.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>Class2</code> component, using the default
     * CTF archive.
     * @throws MWException An error has occurred during the function call.
     */
    public Class2() throws MWException {
        // Each public constructor builds a fresh MCR instance; nothing is shared or cached between
        // Class2 objects.
        this(TorleRexMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path is used both as the CTF source directory and as the extraction location.
        return new MWComponentOptions(new MWCtfExtractLocation(path), 
                                      new MWCtfDirectorySource(path));
    }
       
    /**
     * Constructs a new instance of the <code>Class2</code> component, using the CTF
     * archive at the specified location.
     * @param pathToComponent Path to CTF archive
     * @throws MWException An error has occurred during the function call.
     */
    public Class2(String pathToComponent) throws MWException
    {
        // Any CTF source set by the path options is kept, because the factory fills in a default
        // only when none is given.
        this(TorleRexMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));                                   
    }

    /**
     * Constructs a new instance of the <code>Class2</code> component, using the
     * specified options.
     * @param options the options used to create the new component instance
     * @throws MWException An error has occurred during the function call.
     */
    public Class2(MWComponentOptions options) throws MWException
    {
        // When options carry no CTF source, the factory copies them and adds the packaged archive;
        // the caller's object is left unchanged.
        this(TorleRexMCRFactory.newInstance(options));                                   
    }
    
    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        // Removal runs in finally so a failing native dispose still unregisters the instance and
        // disposeAllInstances will not retry it.
        try {
            super.dispose();
        } finally {
            synchronized(Class2.class) {
                // Removing an instance that is already absent is harmless, so calling dispose more
                // than once leaves the set consistent.
                sInstances.remove(this);
            }
        }
    }
  
    /**
     * Runs <code>DirDis2GPS_v3_2</code> as the main function of the deployed component.
     * @param argsIn input arguments
     */
    public static void main(String[] argsIn)
    {
        // Any Throwable, including errors from the native runtime, is printed and swallowed, so
        // main never exits with a thrown exception.
        try {
            MWMCR mcr = TorleRexMCRFactory.newInstance();
            // Command-line strings are passed straight to the main function, which accepts at most
            // 6 inputs and 2 outputs under its signature.
            mcr.runMain( sDirDis2GPS_v3_2Signature, argsIn);
            // Dispose is reached only when runMain returns normally; a failure skips it and leaves
            // the MCR undisposed.
            mcr.dispose();
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes of all instances of <code>Class2</code> created in the current JVM.
     */
    public static void disposeAllInstances()
    {
        synchronized(Class2.class) {
            // Each dispose call re-enters the class lock (Java monitors are reentrant) and removes
            // itself from sInstances, so the loop iterates a copy of the set.
            for (Disposable instance : new HashSet<Disposable>(sInstances))
                instance.dispose();
            // The set is emptied afterwards regardless of how many entries the loop visited.
            sInstances.clear();
        }
    }
    

    /**
     * Provides the standard interface for calling the <code>DirDis2GPS_v3_2</code> MATLAB function.
     * @param lhs List of MATLAB return arguments.
     * @param rhs List of MATLAB function arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void DirDis2GPS_v3_2(List lhs, List rhs) throws MWException
    {
        // The caller owns both lists; the MCR fills lhs with results, so its size decides how many
        // outputs are requested, at most 2 here.
        fMCR.invoke(lhs, rhs, sDirDis2GPS_v3_2Signature);
    }

    /**
     * Provides the standard interface for calling the <code>DirDis2GPS_v3_2</code> MATLAB function.
     * @param lhs Array of MATLAB return arguments
     * @param rhs Array of MATLAB function arguments
     * @throws MWException An error has occurred during the function call.
     */
    public void DirDis2GPS_v3_2(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList writes through to the backing array, so results placed in the lhs list
        // appear in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sDirDis2GPS_v3_2Signature);
    }

    /**
     * Provides the standard interface for calling the <code>DirDis2GPS_v3_2</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] DirDis2GPS_v3_2(int nargout, Object... rhs) throws MWException
    {
        // The array length is the number of outputs requested; for example nargout 2 asks for both
        // outputs, and nargout 0 returns an empty array. A negative value throws
        // NegativeArraySizeException before any call is made.
        Object[] lhs = new Object[nargout];
        // Inputs pass through getRhsCompat with this function's signature before the call, so the
        // six-input limit is applied to what the caller gave.
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sDirDis2GPS_v3_2Signature),
                    sDirDis2GPS_v3_2Signature);
        return lhs;
    }
    

    /**
     * Provides the standard interface for calling the <code>extraction</code> MATLAB function.
     * @param lhs List of MATLAB return arguments.
     * @param rhs List of MATLAB function arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void extraction(List lhs, List rhs) throws MWException
    {
        // extraction takes one input and returns at most one output, so lhs should hold no more
        // than one slot.
        fMCR.invoke(lhs, rhs, sExtractionSignature);
    }

    /**
     * Provides the standard interface for calling the <code>extraction</code> MATLAB function.
     * @param lhs Array of MATLAB return arguments
     * @param rhs Array of MATLAB function arguments
     * @throws MWException An error has occurred during the function call.
     */
    public void extraction(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sExtractionSignature);
    }

    /**
     * Provides the standard interface for calling the <code>extraction</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] extraction(int nargout, Object... rhs) throws MWException
    {
        // nargout above 1 asks for more outputs than the extraction signature declares.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sExtractionSignature),
                    sExtractionSignature);
        return lhs;
    }
    

    /**
     * Provides the standard interface for calling the <code>fun_filter</code> MATLAB function.
     * @param lhs List of MATLAB return arguments.
     * @param rhs List of MATLAB function arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void fun_filter(List lhs, List rhs) throws MWException
    {
        // fun_filter's signature allows one input and at most one output.
        fMCR.invoke(lhs, rhs, sFun_filterSignature);
    }

    /**
     * Provides the standard interface for calling the <code>fun_filter</code> MATLAB function.
     * @param lhs Array of MATLAB return arguments
     * @param rhs Array of MATLAB function arguments
     * @throws MWException An error has occurred during the function call.
     */
    public void fun_filter(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sFun_filterSignature);
    }

    /**
     * Provides the standard interface for calling the <code>fun_filter</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] fun_filter(int nargout, Object... rhs) throws MWException
    {
        // nargout above 1 asks for more outputs than the fun_filter signature declares.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sFun_filterSignature),
                    sFun_filterSignature);
        return lhs;
    }
    

    /**
     * Provides the standard interface for calling the <code>GPS_map_v3_11</code> MATLAB function.
     * @param lhs List of MATLAB return arguments.
     * @param rhs List of MATLAB function arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void GPS_map_v3_11(List lhs, List rhs) throws MWException
    {
        // GPS_map_v3_11 takes up to 4 inputs and returns at most one output.
        fMCR.invoke(lhs, rhs, sGPS_map_v3_11Signature);
    }

    /**
     * Provides the standard interface for calling the <code>GPS_map_v3_11</code> MATLAB function.
     * @param lhs Array of MATLAB return arguments
     * @param rhs Array of MATLAB function arguments
     * @throws MWException An error has occurred during the function call.
     */
    public void GPS_map_v3_11(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sGPS_map_v3_11Signature);
    }

    /**
     * Provides the standard interface for calling the <code>GPS_map_v3_11</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] GPS_map_v3_11(int nargout, Object... rhs) throws MWException
    {
        // nargout above 1 asks for more outputs than the GPS_map_v3_11 signature declares.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sGPS_map_v3_11Signature),
                    sGPS_map_v3_11Signature);
        return lhs;
    }
    

    /**
     * Provides the standard interface for calling the <code>parse_json</code> MATLAB function.
     * @param lhs List of MATLAB return arguments.
     * @param rhs List of MATLAB function arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void parse_json(List lhs, List rhs) throws MWException
    {
        // parse_json takes one input and may return up to 2 outputs.
        fMCR.invoke(lhs, rhs, sParse_jsonSignature);
    }

    /**
     * Provides the standard interface for calling the <code>parse_json</code> MATLAB function.
     * @param lhs Array of MATLAB return arguments
     * @param rhs Array of MATLAB function arguments
     * @throws MWException An error has occurred during the function call.
     */
    public void parse_json(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sParse_jsonSignature);
    }

    /**
     * Provides the standard interface for calling the <code>parse_json</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] parse_json(int nargout, Object... rhs) throws MWException
    {
        // nargout may be 1 or 2 here; for example nargout 2 yields a two-element array holding
        // both outputs.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sParse_jsonSignature),
                    sParse_jsonSignature);
        return lhs;
    }
    
}
