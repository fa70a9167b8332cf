/*
 * A Robolectric test of push handling. It starts the messaging service with an Intent whose extras
 * stand for a push, and the stub service turns those extras into a RemoteMessage for
 * onMessageReceived. The test checks the one posted notification, then delivers the same message
 * again and a data-only one. Both must replace that notification rather than add a second, and the
 * message's data map must keep only the app's own key.
 */
package com.example.myapplication.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.texttospeech.voice.tts.audio.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	@Test
	public void aPushMessageBecomesOneNotificationAndKeepsOnlyItsOwnData() {
		Application app = RuntimeEnvironment.getApplication();
		// The "gcm.n." keys form the notification part. from, google.message_id, message_type and
		// collapse_key are messaging keys, and count is an int, not a String. The data check below
		// expects all of these to be left out, so that only topic remains.
		Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
				.putExtra("gcm.n.title", "New voices")
				.putExtra("from", "sender").putExtra("google.message_id", "1").putExtra("gcm.n.e", "1")
				.putExtra("message_type", "gcm").putExtra("collapse_key", "key")
				.putExtra("topic", "voices").putExtra("count", 3);
		// startCommand goes through the stub's onStartCommand, which builds the message from these
		// extras and calls onMessageReceived once.
		MyFirebaseInstanceIdService service = Robolectric.buildService(MyFirebaseInstanceIdService.class, message)
				.create().startCommand(0, 1).get();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		// The notification is looked up by id 1000; a second notice under the same id replaces
		// this one instead of adding another.
		Notification notification = shadowOf(manager).getNotification(1000);
		assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
		// The app name becomes the title, and the push's own title ("New voices") becomes the body
		// text.
		assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("New voices", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(R.drawable.ic_notification, notification.icon);

		// A fresh message from the same extras has a null data map until the service reads it, so
		// the next check shows what the service itself kept.
		RemoteMessage again = new RemoteMessage(message.getExtras());
		service.onMessageReceived(again);
		assertEquals(Collections.singletonMap("topic", "voices"), again.data);
		// Still one notification, because the repeat is posted under the same id.
		assertEquals(1, shadowOf(manager).size());

		Bundle dataOnly = new Bundle();
		dataOnly.putString("topic", "voices");
		service.onMessageReceived(new RemoteMessage(dataOnly));
		// With no "gcm.n." keys the message has no notification part. A notification is still
		// posted under 1000, only now without body text.
		assertNull(shadowOf(manager).getNotification(1000).extras.getCharSequence(Notification.EXTRA_TEXT));
	}
}
