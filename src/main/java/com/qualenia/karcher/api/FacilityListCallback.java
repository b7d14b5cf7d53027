package com.qualenia.karcher.api;

import com.qualenia.karcher.model.WashFacility;

import java.util.List;
import org.springframework.core.ParameterizedTypeReference;

// Type token for reading a list of wash facilities from the response.
class FacilityListCallback extends ParameterizedTypeReference<List<WashFacility>> {

    final WashFacilityApiClient facilityApi;

    /**
     * Stores the client that created it. The element type comes from the extends clause.
     */
    FacilityListCallback(WashFacilityApiClient facilityApi) {
        super();
        this.facilityApi = facilityApi;
    }

}
