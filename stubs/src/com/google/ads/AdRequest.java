/* Stand-in for the ad library (com.google.ads), which no registry serves: it loads and shows no ad. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {}
}
