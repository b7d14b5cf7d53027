/*
 * Holds the card and transaction data for one payment together with its Order, and builds display
 * strings from them. getDateTime and getFormattedCost read through the Order, so order must be set
 * before they are called.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentDetails {

	/**
	 * The pattern gives day.month.year. / hour:minute on a 24-hour clock in the default locale.
	 * The static instance is shared by every PaymentDetails.
	 */
	private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy. / HH:mm");

	long id;
	String cardOwner;
	String cardExpirationMonth;
	String cardExpirationYear;
	String paymentBrand;
	long transactionTime;
	String bankAuthorizationCode;
	String cardLastDigits;
	String transactionNumber;
	Order order;

	public String getBankAuthorizationCode() {
		return bankAuthorizationCode;
	}

	/**
	 * Joins the brand and the last digits around a masked block, e.g. brand "B" and digits "1234"
	 * give "B **** 1234"; a null field appears as "null".
	 */
	public String getBrandAndDigits() {
		return paymentBrand + " **** " + cardLastDigits;
	}

	public String getCardExpirationMonth() {
		return cardExpirationMonth;
	}

	public String getCardExpirationYear() {
		return cardExpirationYear;
	}

	public String getCardLastDigits() {
		return cardLastDigits;
	}

	public String getCardOwner() {
		return cardOwner;
	}

	/**
	 * Formats the order's timestamp, taken as milliseconds since the epoch, rather than this
	 * object's transactionTime.
	 */
	public String getDateTime() {
		return SIMPLE_DATE_FORMAT.format(new Date(order.getTimestamp()));
	}

	/**
	 * Joins month and year with a slash, e.g. "07" and "25" give "07/25".
	 */
	public String getExpiryMonthYear() {
		return cardExpirationMonth + "/" + cardExpirationYear;
	}

	/**
	 * Uses only the first order item's price, which Money formats with two decimals and its
	 * symbol; e.g. 3.5 EUR gives "3.50 €" in an English locale. An order with no items throws
	 * IndexOutOfBoundsException here.
	 */
	public String getFormattedCost() {
		return order.getOrderItems().get(0).getPrice().getFormattedMoney();
	}

	public long getId() {
		return id;
	}

	public Order getOrder() {
		return order;
	}

	public String getPaymentBrand() {
		return paymentBrand;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public long getTransactionTime() {
		return transactionTime;
	}

	public void setBankAuthorizationCode(String bankAuthorizationCode) {
		this.bankAuthorizationCode = bankAuthorizationCode;
	}

	public void setCardExpirationMonth(String cardExpirationMonth) {
		this.cardExpirationMonth = cardExpirationMonth;
	}

	public void setCardExpirationYear(String cardExpirationYear) {
		this.cardExpirationYear = cardExpirationYear;
	}

	public void setCardLastDigits(String cardLastDigits) {
		this.cardLastDigits = cardLastDigits;
	}

	public void setCardOwner(String cardOwner) {
		this.cardOwner = cardOwner;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public void setPaymentBrand(String paymentBrand) {
		this.paymentBrand = paymentBrand;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public void setTransactionTime(long transactionTime) {
		this.transactionTime = transactionTime;
	}

	@Override
	public String toString() {
		return "PaymentDetails{" +
				"id=" + id +
				", cardOwner='" + cardOwner + '\'' +
				", cardExpirationMonth='" + cardExpirationMonth + '\'' +
				", transactionNumber='" + transactionNumber + '\'' +
				", cardExpirationYear='" + cardExpirationYear + '\'' +
				", transactionTime=" + transactionTime +
				", bankAuthorizationCode='" + bankAuthorizationCode + '\'' +
				", cardLastDigits='" + cardLastDigits + '\'' +
				", paymentBrand='" + paymentBrand + '\'' +
				", order=" + order +
				'}';
	}
}
