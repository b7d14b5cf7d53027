/*
 * One order line of description, price and quantity, read from JSON ignoring unknown keys;
 * OrderItem$$Parcelable sets its package-private fields directly.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderItem {

	String description;
	Money price;
	int quantity;

	public String getDescription() {
		return description;
	}

	public Money getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}
}
