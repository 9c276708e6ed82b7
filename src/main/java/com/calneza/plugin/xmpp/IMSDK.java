/*
 * Wraps a Smack XMPP client behind static calls from a Cordova plugin. initialize builds a single
 * IMUtils that stores host, service name and port in the "IM" shared preferences. login adds the
 * user and password there and opens a connection on a background thread; the connection listener
 * then authenticates, reports LOGIN and announces presence. Outcomes go to the option's IMCallback
 * with an ImTypeEnum tag and the CallbackContext given, while incoming chat messages are reported
 * as REC against the latest login's context. Because the preferences and the needLogin flag link
 * these steps, initialize must come before login, and login before send.
 */
package com.calneza.plugin.xmpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

public class IMSDK {


    /**
     * Created once by initialize; the other static calls do nothing while it is null.
     */
    static IMUtils imUtil;

	public static void initialize(Context context,CallbackContext ctx,IMOption option)
	{
        // Later calls are ignored, so a new option or context passed after the first call has no
        // effect.
        if(imUtil == null)
            imUtil = new IMUtils(ctx,context,option);
    }

    public static void login(CallbackContext ctx,final String usr,final String pwd) {
        if(imUtil != null)
            imUtil.login(ctx,usr,pwd);
    }

    public static void logout(CallbackContext ctx, String msg) {
        if(imUtil != null)
            imUtil.logout(ctx,msg);
    }

    public static void send(CallbackContext ctx, String usr, String msg) {
        if(imUtil != null)
            imUtil.send(ctx,usr,msg);
    }

    public static void closeChat()
    {
        if(imUtil != null)
            imUtil.closeChat();
    }

    /**
     * Receives every outcome; the string's meaning depends on the type, such as the full JID on
     * LOGIN, the stanza's XML on SEND and REC, or an exception message on error.
     */
    public  interface IMCallback
    {
        void success(CallbackContext ctx, ImTypeEnum type, String obj);
		void error(CallbackContext ctx,ImTypeEnum type,String msg);
	}

    public enum ImTypeEnum{
        INIT,
        LOGIN,
        LOGOUT,
        SEND,
        REC
    }

    public  static  class IMOption{
        /**
         * 5222 is the standard XMPP client port, used unless setPort changes it.
         */
        int port = 5222;
        String Url;
        String Uri;
        String account;
        String password;
        IMCallback callback;
       /**
        * url becomes the connection host, and uri becomes the XMPP service name, which is also the
        * domain appended to user names.
        */
       public IMOption(String url,String uri,IMCallback _callback)
        {
            Url = url;
            Uri  = uri;
            callback = _callback;
        }

        /**
         * Both setters return the option so calls can be chained.
         */
        public IMOption setPort(int _port)
        {
            port = _port;
            return this;
        }

        public IMOption setUserAndPassword(String usr,String pwd)
        {
            account = usr;
            password = pwd;
            return this;
        }
    }

    /**
     * Holds the single connection and serves as its connection and receipt listener. needLogin is
     * true until the first authentication after a login call and is set again by logout; it gates
     * both login and the automatic sign-in in connected.
     */
    static class IMUtils implements ConnectionListener,ReceiptReceivedListener {

        AbstractXMPPConnection connection;
        SharedPreferences share = null;
        boolean needLogin = true;
        boolean reconnection = false;

        ReconnectionManager rmgr;
        DeliveryReceiptManager drMgr;

        Chat newChat;
        Context context;

        static String TAG = "IM";

