/*
 * Callback for a tap on a photo, given its position.
 */
package com.mivorio.dev637672.app751238;

public interface PhotoClickListener {
	void onItemClick(int position);
}
