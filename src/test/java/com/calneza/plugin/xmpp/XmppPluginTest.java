package com.calneza.plugin.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calneza.xy.AppHarness;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Against the local prosody that .ci/servers starts (domain localhost, alice and bob). */
@RunWith(RobolectricTestRunner.class)
public class XmppPluginTest {

    private CordovaPlugin plugin;

    @Before
    public void start() {
        AppHarness.start();
        // Clearing the static session makes each test log in from scratch rather than reuse a
        // connection from an earlier test.
        IMSDK.imUtil = null;
        plugin = AppHarness.plugin("XmppPlugin");
    }

    private static JSONArray login(String url, String user, String password) throws Exception {
        // url is the host to connect to, uri the domain and p the password.
        return new JSONArray().put(new JSONObject().put("url", url).put("uri", "localhost")
                .put("user", user).put("p", password));
    }

    private static JSONObject body(PluginResult result) throws Exception {
        // The message is a quoted JSON string holding a JSON object; wrapping it in brackets lets
        // JSONArray unquote it, then the text is parsed as an object with fields such as type and
        // msg.
        return new JSONObject(new JSONArray("[" + result.getMessage() + "]").getString(0));
    }

    @Test
    public void loginReceivesSendsAndLogsOut() throws Exception {
        AppHarness.Callback loginCallback = new AppHarness.Callback();
        assertTrue(plugin.execute("login", login("127.0.0.1", "alice", "secret1"), loginCallback));
        PluginResult loggedIn = loginCallback.next();
        assertEquals(PluginResult.Status.OK.ordinal(), loggedIn.getStatus());
        assertEquals("login", body(loggedIn).getString("type"));
        // The msg field starts with the logged-in address.
        assertTrue(body(loggedIn).getString("msg").startsWith("alice@localhost"));

        // Security is disabled, so no TLS is negotiated with the local server.
        XMPPTCPConnection bob = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName("localhost").setHost("127.0.0.1").setPort(5222)
                .setUsernameAndPassword("bob", "secret2")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        final LinkedBlockingQueue<String> bobReceived = new LinkedBlockingQueue<String>();
        bob.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza stanza) {
                // Messages without a body are skipped, so only text is queued.
                if (((Message) stanza).getBody() != null) {
                    bobReceived.add(((Message) stanza).getBody());
                }
            }
        }, new StanzaTypeFilter(Message.class));
        bob.connect().login();
        try {
            ChatManager.getInstanceFor(bob).createChat("alice@localhost").sendMessage("hi alice");
            // Messages left for alice on the server by earlier runs (receipts) may come first.
            PluginResult received = loginCallback.next();
            while (!body(received).getString("msg").contains("hi alice")) {
                assertEquals("msg", body(received).getString("type"));
                received = loginCallback.next();
            }
            assertEquals("msg", body(received).getString("type"));
            // Incoming messages come on the login callback, which is kept open for them.
            assertTrue(received.getKeepCallback());

            AppHarness.Callback sendCallback = new AppHarness.Callback();
            plugin.execute("send", new JSONArray("[{\"user\":\"bob\",\"msg\":\"hi bob\"}]"), sendCallback);
            assertEquals("send", body(sendCallback.next()).getString("type"));
            // poll gives null after 20 s if bob receives nothing, which fails the comparison.
            assertEquals("hi bob", bobReceived.poll(20, TimeUnit.SECONDS));
        } finally {
            // Disconnecting in finally keeps a failed assertion from leaving bob's connection
            // open.
            bob.disconnect();
        }

        AppHarness.Callback logoutCallback = new AppHarness.Callback();
        plugin.execute("logout", new JSONArray("[{\"reason\":\"bye\"}]"), logoutCallback);
        PluginResult loggedOut = logoutCallback.next();
        assertEquals(PluginResult.Status.OK.ordinal(), loggedOut.getStatus());
        assertEquals("logout", body(loggedOut).getString("type"));

        AppHarness.Callback lateSend = new AppHarness.Callback();
        // A send after logout is answered with an ERROR rather than an exception.
        plugin.execute("send", new JSONArray("[{\"user\":\"bob\",\"msg\":\"late\"}]"), lateSend);
        PluginResult refused = lateSend.next();
        assertEquals(PluginResult.Status.ERROR.ordinal(), refused.getStatus());
        assertTrue(refused.getMessage().contains("LOGIN FIRST"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordThenTakesTheRightOneAndReportsAServerThatIsNotThere() throws Exception {
        AppHarness.Callback empty = new AppHarness.Callback();
        // An empty password is rejected before any connection: execute returns false along with
        // the ERROR.
        assertFalse(plugin.execute("login", login("127.0.0.1", "alice", ""), empty));
        PluginResult refused = empty.next();
        assertEquals(PluginResult.Status.ERROR.ordinal(), refused.getStatus());
        assertTrue(refused.getMessage().contains("参数不能为空"));

        AppHarness.Callback wrongPassword = new AppHarness.Callback();
        plugin.execute("login", login("127.0.0.1", "alice", "wrong"), wrongPassword);
        assertEquals(PluginResult.Status.ERROR.ordinal(), wrongPassword.next().getStatus());
        // A rejected password must not leave state that blocks a second login with the right one.
        AppHarness.Callback rightPassword = new AppHarness.Callback();
        plugin.execute("login", login("127.0.0.1", "alice", "secret1"), rightPassword);
        assertEquals("login", body(rightPassword.next()).getString("type"));
        // Logs out through IMSDK directly and clears the session, so the next login does not reuse
        // it.
        IMSDK.logout(new AppHarness.Callback(), "");
        IMSDK.imUtil = null;

        // Loopback, but not the address the server listens on.
        AppHarness.Callback nowhere = new AppHarness.Callback();
        plugin.execute("login", login("127.0.0.2", "alice", "secret1"), nowhere);
        assertEquals(PluginResult.Status.ERROR.ordinal(), nowhere.next().getStatus());
    }
}
