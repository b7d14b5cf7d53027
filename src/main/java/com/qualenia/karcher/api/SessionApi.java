package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

/**
 * Both finders take id first, then the session's own id or key.
 */
public interface SessionApi extends RestClientErrorHandling {

	/**
	 * Finds a session by its id.
	 */
	com.qualenia.karcher.model.Session findSession(long id, long sessionId);

	/**
	 * Finds a session by its session key.
	 */
	com.qualenia.karcher.model.Session findSessionByKey(long id, String sessionKey);

	/**
	 * Returns the session for the given id.
	 */
	com.qualenia.karcher.model.Session getSession(long id);

}
