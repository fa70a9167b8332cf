package a6;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for a push message: j is its Bundle, k its data map and l its notification, both
 * filled by whoever reads them first.
 */
public class u_2 {
	public final Bundle j;
	public Map<String, String> k;
	public b_2 l;

	public u_2(Bundle bundle) {
		j = bundle;
	}

	/** The notification of a message; a is its title. */
	public static class b_2 {
		public final String a;

		public b_2(t_2 params, Object unused) {
			a = params.get("title");
		}
	}
}