        static {
            try {
                // Class.forName initializes ReconnectionManager, running its static setup before
                // any connection is built.
                Class.forName("org.jivesoftware.smack.ReconnectionManager");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // New connections answer IQ requests that have no handler with an error reply instead
            // of leaving them unanswered.
            XMPPTCPConnection.setReplyToUnknownIqDefault(true);
        }

        IMCallback callback;
        IMOption option;
        CallbackContext callbackContext;
        public IMUtils(CallbackContext ctx,Context context,IMOption option)
        {
            try {
                this.context = context;
                this.option = option;
                callback = option.callback;
                this.callbackContext = ctx;
                // getConnection reads its settings from this preferences file, so values written
                // here and in login outlive this object.
                share = context.getSharedPreferences("IM",Context.MODE_PRIVATE);

                if(this.option == null) throw  new Exception("IMOption is null");
                // commit writes synchronously, so the values are in place before any login thread
                // reads them.
                share.edit()
                        .putString("url",option.Url)
                        .putString("uri",option.Uri)
                        .putInt("port",option.port).commit();
            } catch (Exception ex) {
                // With no callback, initialization failures are silent.
                if(callback != null)
                {
                    callback.error(ctx,ImTypeEnum.INIT, ex.getMessage());
                }
            }
        }

        /**
         * Builds a fresh, unconnected connection from the stored preferences each time; missing
         * strings become empty and a missing port becomes 5222. Registering this object as
         * listener means connect leads to connected and then authenticated.
         */
        XMPPTCPConnection getConnection() throws Exception {


            XMPPTCPConnectionConfiguration.Builder mConfigBuilder = XMPPTCPConnectionConfiguration.builder()
                    .setServiceName(share.getString("uri",""))
                    .setHost(share.getString("url",""))
                    .setUsernameAndPassword(share.getString("user",""), share.getString("password",""))
                    .setPort(share.getInt("port", 5222))
                    .setCompressionEnabled(false)
                    .setDebuggerEnabled(false)
                    .setSendPresence(true);

            // TLS is mandatory, so a server that cannot negotiate it fails the connect.
            mConfigBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);

            // 25 * 1000 ms gives 25 seconds for the socket connect and, below, for each reply.
            mConfigBuilder.setConnectTimeout(25 * 1000);
            XMPPTCPConnection mConnection = new XMPPTCPConnection(mConfigBuilder.build());

            mConnection.setPacketReplyTimeout(25 * 1000);

            //启用流管理
            mConnection.setUseStreamManagement(true);
            //恢复连接
            mConnection.setUseStreamManagementResumption(true);

            mConnection.setReplyToUnknownIq(true);

            mConnection.addConnectionListener(this);

            //断线监听，必须的
            rmgr =  ReconnectionManager.getInstanceFor(mConnection);
            // Waits a fixed 15 seconds between attempts after an abnormal close; logout turns this
            // off so that a deliberate disconnect is not undone.
            rmgr.setFixedDelay(15);
            rmgr.enableAutomaticReconnection();

            //消息回执
            ProviderManager.addExtensionProvider(
                    DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE,
                    new DeliveryReceipt.Provider());
            ProviderManager.addExtensionProvider(
                    DeliveryReceiptRequest.ELEMENT,
                    new DeliveryReceiptRequest().getNamespace(),
                    new DeliveryReceiptRequest.Provider());
            // Incoming receipt requests are always answered, while requests are not added
            // automatically; send adds one to each outgoing message itself.
            DeliveryReceiptManager.setDefaultAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
            drMgr = DeliveryReceiptManager.getInstanceFor(mConnection);
            drMgr.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
            drMgr.addReceiptReceivedListener(this);// 收到回执监听
            drMgr.dontAutoAddDeliveryReceiptRequests();// 不自动发送


            Roster roster = Roster.getInstanceFor(mConnection);
            // The contact list is not fetched during login.
            roster.setRosterLoadedAtLogin(false);

            ChatManager  chatManager = ChatManager.getInstanceFor(mConnection);
            chatManager.addChatListener(new ChatManagerListener() {
                @Override
                public void chatCreated(Chat chat, final boolean createdLocally) {
                    // Only chats started by the other side get a listener; each incoming message
                    // goes out as REC with its full XML text to the context saved by the latest
                    // login.
                    if (!createdLocally)
                        chat.addMessageListener(new ChatMessageListener() {
                            @Override
                            public void processMessage(Chat chat, final Message message) {
                                if(callback != null)
                                {
                                    callback.success(callbackContext,ImTypeEnum.REC,message.toString());
                                }
                            }
                        });
                }
            });


            return mConnection;
        }

