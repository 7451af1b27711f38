/* Stand-in for the ad library (com.google.ads), which no registry serves: it loads and shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** A blank banner of the ad's size. */
public class AdView extends View implements Ad {
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
				resolveSize((int) (size.height * density), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}
}
