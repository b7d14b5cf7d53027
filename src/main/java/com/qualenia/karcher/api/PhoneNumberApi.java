package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

/**
 * Implemented by PhoneNumberApiImpl; getPhoneNumbers returns null after a handled failure.
 */
public interface PhoneNumberApi extends RestClientErrorHandling {

	/**
	 * Delete an existing phone number
	 */
	void deletePhoneNumber(long id);

	/**
	 * Retrieve all phone numbers
	 */
	java.util.List<com.qualenia.karcher.model.PhoneNumber> getPhoneNumbers();

}
