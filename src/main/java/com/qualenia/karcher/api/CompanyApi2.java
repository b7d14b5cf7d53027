package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

/**
 * Implemented by CompanyApiImpl, whose methods return null after a handled failure.
 */
public interface CompanyApi2 extends RestClientErrorHandling {

	/**
	 * Deletes a company membership
	 */
	void deleteMembership(long companyId);

	/**
	 * Get the campaign progress for your user
	 */
	java.util.List<com.qualenia.karcher.rest.dto.LoyaltyCampaign> getCampaignProgress();

}
