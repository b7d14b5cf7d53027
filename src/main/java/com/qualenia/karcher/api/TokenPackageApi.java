/*
 * Declares fetching the list of token packages, plus the inherited error-handler setter.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.model.TokenPackage;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

import java.util.List;

public interface TokenPackageApi extends RestClientErrorHandling {

    List<TokenPackage> getTokenPackages();
}
