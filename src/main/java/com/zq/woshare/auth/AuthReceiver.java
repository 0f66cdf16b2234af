/*
 * Handles the single reply broadcast for one authorization. It ignores other actions, unregisters
 * itself on every matching broadcast, and turns the reply into exactly one callback.
 */
package com.zq.woshare.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

public class AuthReceiver extends BroadcastReceiver {
	private final String className = getClass().getName();
	
	private AuthCallback callback;
	public String action = null;
	private Context context;
	
	public AuthReceiver(Context context, String action, AuthCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
		this.action = action;
	}

	@Override
	public void onReceive(Context receivedContext, Intent intent) {
		if (intent != null && intent.getAction() != null && intent.getAction().equals(action)) {
			if (callback == null) {				
				// Unregistering uses the stored context, the one the receiver was registered on,
				// not the context passed to onReceive.
				this.context.unregisterReceiver(this);
			}else {
				AuthResponeInfo responeInfo = null;
				Serializable serializable = intent.getSerializableExtra("obj");
				if (serializable == null) {
					this.context.unregisterReceiver(this);
					callback.onFailure();
				}else {
					try {
						// A payload of another type makes the cast throw; the exception is caught,
						// responeInfo stays null, and that becomes onFailure below.
						responeInfo = (AuthResponeInfo)serializable;						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					this.context.unregisterReceiver(this);
					
					// Success needs a non-null response with a non-empty token; anything else is
					// reported as onFailure.
					if (responeInfo == null) {
						callback.onFailure();
					}else if(TextUtils.isEmpty(responeInfo.getToken())){
						callback.onFailure();
					}else {
						callback.onSuccess(responeInfo);
					}
				}				
			}
		}
	}

}
