/*
 * Bridges JavaScript calls to a background MqService: connect gathers connection options and
 * starts the service, disconnect stops it, and isopen reports whether the service's connection is
 * open. Settings and the last start Intent live in instance fields, so disconnect and onDestroy
 * can stop the service only after connect has built that Intent. The connect callback is handed to
 * the service through its static field instead of being answered here.
 */
package com.dorletor.plugin.mqtt;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaMqTTPlugin extends CordovaPlugin {
	/**
	 * Settings persist across connect calls, so keys missing from later options keep earlier
	 * values; port stays 0 until given.
	 */
	private String virtualhost = null;
	private String host = null;
	private String userName = null;
	private String passWord = null;
	private String client = null;
	private int port = 0;
	CallbackContext syncCB ;
	/**
	 * Stays null until connect's UI-thread runnable runs, which disconnect and onDestroy check
	 * before stopping.
	 */
	Intent mqIntent = null ;


	@Override
	public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		boolean result = true;
		if (action.equals("connect")) {
			syncCB=callbackContext;
			// The first argument must be a JSON object, or getJSONObject throws JSONException back
			// to Cordova.
			final JSONObject options = args.getJSONObject(0);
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
				    // The runnable reads the fields when it runs, and a later connect replaces the
				    // callback the service holds.
				    MqService.syncCB=callbackContext;
                    mqIntent = new Intent(cordova.getActivity(), MqService.class).putExtra("virtualhost", virtualhost).putExtra("host", host).putExtra("port", port).putExtra("userName", userName).putExtra("passWord", passWord).putExtra("client", client);
                    cordova.getActivity().startService(mqIntent);
                }
            });

		} else if (action.equals("disconnect")) {
			cordova.getActivity().runOnUiThread(new Runnable() {
				        @Override
				        public void run() {
				        	// The static flag is cleared even when no Intent exists and ERROR is
				        	// sent.
				        	MqService.isRunning = false;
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

            // Before the service sets its connection, this replies false rather than an error.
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


    @Override
    public void onDestroy(){
    	 cordova.getActivity().runOnUiThread(new Runnable() {
				        @Override
				        public void run() {
				        	// Same stop as disconnect but with no reply, since no JavaScript call
				        	// is waiting here.
				        	MqService.isRunning = false;
				            if(mqIntent!=null){
                                    
				            	cordova.getActivity().stopService(mqIntent);

				            }

				        }
			 });
    	super.onDestroy();
    }

}
