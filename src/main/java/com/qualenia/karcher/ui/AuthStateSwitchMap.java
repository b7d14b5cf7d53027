package com.qualenia.karcher.ui;

import org.springframework.http.HttpStatus;

// Ordinal lookup table used when switching on an HttpStatus.
class AuthStateSwitchMap {
	/**
	 * Indexed by HttpStatus ordinal. UNAUTHORIZED maps to 1, and every other status keeps 0.
	 */
	static final int[] $SwitchMap$org$springframework$http$HttpStatus = new int[HttpStatus.values().length];

	static {
		// NoSuchFieldError is ignored so the table still loads if UNAUTHORIZED is absent from
		// HttpStatus at run time.
		try {
			$SwitchMap$org$springframework$http$HttpStatus[HttpStatus.UNAUTHORIZED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
