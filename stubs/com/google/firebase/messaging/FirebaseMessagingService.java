package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import a6.u_2;

/**
 * Stand-in for the push messaging service, which cannot reach a push server here. Started like
 * the real service, it turns the extras of the Intent it is started with into a message and
 * hands it to c(...).
 */
public class FirebaseMessagingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle extras = intent.getExtras();
		c(new u_2(extras != null ? extras : new Bundle()));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	public void c(u_2 message) {
	}
}