        String formatusr(String usr)
        {
            return String.format("%s@%s", usr, share.getString("uri",""));
        }


        public  void  closeChat()
        {
            if(newChat != null)
            {
                newChat.close();
                newChat = null;
            }
        }

        public  void send(CallbackContext cb, String usr, String msg)
        {
            // connection is null before any login and after a clean close, so send reports an
            // error here instead of throwing.
            if(connection == null)
            {
                if(callback!= null)
                    callback.error(cb,ImTypeEnum.SEND," PLASE LOGIN FIRST");
                return;
            }

                String to = formatusr(usr);
                Message message = new Message(to);
                message.setBody(msg);
                try {

                    // addTo attaches a receipt request and returns its id, which is logged; the
                    // matching receipt arrives later in onReceiptReceived.
                    String deliveryReceiptId = DeliveryReceiptRequest
                            .addTo(message);
                    connection.sendStanza(message);
                    Log.d(TAG, "sendMessage: deliveryReceiptId for this message is: " + deliveryReceiptId);
                    if(callback != null)
                    {
                        // SEND success means the stanza was handed to the connection, not that it
                        // was delivered.
                        callback.success(cb,ImTypeEnum.SEND,message.toString());
                    }
                } catch (SmackException.NotConnectedException e) {
                    if(callback != null)
                    {
                        callback.error(cb,ImTypeEnum.SEND,e.getMessage());
                    }
                }

        }

       /**
        * Runs on a new thread and returns at once, with the outcome arriving through the callback.
        * Receipt listening and automatic reconnection are switched off before disconnecting, so
        * the close stays final.
        */
       public void  logout(final CallbackContext cb, String msg)
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        if(connection!= null)
                        {
                            if (drMgr != null) {
                                drMgr.dontAutoAddDeliveryReceiptRequests();
                                drMgr.removeReceiptReceivedListener(IMUtils.this);
                            }
                            if(rmgr !=null)
                            {
                                rmgr.disableAutomaticReconnection();

                            }


                            connection.disconnect();
                        }

