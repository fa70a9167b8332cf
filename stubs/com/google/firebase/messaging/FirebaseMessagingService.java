package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the push messaging service, which cannot reach a push server here. Started like
 * the real service, it turns the extras of the Intent it is started with into a message and
 * hands it to onMessageReceived.
 */
public class FirebaseMessagingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every Intent becomes a message; Firebase dispatches by action, new tokens included.
		Bundle extras = intent.getExtras();
		onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	public void onMessageReceived(RemoteMessage message) {
	}
}
