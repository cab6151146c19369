package TorleRex;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/* Factory for creating MCR instances of TorleRex. */
public class TorleRexMCRFactory
{
     
    // Name of the component.
    private static final String sComponentName = "TorleRex";

    /**
     * This static method creates an MCR instance of TorleRex using the user-provided arguments in 
     * {@code MWComponentOptions}.
     * 
     * @param options Options specific for the CTF embedded in this component.
     *  @return An instance of the component.
     */
    public static MWMCR newInstance(MWComponentOptions options) throws MWException
    {
        // Options that name no CTF source fall back to the archive packaged with this class, so
        // callers may set only other options and still get a working instance.
        if (null == options.getCtfSource()) {
            // The caller's options are copied before the source is set, so the object passed in is
            // never changed by this call.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The three-element array is handed to MWMCR unchanged alongside the component name and
        // id; keep all of them matching the packaged archive.
        return MWMCR.newInstance(
            options, TorleRexMCRFactory.class, sComponentName,
            sComponentId,
            new int[]{8,5,0});
    }
    
    /**
     * This static method creates an MCR instance of TorleRex using the default 
     * {@code MWComponentOptions}.
     * 
     *  @return An instance of the component.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already carry a CTF source, so the fallback branch is skipped on
        // this path.
        return newInstance(sDefaultComponentOptions);
    }
    
    private TorleRexMCRFactory()
    {
        // Never called.
    }
    
    /**
     * The default CTF source is loaded through this class's class loader and extracted to the
     * cache, so the archive must be packaged on the same classpath as this class.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(TorleRexMCRFactory.class)
        );
    
    private static final String sComponentId =
        "AvioAnalytic_57CFE218964E6EDBE451C08BC601E7FB";
}
