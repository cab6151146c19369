package TorleRex;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
* The {@code Class2Remote} interface exposes the methods of the MATLAB
* {@code Class2} component as a poolable remote object.
* <p>
* {@code Class2Remote} declares the following MATLAB methods:
 * <ul>
 *     <li> {@code DirDis2GPS_v3_2}
 *     <li> {@code extraction}
 *     <li> {@code fun_filter}
 *     <li> {@code GPS_map_v3_11}
 *     <li> {@code parse_json}
 * </ul>
*/
public interface Class2Remote extends Poolable {

    /**
     * Provides the interface for calling the <code>DirDis2GPS_v3_2</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] DirDis2GPS_v3_2(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Provides the interface for calling the <code>extraction</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] extraction(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Provides the interface for calling the <code>fun_filter</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] fun_filter(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Provides the interface for calling the <code>GPS_map_v3_11</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] GPS_map_v3_11(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Provides the interface for calling the <code>parse_json</code> MATLAB function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return  Array of length nargout containing the function outputs.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] parse_json(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Frees native resources associated with the remote server object
     * @throws RemoteException An error has occurred during the function call.
     */
    public void dispose() throws RemoteException;
}
