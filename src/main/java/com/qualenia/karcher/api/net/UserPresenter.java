/*
 * Caches the signed-in user's profile, tokens, token expiry, country code and roles in a
 * UserStore, and answers role and refresh-token queries from it. bindLoginResponse fills the store
 * after sign-in, bindUserType records a string resource for the user type, and clear empties the
 * store. The preferences field is package-private and unset here, so a subclass must assign it
 * before any method runs.
 */
package com.qualenia.karcher.api.net;

import com.qualenia.karcher.R;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.ProfileDto;
import com.qualenia.karcher.rest.dto.SignInResponse;
import com.qualenia.karcher.rest.dto.UserRole;
import com.qualenia.karcher.rest.dto.UserType;
import com.qualenia.karcher.util.JwtUtils;

import java.util.List;

public class UserPresenter {

	UserStore preferences;

	/**
	 * Joins role names with commas and no spaces, e.g. roles A and B give "A,B"; an empty list
	 * gives "" and null stays null.
	 */
	private String joinRoles(List<UserRole> collection) {
		if(collection == null) {
			return null;
		}
		StringBuilder rolesString = new StringBuilder();
		for (int i = 0; i < collection.size(); i++) {
			rolesString.append(collection.get(i).name());
			if (i != collection.size() - 1) {
				rolesString.append(",");
			}
		}
		return rolesString.toString();
	}

	public void clear() {
		preferences.clear();
	}

	public void bindLoginResponse(SignInResponse response) {

		ProfileDto user = response.getUser();

		preferences.getUserId().put(user.getId());
		preferences.getFirstName().put(user.getFirstName());
		preferences.getLastName().put(user.getLastName());
		preferences.getEmail().put(user.getEmail());
		preferences.getToken().put(response.getAccessToken());
		preferences.getRefreshToken().put(response.getRefreshToken());
		// The expiry is derived from the access token through JwtUtils, so it always matches the
		// token stored just above.
		preferences.getExpirationTime().put(JwtUtils.getTokenExpirationTime(response.getAccessToken()));
		preferences.getCountryIsoCode().put(response.getCountryIsoCode());
		preferences.getRole().put(joinRoles(response.getRoles()));
	}

	public void bindUserType(UserType userType) {
		preferences.getUserTypeRes().put(userType == null ? R.string.user_type_undefined : userType.getStringRes());
	}

	/**
	 * Searches the comma-joined string written by bindLoginResponse for the role name as a
	 * substring rather than splitting it.
	 */
	public boolean hasRole(UserRole role) {
		return preferences.getRole().get().contains(role.name());
	}

	public String getRefreshToken() {
		return preferences.getRefreshToken().get();
	}
}
