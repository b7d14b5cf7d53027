package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

/**
 * Payment API
 */
public interface PaymentApi2 extends RestClientErrorHandling {

	/**
	 * Creates a registration order and returns the response page.
	 */
	String createRegistrationOrder(long registrationRequest, com.qualenia.karcher.rest.dto.TokenizedCardRequest tokenizedCardRequest);

	/**
	 * Returns the checkout page for the payment
	 */
	String getCheckoutPage(long orderId, String language, com.qualenia.karcher.model.PaymentOption paymentMethod);

	/**
	 * Confirms an SMS payment.
	 */
	void confirmSmsPayment(long orderId, String language, com.qualenia.karcher.model.SmsConfirmation smsConfirmation);

	/**
	 * Initializes an SMS payment for an order.
	 */
	void initSmsPayment(long orderId, String language, com.qualenia.karcher.model.SmsPaymentOption smsPaymentOption);

	/**
	 * Returns the current status of the order.
	 */
	com.qualenia.karcher.model.notification.BuyTokensNotification getOrderStatus(long orderId);

	/**
	 * Submits a registration order.
	 */
	void submitRegistrationOrder(long orderId, com.qualenia.karcher.rest.dto.TokenizedCardRequest tokenizedCardRequest);

	/**
	 * Deletes a cached payment
	 */
	void deleteCachedPayment(String registrationId);

	/**
	 * Get all cached payments
	 */
	java.util.List<com.qualenia.karcher.rest.dto.TokenizedCard> getCachedPayments();

	/**
	 * Fetch all valid payment methods for an order
	 */
	java.util.List<com.qualenia.karcher.model.PaymentOption> getPaymentMethods(long orderId);

}
