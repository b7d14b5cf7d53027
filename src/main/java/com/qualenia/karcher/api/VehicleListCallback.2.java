/*
 * Subclassing ParameterizedTypeReference keeps List<Endpoint> as the runtime generic type, which
 * EndpointApi.getVehicles passes to exchange so Jackson yields Endpoint elements.
 */
package com.qualenia.karcher.api;

import org.springframework.core.ParameterizedTypeReference;

/**
 * Type reference for deserializing a list of endpoints
 */
@SuppressWarnings("unused")
class VehicleListCallback
        extends ParameterizedTypeReference<java.util.List<com.qualenia.karcher.rest.dto.Endpoint>> {

    private final EndpointApi vehicleApi;

    VehicleListCallback(EndpointApi vehicleApi) {
        this.vehicleApi = vehicleApi;
    }
}
