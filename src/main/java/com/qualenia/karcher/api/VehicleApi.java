package com.qualenia.karcher.api;

import com.qualenia.karcher.rest.dto.Vehicle;

import java.util.List;

public interface VehicleApi extends g.a.b.a.a.a_2 {

    /**
     * The boxed Long return type lets addVehicle return null.
     */
    Long addVehicle (Vehicle vehicle);

    void updateVehicle (long id, Vehicle vehicle);

    List<Vehicle> getVehicles ();

    void deleteVehicle (long id);

}
