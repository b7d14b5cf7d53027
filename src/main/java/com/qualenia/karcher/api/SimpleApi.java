/*
 * Declares no calls of its own, only the error-handler setter inherited from
 * RestClientErrorHandling.
 */
package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface SimpleApi extends RestClientErrorHandling {

}
