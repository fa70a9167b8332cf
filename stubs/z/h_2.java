package z;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for a notification builder under the names the push service uses; d_2 hands on to
 * androidx.core's NotificationCompat.Builder. e is the title, f the text, o the colour and s a
 * Notification whose defaults, flags, time and icon go into the one built.
 */
public class h_2 {
	public static class d_2 {
		public CharSequence e;
		public CharSequence f;
		public int o;
		public final Notification s = new Notification();
		private final NotificationCompat.Builder builder;

		public d_2(Context context, String channelId) {
			builder = new NotificationCompat.Builder(context, channelId);
		}

		public void c(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
		}

		/** The builder limits the length of the text itself. */
		public static CharSequence b(CharSequence text) {
			return text;
		}

		public Notification a() {
			Notification notification = builder.setContentTitle(e).setContentText(f).setColor(o)
					.setSmallIcon(s.icon).setWhen(s.when).setDefaults(s.defaults).build();
			notification.flags |= s.flags;
			return notification;
		}
	}
}
