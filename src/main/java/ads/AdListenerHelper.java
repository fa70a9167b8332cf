package ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;

/**
 * Shows the native ad's frame and card once an ad has loaded, and removes them when none does.
 */
public class AdListenerHelper extends AdListener {
	/**
	 * Both views are switched together, so the frame and its card always share one visibility.
	 */
	private final FrameLayout container;
	private final CardView card;

	public AdListenerHelper(FrameLayout container, CardView card) {
		this.container = container;
		this.card = card;
	}

	@Override
	public void onAdLoaded() {
		container.setVisibility(View.VISIBLE);
		card.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdFailedToLoad(AdError error) {
		// GONE rather than INVISIBLE, so an empty ad slot takes no space in the layout.
		container.setVisibility(View.GONE);
		card.setVisibility(View.GONE);
	}
}
