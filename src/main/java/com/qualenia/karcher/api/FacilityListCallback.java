package com.qualenia.karcher.api;

import com.qualenia.karcher.model.WashFacility;

import java.util.List;

// Type token for reading a list of wash facilities from the response.
class FacilityListCallback extends g.b.b.d_2<List<WashFacility>> {

    final WashFacilityApiClient facilityApi;

    /**
     * Stores the client that created it. The element type comes from the extends clause.
     */
    FacilityListCallback(WashFacilityApiClient facilityApi) {
        super();
        this.facilityApi = facilityApi;
    }

}
