/*
 * Declares wash facility calls: a list near a latitude and longitude within a WashSize range,
 * details for one id, and adding or removing a favorite by id. Errors can be routed to a
 * RestErrorHandler.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashSize;
import com.qualenia.karcher.rest.dto.WashFacilityDetails;

import java.util.List;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface WashFacilityApi extends RestClientErrorHandling {

    List<WashFacility> getWashFacilities (double latitude, double longitude, WashSize range);

    void addFavorite (long id);

    void removeFavorite (long id);

    WashFacilityDetails getFacilityDetails (long id);

}
