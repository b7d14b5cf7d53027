package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A package of tokens for sale: tokens.amount is the token count, validity is in days.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenPackage {

	long id;
	String name;
	Money price;
	Money tokens;
	int validity;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Money getPrice() {
		return price;
	}

	public Money getTokens() {
		return tokens;
	}

	public int getValidity() {
		return validity;
	}
}
