/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification. It first fills
 * the message's data map from its raw bundle if that has not been done yet. On Android 8.0 and
 * later it then registers a high-importance channel with lights and vibration. Finally it posts a
 * notification titled with the app name, using the message's notification title as its text.
 */
package com.example.myapplication.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.texttospeech.voice.tts.audio.converter.R;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Collect the message's string data once, skipping reserved keys.
		if (remoteMessage.data == null) {
			// Only String values are copied. A key is dropped if it starts with google. or gcm.,
			// or is exactly from, message_type or collapse_key. Example: {google.sent_time,
			// title="Hi", count=3 as an int} yields just {title="Hi"}.
			Bundle bundle = remoteMessage.bundle;
			ArrayMap<String, String> dataMap = new ArrayMap<>();
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				if (value instanceof String) {
					String stringValue = (String) value;
					if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
							&& !key.equals("message_type") && !key.equals("collapse_key")) {
						dataMap.put(key, stringValue);
					}
				}
			}
			// Storing the map on the message means a later check finds data set and skips the
			// rebuild.
			remoteMessage.data = dataMap;
		}

		String CHANNEL_ID = getString(R.string.notification_channel_id);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		//Setting of Notification Light & Vibration patterns.
		long[] pattern = {0, 1000, 500, 1000};
		// The pattern means wait 0 ms, vibrate 1000 ms, pause 500 ms, then vibrate 1000 ms.
		// Channels exist only from Android 8.0, and creating one again with an existing ID leaves
		// its importance unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), importance);
			mChannel.setDescription("");
			mChannel.enableLights(true);
			mChannel.setVibrationPattern(pattern);
			mChannel.enableVibration(true);
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(mChannel);
			}
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
		mBuilder.setAutoCancel(true);
		mBuilder.setContentTitle(getString(R.string.app_name));
		// Build the notification part of the message if it has not been read yet.
		if (remoteMessage.notification == null && NotificationParams.isNotification(remoteMessage.bundle)) {
			remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(remoteMessage.bundle));
		}
		// A data-only message has no notification part, and its notification shows no text.
		mBuilder.setContentText(remoteMessage.notification != null ? remoteMessage.notification.title : null);
			/*
			This setting is used to manage the Notification Alarm or Notification Sound state
			 */
			mBuilder.setDefaults(Notification.DEFAULT_ALL);
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setSmallIcon(R.drawable.ic_notification);
			mBuilder.setColor(Color.BLUE);
			if (notificationManager != null) {
				// The fixed ID 1000 makes each new message replace the previous notification with
				// that ID instead of adding another.
				notificationManager.notify(1000, mBuilder.build());
			}
	}
}
