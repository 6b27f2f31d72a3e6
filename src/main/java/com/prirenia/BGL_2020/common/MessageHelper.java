/*
 * Exposes an instance showMessage(activity, message) hook with an empty body.
 */
package com.prirenia.BGL_2020.common;

import android.app.Activity;

public class MessageHelper {
	// Intentionally does nothing.
	public void showMessage(final Activity activity, final String message) {
	}
}
