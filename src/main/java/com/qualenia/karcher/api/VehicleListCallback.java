package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.Vehicle;

import java.util.List;

// Type token for reading a list of vehicles from the response.
class VehicleListCallback extends g.b.b.d_2<List<Vehicle>> {

    final EndpointApi vehicleApi;

    /**
     * Stores the EndpointApi it is given. List<Vehicle> is fixed by the extends clause.
     */
    VehicleListCallback(EndpointApi endpointApi) {
        super();
        this.vehicleApi = endpointApi;
    }

}
