/*
 * Holds ad slot positions; CONTENT is the only value loadAd can be given.
 */
package com.mivorio.dev637672.app751238;

public final class AdConfig {

	public enum AdPosition {
		CONTENT
	}
}
