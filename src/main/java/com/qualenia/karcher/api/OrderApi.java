package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

/**
 * Implemented by OrderApiImpl; createOrder returns null after a handled failure.
 */
public interface OrderApi extends RestClientErrorHandling {

	/**
	 * Creates a new order from a token package
	 */
	com.qualenia.karcher.model.Order createOrder(long tokenPackageId);

}
