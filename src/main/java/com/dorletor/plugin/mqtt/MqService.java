/*
 * Runs a RabbitMQ consumer on a background thread for as long as the service lives. onStartCommand
 * copies the broker settings from the intent extras into fields, and the new thread reads them to
 * connect. It then consumes a durable queue named by the client extra, forwarding each non-empty
 * body to syncCB before acknowledging it. isRunning and connection are static, so the flag and the
 * open connection are shared with any code that holds the class.
 */
package com.dorletor.plugin.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.QueueingConsumer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

/**
 * Consumes the RabbitMQ queue that CordovaMqTTPlugin's connect names, and pushes each message to
 * its callback. It stops when isRunning is cleared or the service is destroyed.
 */
public class MqService extends Service {
	public static CallbackContext syncCB;
	/**
	 * Volatile so that clearing it on the main thread in onDestroy is seen by the consume thread.
	 */
	public static volatile boolean isRunning = false;
	public static Connection connection;

	private String virtualhost = null;
	private String host = null;
	private String userName = null;
	private String passWord = null;
	private String client = null;
	private int port = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		virtualhost = intent.getStringExtra("virtualhost");
		host = intent.getStringExtra("host");
		port = intent.getIntExtra("port", 0);
		userName = intent.getStringExtra("userName");
		passWord = intent.getStringExtra("passWord");
		client = intent.getStringExtra("client");
		connect();
		// With START_NOT_STICKY, the system does not restart the service after the process is
		// killed, so onStartCommand only ever reads an intent that came from a real start call.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		// Closing the connection wakes the consume loop, which then sees isRunning cleared.
		if (connection != null && connection.isOpen()) {
			try {
				connection.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	/**
	 * This needs its own thread because newConnection and nextDelivery both block, and each start
	 * command begins another thread.
	 */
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
			factory.setConnectionTimeout(2000);
			factory.setAutomaticRecoveryEnabled(true);
			factory.setVirtualHost(virtualhost);
			 connection = factory.newConnection();

			final Channel channel = connection.createChannel();
			channel.queueDeclare(client, true, false, false, null);
			final QueueingConsumer consumer = new QueueingConsumer(channel);
			// With autoAck false, each delivery stays unacknowledged until the basicAck that
			// follows sendUpdate.
			channel.basicConsume(client, false, consumer);
			channel.basicQos(1);

			sendUpdate("连接成功");
			// This is set only after the success message has been sent, so the loop starts with
			// the flag true.
			isRunning = true;
			while (isRunning) {
				try {
					//1.mq阻塞在这里
					QueueingConsumer.Delivery delivery = consumer.nextDelivery();
					if (delivery != null && delivery.getBody() != null) {
						// Decodes with the platform default charset.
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
					// A failure on one delivery is printed, and the loop keeps going while
					// isRunning stays true.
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
	private void sendUpdate(String message) {
      if (syncCB != null) {
        PluginResult dataResult = new PluginResult(PluginResult.Status.OK, message);
        // Keeping the callback lets every later message reach the same JavaScript callback.
        dataResult.setKeepCallback(true);
        syncCB.sendPluginResult(dataResult);
      }
    }
}
