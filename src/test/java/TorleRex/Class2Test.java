/*
 * Tests the Class2 component's generated methods: each call runs MATLAB code and checks its
 * outputs, and Vincenty's direct-problem example serves as the reference geodesic. Most tests
 * create an instance, call it, and dispose it in finally. The other tests check the ways of
 * building an instance, the calls that must fail, and access through an RMI proxy.
 */
package TorleRex;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class Class2Test
{
    // Vincenty's published example of the direct problem, on GRS80.
    private static final Object[] VINCENTY = {
        -(37 + 57 / 60.0 + 3.72030 / 3600), 144 + 25 / 60.0 + 29.52440 / 3600,
        306 + 52 / 60.0 + 5.37 / 3600, 54972.271, 6378137.0, 1 / 298.257222101 };
    /**
     * Expected destination in decimal degrees, about -37.6528211 and 143.9264956 after the minutes
     * and seconds are folded in.
     */
    private static final double LAT = -(37 + 39 / 60.0 + 10.15610 / 3600);
    private static final double LON = 143 + 55 / 60.0 + 35.38390 / 3600;

    private static void assertDestination(Object lat, Object lon)
    {
        // A tolerance of 1e-7 degrees is roughly one centimetre on the ground.
        assertEquals(LAT, (Double) lat, 1e-7);
        assertEquals(LON, (Double) lon, 1e-7);
    }

    @Test
    public void dirDis2GpsInThreeForms() throws MWException
    {
        Class2 c = new Class2();
        try {
            // The leading 2 asks for two outputs, returned as an array.
            Object[] out = c.DirDis2GPS_v3_2(2, VINCENTY);
            assertDestination(out[0], out[1]);
            // A fixed-size list of two nulls: its size sets the output count, and the outputs are
            // written into it with set.
            List<Object> lhs = Arrays.asList(new Object[2]);
            c.DirDis2GPS_v3_2(lhs, Arrays.asList(VINCENTY));
            assertDestination(lhs.get(0), lhs.get(1));
            Object[] lhsArray = new Object[2];
            c.DirDis2GPS_v3_2(lhsArray, VINCENTY);
            assertDestination(lhsArray[0], lhsArray[1]);
        } finally {
            c.dispose();
        }
    }

    @Test
    public void mainPrintsTheDestination()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so everything main prints reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            Class2.main(Arrays.stream(VINCENTY).map(String::valueOf).toArray(String[]::new));
        } finally {
            // Restored in finally, so stdout is not left redirected if main throws.
            System.setOut(out);
        }
        // main prints the latitude and longitude separated by a space.
        String[] printed = buffer.toString().trim().split(" ");
        assertDestination(Double.valueOf(printed[0]), Double.valueOf(printed[1]));
    }

    @Test
    public void constructorsFindTheArchive() throws Exception
    {
        Path folder = Files.createTempDirectory("torlerex");
        // The archive packaged beside Class2 is copied into an empty folder, so the folder
        // constructor has something to read.
        Files.copy(Class2.class.getResourceAsStream("TorleRex.ctf"), folder.resolve("TorleRex.ctf"));
        Class2 fromFolder = new Class2(folder.toString());
        // The folder constructor also extracts the archive into that same folder.
        assertTrue(Files.exists(folder.resolve("DirDis2GPS_v3_2.m")));
        assertEquals(Arrays.asList(1.5, 1.5), fromFolder.fun_filter(1, new double[] { 1, 2 })[0]);
        fromFolder.dispose();

        MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
        Class2 fromOptions = new Class2(options);
        // Constructing does not store a source in the caller's options, yet the component still
        // finds its archive.
        assertNull(options.getCtfSource());
        assertEquals(Arrays.asList(1.5, 1.5), fromOptions.fun_filter(1, new double[] { 1, 2 })[0]);
        fromOptions.dispose();
    }

    @Test
    public void callsOutsideTheSignatureFail() throws Exception
    {
        Class2 c = new Class2();
        // Seven inputs exceed what the signature accepts.
        assertThrows(MWException.class, () -> c.DirDis2GPS_v3_2(2, 1, 2, 3, 4, 5, 6, 7));
        // Three outputs exceed what the signature returns.
        assertThrows(MWException.class, () -> c.DirDis2GPS_v3_2(3, VINCENTY));
        c.dispose();
        // After dispose, the same call that works elsewhere must fail.
        assertThrows(MWException.class, () -> c.DirDis2GPS_v3_2(2, VINCENTY));
        Path empty = Files.createTempDirectory("torlerex");
        MWException e = assertThrows(MWException.class, () -> new Class2(empty.toString()));
        // With no archive in the folder, the error names the missing file.
        assertTrue(e.getMessage().contains("TorleRex.ctf"));
    }

    @Test
    public void parseJsonAndExtraction() throws MWException
    {
        Class2 c = new Class2();
        try {
            // Two outputs: the parsed value, and the text left after the first JSON value. Numbers
            // come back as Double and the escaped tab is decoded.
            Object[] out = c.parse_json(2, " {\"a\": {\"b\": [1, true]}, \"c\": \"x\\ty\"} rest");
            Map<?, ?> data = (Map<?, ?>) out[0];
            assertEquals(Arrays.asList(1.0, true), ((Map<?, ?>) data.get("a")).get("b"));
            assertEquals("x\ty", data.get("c"));
            assertEquals(" rest", out[1]);
            // The missing colon makes the text invalid.
            MWException e = assertThrows(MWException.class, () -> c.parse_json(1, "{\"a\" 1}"));
            assertTrue(e.getMessage().contains("invalid JSON"));

            Object records = c.parse_json(1, "[{\"x\": 1, \"y\": 2}, {\"x\": 3, \"y\": 4}]")[0];
            // Each record becomes its [x, y] pair.
            assertEquals(Arrays.asList(Arrays.asList(1.0, 2.0), Arrays.asList(3.0, 4.0)),
                         c.extraction(1, records)[0]);
        } finally {
            c.dispose();
        }
    }

    @Test
    public void filterAndMap() throws MWException
    {
        Class2 c = new Class2();
        try {
            // A centred three-point mean, with two points at each end: (1+2)/2 = 1.5, (1+2+3)/3 =
            // 2, …, (3+4+6)/3 = 13/3, (4+6)/2 = 5.
            assertEquals(Arrays.asList(1.5, 2.0, 3.0, 13 / 3.0, 5.0),
                         c.fun_filter(1, new double[] { 1, 2, 3, 4, 6 })[0]);
            // A point 1000 m due east of (0, 0).
            Object[] east = c.DirDis2GPS_v3_2(2, 0.0, 0.0, 90.0, 1000.0);
            List<?> xy = (List<?>) c.GPS_map_v3_11(1, east[0], east[1], 0.0, 0.0)[0];
            // The 1000 m east offset is scaled by 6371000/6378137, about 998.881 m, and there is
            // no north offset.
            assertEquals(1000.0 * 6371000 / 6378137, (Double) xy.get(0), 1e-6);
            assertEquals(0, (Double) xy.get(1), 1e-6);
        } finally {
            c.dispose();
        }
    }

    @Test
    public void disposeAllInstancesDisposesEveryInstance() throws MWException
    {
        Class2 first = new Class2();
        Class2 second = new Class2();
        Class2.disposeAllInstances();
        assertThrows(MWException.class, () -> first.fun_filter(1, 1.0));
        assertThrows(MWException.class, () -> second.fun_filter(1, 1.0));
    }

    @Test
    public void remoteCallsReachTheInstance() throws Exception
    {
        // Makes the exported proxy advertise the loopback address, so lookups resolve locally.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        int port;
        // Port 0 lets the OS choose a free port; the socket is closed so the registry can take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Class2 local = new Class2();
        Registry registry = LocateRegistry.createRegistry(port);
        try {
            registry.bind("Class2", RemoteProxy.newProxyFor(local, Class2Remote.class));
            Class2Remote remote = (Class2Remote) LocateRegistry.getRegistry("127.0.0.1", port).lookup("Class2");
            assertArrayEquals(local.DirDis2GPS_v3_2(2, VINCENTY), remote.DirDis2GPS_v3_2(2, VINCENTY));
            // An MWException thrown by the instance reaches the caller wrapped in RemoteException.
            assertThrows(RemoteException.class, () -> remote.DirDis2GPS_v3_2(3, VINCENTY));
            remote.dispose();
        } finally {
            // Forced unexport releases the registry's port even if calls are still open.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
