package com.dorletor.plugin.mqtt;

import android.content.Intent;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.QueueingConsumer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaMqTTPlugin extends CordovaPlugin {
	private Connection connection;

	private String virtualhost = null;
	private String host = null;
	private String userName = null;
	private String passWord = null;
	private String client = null;
	private int port = 0;
	private boolean isRunning = false;
	CallbackContext syncCB ;
	Intent mqIntent = null ;


	@Override
	public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		boolean result = true;
		if (action.equals("connect")) {
			syncCB=callbackContext;
			final JSONObject options = args.getJSONObject(0);
            // Keys missing from the options keep the values from an earlier connect call, because
            // these are fields.
            if(options.has("virtualHost")){
                
                virtualhost=options.getString("virtualHost");
            }     
            if(options.has("host")){
                
                host=options.getString("host");
            }            
            if(options.has("port")){
               
                port=options.getInt("port");
            }
            if(options.has("userName")){
               
                userName=options.getString("userName");
            }
            if(options.has("passWord")){
                  
                passWord=options.getString("passWord");
            }
            if(options.has("client")){
                 
                client=options.getString("client");
            }
			cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
				    // The service reports through this static callback, so it must be set before
				    // the service starts.
				    MqService.syncCB=callbackContext;
                    mqIntent = new Intent(cordova.getActivity(), MqService.class).putExtra("virtualhost", virtualhost).putExtra("host", host).putExtra("port", port).putExtra("userName", userName).putExtra("passWord", passWord).putExtra("client", client);
                    cordova.getActivity().startService(mqIntent);
                }
            });

		} else if (action.equals("disconnect")) {
			cordova.getActivity().runOnUiThread(new Runnable() {
				        @Override
				        public void run() {
				        	MqService.isRunning = false;
				            // mqIntent is set only by connect, so without a prior connect this
				            // reports ERROR.
				            if(mqIntent!=null){

				            	cordova.getActivity().stopService(mqIntent);

					            PluginResult dataResult = new PluginResult(PluginResult.Status.OK);
					            callbackContext.sendPluginResult(dataResult);
				            }else{
				            	PluginResult dataResult = new PluginResult(PluginResult.Status.ERROR);
					            callbackContext.sendPluginResult(dataResult);
				            }

				        }
			 });

		}else {
			if(action.equals("isopen")) {

            // Reports false instead of failing when no connection has been made yet.
            if(MqService.connection!=null){

            	 PluginResult dataResult = new PluginResult(PluginResult.Status.OK, MqService.connection.isOpen());
		            callbackContext.sendPluginResult(dataResult);
            }else{
            	 PluginResult dataResult = new PluginResult(PluginResult.Status.OK, false);
		            callbackContext.sendPluginResult(dataResult);
            }
			}
			result = false;
		}
		return result;
	}


	private void connect() {
		new Thread(new Runnable() {
            
                     @Override
                     public void run() {
		try {

			ConnectionFactory factory = new ConnectionFactory();
			factory.setHost(host);
			factory.setPort(port);
			factory.setUsername(userName);
			factory.setPassword(passWord);
			// The connection attempt gives up after 2000 ms.
			factory.setConnectionTimeout(2000);
			// Lets the client reconnect after a network failure instead of ending the connection.
			factory.setAutomaticRecoveryEnabled(true);
			factory.setVirtualHost(virtualhost);
			 connection = factory.newConnection();

			final Channel channel = connection.createChannel();
			// A durable, non-exclusive, non-auto-delete queue named by client, so it survives
			// broker restarts and later reconnects.
			channel.queueDeclare(client, true, false, false, null);
			final QueueingConsumer consumer = new QueueingConsumer(channel);
			// Auto-ack is off; a message is acknowledged only after it has been forwarded to the
			// JavaScript callback.
			channel.basicConsume(client, false, consumer);
			channel.basicQos(1);

			sendUpdate("连接成功");
			isRunning = true;
			// The loop ends only when isRunning is cleared; errors on a single delivery are
			// printed and the loop keeps waiting.
			while (isRunning) {
				try {
					//1.mq阻塞在这里
					QueueingConsumer.Delivery delivery = consumer.nextDelivery();
					if (delivery != null && delivery.getBody() != null) {
						String str = new String(delivery.getBody());
						if (str != null && str.length() >= 1) {
							//收到消息通知更新
							sendUpdate(str);
							//更新完
							channel.basicAck(delivery.getEnvelope().getDeliveryTag(), false);
							//更新通知完毕
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isRunning = false;
			 PluginResult dataResult = new PluginResult(PluginResult.Status.ERROR, "连接失败");
		            syncCB.sendPluginResult(dataResult);
			System.out.println("连接失败");

		}
		}}).start();

	}
	private void sendUpdate(String config) {
      if (syncCB != null) {
        PluginResult dataResult = new PluginResult(PluginResult.Status.OK, config);
        // Keeps the JavaScript callback registered, so each message can be delivered through the
        // same callback. When syncCB is null, the update is dropped.
        dataResult.setKeepCallback(true);
        syncCB.sendPluginResult(dataResult);
      }
    }

    @Override
    public void onDestroy(){
    	 // Stops the service started by connect, so it does not keep consuming after the plugin is
    	 // destroyed.
    	 cordova.getActivity().runOnUiThread(new Runnable() {
				        @Override
				        public void run() {
				        	MqService.isRunning = false;
				            if(mqIntent!=null){
                                    
				            	cordova.getActivity().stopService(mqIntent);

				            }

				        }
			 });
    	super.onDestroy();
    }

}
