package com.qualenia.karcher.api;

/**
 * Implemented by PhoneNumberApiImpl; getPhoneNumbers returns null after a handled failure.
 */
public interface PhoneNumberApi extends g.a.b.a.a.a_2 {

	/**
	 * Delete an existing phone number
	 */
	void deletePhoneNumber(long id);

	/**
	 * Retrieve all phone numbers
	 */
	java.util.List<com.qualenia.karcher.model.PhoneNumber> getPhoneNumbers();

}
