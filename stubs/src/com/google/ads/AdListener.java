/* Stand-in for the ad library (com.google.ads), which no registry serves: it loads and shows no ad. */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);
	void onPresentScreen(Ad ad);
	void onLeaveApplication(Ad ad);
	void onDismissScreen(Ad ad);
}
