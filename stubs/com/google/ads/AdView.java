// Stand-in for the ad service's banner view; the ad service is not rebuilt here.
// It is an empty View that a layout can hold, and it loads and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and ad unit id are ignored, while the library's view uses them to size and request
	 * its banner.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	/** Called when the screen that holds the banner is destroyed; this stand-in holds nothing to free. */
	public void destroy() {
	}
}