                        // Reset even when there is no connection, so the next login call proceeds;
                        // msg is echoed back as the LOGOUT success payload.
                        needLogin = true;
                        if(callback != null)
                            callback.success(cb,ImTypeEnum.LOGOUT,msg);

                    }catch (Exception ex)
                    {
                        if(callback!= null)
                        {
                            callback.error(cb,ImTypeEnum.LOGOUT,ex.getMessage());
                        }
                    }
                }
            }).start();

        }

       /**
        * Once a login has succeeded and until logout, this does nothing and calls no callback.
        * Otherwise it stores the credentials where getConnection reads them and connects on a new
        * thread.
        */
       public void  login(final CallbackContext ctx, final String usr, final String pwd)
        {
            if(needLogin){
                // Saved so that connected and authenticated, which run later on Smack's threads,
                // report to this caller.
                callbackContext = ctx;
                if(share != null)
                    share.edit().putString("user",usr)
                            .putString("password",pwd).commit();
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            if(connection != null && connection.isConnected() && !connection.isAuthenticated())
                            {
                                // Left open by a failed login, with the old user and password.
                                connection.disconnect();
                                connection = null;
                            }
                            // A surviving connection keeps its old configuration; only a new one
                            // picks up the credentials just written.
                            if(connection == null)
                            {
                                connection = getConnection();
                            }
                            if(connection.isConnected() == false)
                            {
                                // Connecting triggers connected, which performs the actual login.
                                connection.connect();
                            }
                        } catch (Exception ex) {
                            // Only build and connect errors land here; authentication errors are
                            // reported from connected.
                            if(callback!=null)
                                callback.error(ctx,ImTypeEnum.LOGIN,ex.getMessage());
                        }
                    }
                }).start();


            }
        }

        /**
         * Called by Smack when the socket is up; it logs in with the configured credentials only
         * if the connection is not yet authenticated and a login is pending. Failures go to the
         * latest login's context as LOGIN errors.
         */
        @Override
        public synchronized void connected(XMPPConnection xmppConnection) {

            Log.d(TAG, "connected");
            try {

                if(connection != null)
                {
                    Log.d(TAG, "connected-isAuthenticated:" + connection.isAuthenticated());
                    if(!connection.isAuthenticated() && needLogin)
                    {
                        connection.login();
                    }
                }

            } catch (XMPPException | SmackException | IOException e) {
                e.printStackTrace();
                if(callback!=null)
                    callback.error(callbackContext,ImTypeEnum.LOGIN,e.getMessage());
            }
        }

        /**
         * Runs after each authentication, including a resumed stream. Only the first one after a
         * login call reports LOGIN success with the full JID, and every one sends an available
         * presence.
         */
        @Override
        public synchronized void authenticated(XMPPConnection xmppConnection, boolean resumed) {

            Log.d(TAG, "authenticated" + (needLogin?" login":" reauthenticated"));

            if(needLogin){
                needLogin = false;
                if(callback != null)
                    callback.success(callbackContext,ImTypeEnum.LOGIN,xmppConnection.getUser());
            }

            Log.d(TAG, "authenticated");
            if (xmppConnection != null && xmppConnection.isConnected()) {
                try {
                    Presence presence = new Presence(
                            Presence.Type.available);

                    xmppConnection.sendPacket(presence);

                } catch (SmackException.NotConnectedException e) {
                    if(callback!=null)
                        callback.error(callbackContext,ImTypeEnum.LOGIN,e.getMessage());
                }
            }
        }

        /**
         * After a clean close the listener is detached and the field cleared, so the next login
         * builds a new connection. If reconnection is set, a new connection is built and connected
         * at once on this listener thread.
         */
        @Override
        public void connectionClosed() {
            Log.d(TAG, "connectionClosed");
            connection.removeConnectionListener(this);
            connection = null;

            if (reconnection) {
                reconnection = false;
                try {
                    this.connection = getConnection();

                    if (!connection.isConnected()) {
                        connection.connect();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }



        }

        @Override
        public void connectionClosedOnError(Exception e) {
            e.printStackTrace();
            Log.d(TAG, "connectionClosedOnError :" + e.toString());
            // A "conflict" error means the server dropped this session because the same account
            // signed in elsewhere, and it is reported as a LOGIN error; other errors are only
            // logged and left to the reconnection manager.
            if (e.getMessage() != null && e.getMessage().contains("conflict")) {
                if(callback!=null)
                    callback.error(callbackContext,ImTypeEnum.LOGIN,"当前用户已在其他设备登录");
            }
        }

        @Override
        public void reconnectionSuccessful() {
            Log.d(TAG, "reconnectionSuccessful");
        }

        @Override
        public void reconnectingIn(int seconds) {
            Log.d(TAG, "reconnectingIn" + seconds);
        }

        @Override
        public void reconnectionFailed(Exception e) {
            Log.d(TAG, "reconnectionFailed" + e.getMessage());
        }

        /**
         * Receipts are only logged and are never passed to the callback.
         */
        @Override
        public void onReceiptReceived(String fromJid, String toJid, String deliveryReceiptId, Stanza stanza) {
            Log.d(TAG, "onReceiptReceived: from: " + fromJid
                    + " to: " + toJid
                    + " deliveryReceiptId: " + deliveryReceiptId
                    + " stanza: " + stanza);
        }
    }
}
