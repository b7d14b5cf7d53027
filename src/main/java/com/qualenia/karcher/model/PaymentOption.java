/*
 * Holds a payment method, provider and issuer. The setters take strings, such as those from JSON,
 * and convert them to enums through each enum's fromName.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOption {

	PaymentMethod method;
	PaymentProvider provider;
	String issuer;

	public String getIssuer() {
		return issuer;
	}

	public PaymentMethod getMethod() {
		return method;
	}

	public PaymentProvider getProvider() {
		return provider;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	/**
	 * The setter takes a String while the getter returns PaymentMethod, so Jackson passes the JSON
	 * text through fromName.
	 */
	public void setMethod(String method) {
		this.method = PaymentMethod.fromName(method);
	}

	public void setProvider(String provider) {
		this.provider = PaymentProvider.fromName(provider);
	}

	@Override
	public String toString() {
		return "PaymentOption{" +
				"method=" + method +
				", provider=" + provider +
				", issuer='" + issuer + '\'' +
				'}';
	}
}
