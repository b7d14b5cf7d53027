package com.qualenia.karcher.model;

/**
 * The one-time code that confirms an SMS payment.
 */
public class SmsConfirmation {

	String code;

	public SmsConfirmation() {
	}

	public SmsConfirmation(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
