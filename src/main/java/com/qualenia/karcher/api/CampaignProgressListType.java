/*
 * Subclassing ParameterizedTypeReference keeps List<LoyaltyCampaign> as the runtime generic type,
 * so CompanyApiImpl.getCampaignProgress can have Jackson build typed campaigns from the JSON
 * array.
 */
package com.qualenia.karcher.api;

import org.springframework.core.ParameterizedTypeReference;

/**
 * Type reference for deserializing a list of LoyaltyCampaigns
 */
@SuppressWarnings("unused")
class CampaignProgressListType
        extends ParameterizedTypeReference<java.util.List<com.qualenia.karcher.rest.dto.LoyaltyCampaign>> {

    final CompanyApiImpl owner;

    CampaignProgressListType(CompanyApiImpl owner) {
        this.owner = owner;
    }
}
