package com.qualenia.karcher.api;

/**
 * Implemented by OrderApiImpl; createOrder returns null after a handled failure.
 */
public interface OrderApi extends g.a.b.a.a.a_2 {

	/**
	 * Creates a new order from a token package
	 */
	com.qualenia.karcher.model.Order createOrder(long tokenPackageId);

}
