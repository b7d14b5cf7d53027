/*
 * Company id and name, read from JSON ignoring unknown properties and set directly by
 * Company$$Parcelable.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Company {

	long id;
	String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
