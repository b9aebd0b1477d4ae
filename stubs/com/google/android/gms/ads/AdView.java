package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner view, which can't be had here. It takes the layouts'
 * place and the app's loadAd calls, fetches nothing and stays empty.
 */
public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Needs no ad size or ad unit id, while the real AdView's loadAd throws when those are unset.
	 */
	public void loadAd(AdRequest request) {
		// No ad service here: the banner stays empty.
	}
}
