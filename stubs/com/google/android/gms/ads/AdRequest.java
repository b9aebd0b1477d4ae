package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request, which can't be had here: it carries nothing, as
 * AdView's stand-in loads nothing.
 */
public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		/**
		 * Takes no keywords or other targeting settings, which the real AdRequest.Builder accepts.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
