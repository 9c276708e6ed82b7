/*
 * Tests the print plugin, which opens a TCP connection to the given address and port and writes
 * the contents there. A loopback ServerSocket plays the printer and records every byte until the
 * plugin closes the connection. A port that was bound and then released plays a printer that is
 * not there. Results are read with nextResult, so any empty NO_RESULT used to keep the callback is
 * skipped.
 */
package com.calneza.plugin.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calneza.xy.AppHarness;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PrintPluginTest {

    private CordovaPlugin plugin;

    @Before
    public void start() {
        AppHarness.start();
        plugin = AppHarness.plugin("PrintPlugin");
    }

    private static JSONArray options(String address, int port, String contents, boolean cut) throws Exception {
        return new JSONArray().put(new JSONObject().put("address", address).put("port", port)
                .put("contents", contents).put("autocutpage", cut));
    }

    @Test
    public void printSendsTextControlBytesAndTheCutToThePrinter() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the printer off
        // the network.
        final ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Future<byte[]> received = Executors.newSingleThreadExecutor().submit(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                try (Socket socket = printer.accept(); InputStream in = socket.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Reading to end of stream means the future completes only once the plugin
                    // closes its socket.
                    for (int b = in.read(); b >= 0; b = in.read()) {
                        bytes.write(b);
                    }
                    return bytes.toByteArray();
                }
            }
        });

        // Binding and then closing gives a port on which nothing listens, so a connection there is
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        AppHarness.Callback failing = new AppHarness.Callback();
        // The failing job is sent before the good one, so the test also shows that a refused
        // connection does not stop the next print.
        plugin.execute("print", options("127.0.0.1", closed.getLocalPort(), "x", false), failing);
        AppHarness.Callback callback = new AppHarness.Callback();
        plugin.execute("print", options("127.0.0.1", printer.getLocalPort(), "A\nB{{10}}CD{{27}}E", true), callback);

        assertEquals(PluginResult.Status.ERROR.ordinal(), failing.nextResult().getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), callback.nextResult().getStatus());
        // {{10}} and {{27}} turn into the single bytes 10 and 27 and other text goes through as
        // is. With autocutpage true, the last five bytes follow the contents.
        assertArrayEquals(new byte[]{'A', '\n', 'B', 10, 'C', 'D', 27, 'E', 0x0A, 0x1D, 0x56, 0x42, 0x01},
                received.get(10, TimeUnit.SECONDS));
        printer.close();
    }

    @Test
    public void printRejectsEmptyAddressPortOrContents() throws Exception {
        // Each row is address, port, contents and the expected message; port 0 counts as empty.
        String[][] cases = {{"", "9100", "x", "address is empty"}, {"127.0.0.1", "0", "x", "port is empty"},
                {"127.0.0.1", "9100", "", "contents is empty"}};
        for (String[] c : cases) {
            AppHarness.Callback callback = new AppHarness.Callback();
            // Missing input makes execute return false as well as sending the ERROR.
            assertFalse(plugin.execute("print", options(c[0], Integer.parseInt(c[1]), c[2], false), callback));
            PluginResult result = callback.nextResult();
            assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
            assertEquals("\"" + c[3] + "\"", result.getMessage());
        }
    }

    @Test
    public void printToAPortWhereNothingListensGivesAnError() throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();

        AppHarness.Callback callback = new AppHarness.Callback();
        plugin.execute("print", options("127.0.0.1", port, "AB", false), callback);
        assertEquals(PluginResult.Status.ERROR.ordinal(), callback.nextResult().getStatus());
    }
}
