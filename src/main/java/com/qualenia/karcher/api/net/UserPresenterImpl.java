/*
 * Concrete UserPresenter whose private constructor builds the UserStore from the given Context, so
 * instances come only from create and have preferences set before any call.
 */
package com.qualenia.karcher.api.net;

import android.content.Context;

import com.qualenia.karcher.net.UserStore;

public final class UserPresenterImpl extends UserPresenter {

	private Context context;

	private UserPresenterImpl(Context context) {
		super();
		this.context = context;
		initPreferences();
	}

	public static UserPresenterImpl create(Context context) {
		return new UserPresenterImpl(context);
	}

	private void initPreferences() {
		preferences = new UserStore(context);
	}
}
