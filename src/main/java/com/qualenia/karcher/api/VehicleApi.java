/*
 * Declares adding, updating, listing and deleting vehicles held as Endpoint objects; addVehicle
 * returns a Long.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.Endpoint;

import java.util.List;
import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface VehicleApi extends RestClientErrorHandling {

    Long addVehicle (Endpoint vehicle);

    void updateVehicle (long id, Endpoint vehicle);

    List<Endpoint> getVehicles ();

    void deleteVehicle (long id);

}
