/*
 * Declares a single call that records acceptance of the terms, plus the inherited handler setter.
 */
package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface TermsApi extends RestClientErrorHandling {

    void acceptTerms();
}
