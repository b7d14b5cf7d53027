package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.Endpoint;

import java.util.List;
import org.springframework.core.ParameterizedTypeReference;

// Type token for reading a list of vehicles from the response.
class VehicleListCallback extends ParameterizedTypeReference<List<Endpoint>> {

    final EndpointApi vehicleApi;

    /**
     * Stores the EndpointApi it is given. List<Endpoint> is fixed by the extends clause.
     */
    VehicleListCallback(EndpointApi endpointApi) {
        super();
        this.vehicleApi = endpointApi;
    }

}
