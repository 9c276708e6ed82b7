/*
 * Exercises the MQ plugin against a local RabbitMQ broker: connect only records a request to start
 * MqService, which the test then starts itself, and results stream back to the connect callback.
 * Connection state lives in the static MqService.connection, reset before each test. One test
 * publishes to a fresh queue, checks that each message arrives in order, then disconnects and
 * checks the queue is empty; the other covers calls made before connect and a port with nothing
 * listening.
 */
package com.dorletor.plugin.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calneza.xy.AppHarness;
import com.calneza.xy.MainActivity;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** Against the local rabbitmq-server that .ci/servers starts (guest/guest on loopback). */
@RunWith(RobolectricTestRunner.class)
public class CordovaMqTTPluginTest {

    private Application application;
    private CordovaPlugin plugin;

    @Before
    public void start() {
        MainActivity main = AppHarness.start();
        application = main.getApplication();
        // Clears the static connection so one left by an earlier test is not seen; isopen before
        // connect depends on this to answer false.
        MqService.connection = null;
        plugin = AppHarness.plugin("CordovaMqTTPlugin");
    }

    /**
     * One-element argument array of broker settings; the client value is the queue name, since the
     * test publishes to that name and expects the messages back on the callback.
     */
    private static JSONArray options(int port, String queue) throws Exception {
        return new JSONArray().put(new JSONObject().put("host", "127.0.0.1").put("port", port)
                .put("virtualHost", "/").put("userName", "guest").put("passWord", "guest").put("client", queue));
    }

    /** Plays the system's part: starts the service that connect asked for. */
    private ServiceController<MqService> startRequestedService() {
        // Robolectric records a started service instead of running it: idling lets the plugin's
        // start request be recorded, and the recorded intent is then used to create the service
        // and deliver onStartCommand with flags 0 and start id 1.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(application).getNextStartedService();
        return Robolectric.buildService(MqService.class, intent).create().startCommand(0, 1);
    }

    private PluginResult execute(String action) throws Exception {
        AppHarness.Callback callback = new AppHarness.Callback();
        // Sends an action with no arguments and returns the first result sent to its callback.
        plugin.execute(action, new JSONArray(), callback);
        return callback.next();
    }

    @Test
    public void connectConsumesTheQueueUntilDisconnect() throws Exception {
        // A fresh queue name on each run keeps messages left by earlier runs out of this test.
        String queue = "xy-test-" + System.nanoTime();
        AppHarness.Callback callback = new AppHarness.Callback();
        assertTrue(plugin.execute("connect", options(5672, queue), callback));
        ServiceController<MqService> service = startRequestedService();

        PluginResult connected = callback.next();
        // getMessage gives the JSON encoding of the string, hence the surrounding quotes.
        assertEquals("\"连接成功\"", connected.getMessage());
        assertTrue(connected.getKeepCallback());

        // The default factory uses port 5672 and guest credentials; publishing to the default
        // exchange "" with the queue name as routing key delivers straight to that queue.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        try (Connection publisher = factory.newConnection()) {
            Channel channel = publisher.createChannel();
            channel.basicPublish("", queue, null, "新消息".getBytes(StandardCharsets.UTF_8));
            PluginResult message = callback.next();
            assertEquals("\"新消息\"", message.getMessage());
            assertTrue(message.getKeepCallback());
            // The loop acknowledges a message before it takes the next one.
            channel.basicPublish("", queue, null, "second".getBytes(StandardCharsets.UTF_8));
            assertEquals("\"second\"", callback.next().getMessage());

            assertEquals("true", execute("isopen").getMessage());
            assertEquals(PluginResult.Status.OK.ordinal(), execute("disconnect").getStatus());
            // Disconnect only asks to stop the service; Robolectric records the request, so
            // destroy is called by hand to run its teardown.
            assertEquals(MqService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
            service.destroy();

            assertFalse(MqService.connection.isOpen());
            // The first was acknowledged, so it did not go back to the queue when the consumer
            // closed; the second may have, if the service stopped before its acknowledgement.
            GetResponse left = channel.basicGet(queue, true);
            // basicGet with auto-acknowledge removes what it returns, so the count that follows
            // must be zero either way.
            assertTrue(left == null || "second".equals(new String(left.getBody(), StandardCharsets.UTF_8)));
            assertEquals(0, channel.queueDeclarePassive(queue).getMessageCount());
            channel.queueDelete(queue);
        }
    }

    @Test
    public void isopenAndDisconnectBeforeConnectAndAPortWithNoServer() throws Exception {
        assertEquals("false", execute("isopen").getMessage());
        assertEquals(PluginResult.Status.ERROR.ordinal(), execute("disconnect").getStatus());

        // Port 0 lets the system pick a free loopback port; closing the socket leaves nothing
        // listening there, so the connect attempt is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        AppHarness.Callback callback = new AppHarness.Callback();
        plugin.execute("connect", options(port, "xy-nowhere"), callback);
        // The service must still be started, since it is the service that tries the connection and
        // sends the failure to the callback.
        startRequestedService();
        PluginResult failed = callback.next();
        assertEquals(PluginResult.Status.ERROR.ordinal(), failed.getStatus());
        assertEquals("\"连接失败\"", failed.getMessage());
    }
}
