package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A phone number saved for SMS payment, without the leading "+".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneNumber {

	long id;
	String number;

	public long getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}
}
