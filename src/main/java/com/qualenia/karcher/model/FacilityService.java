/*
 * Ties each facility service to a string resource, a service-name string resource and an icon
 * drawable resource. fromName resolves a text name to a constant and falls back to OTHER when
 * nothing matches.
 */
package com.qualenia.karcher.model;

import com.qualenia.karcher.R;

public enum FacilityService {
	/**
	 * Only WASH_BOX and VACUUM pass distinct string and service-name resources; every later
	 * constant passes the same resource twice.
	 */
	WASH_BOX(R.string.facility_service_wash_box, R.string.facility_service_name_wash_box, R.drawable.ic_wash_box),
	VACUUM(R.string.facility_service_vacuum, R.string.facility_service_name_vacuum, R.drawable.ic_vacuum),
	TIRE_SHINE(R.string.facility_service_tire_shine, R.string.facility_service_tire_shine, R.drawable.ic_tire_shine),
	WINDSHIELD_LIQUID(R.string.facility_service_windshield_liquid, R.string.facility_service_windshield_liquid, R.drawable.ic_windshield),
	CHANGER(R.string.facility_service_changer, R.string.facility_service_changer, R.drawable.ic_changer),
	INTERIOR_PERFUME(R.string.facility_service_perfume, R.string.facility_service_perfume, R.drawable.ic_car_interior_perfume),
	CHEMICAL_CLEANING(R.string.facility_service_chemical_cleaning, R.string.facility_service_chemical_cleaning, R.drawable.ic_chemical_cleaning),
	GENERIC(R.string.facility_service_generic, R.string.facility_service_generic, R.drawable.ic_generic_small_machine),
	MULTIPURPOSE(R.string.facility_service_multipurpose, R.string.facility_service_multipurpose, R.drawable.ic_multi_purpose_small_machine),
	RIM_CLEANER(R.string.facility_service_rim_cleaner, R.string.facility_service_rim_cleaner, R.drawable.ic_rim_cleaner),
	TIRE_INFLATER(R.string.facility_service_tire_inflater, R.string.facility_service_tire_inflater, R.drawable.ic_tire_inflator),
	/**
	 * OTHER passes 0 as its icon, so getIconResource returns 0 for it.
	 */
	OTHER(R.string.facility_service_other, R.string.facility_service_other, 0);

	private int stringResource;
	private int iconResource;
	private int serviceName;

	/**
	 * Arguments arrive as (stringResource, serviceName, iconResource), so in each constant the
	 * middle value is the service name and the icon comes last.
	 */
	FacilityService(int stringResource, int serviceName, int iconResource) {
		this.stringResource = stringResource;
		this.serviceName = serviceName;
		this.iconResource = iconResource;
	}

	/**
	 * Compares against the exact, case-sensitive constant name. A null name or a name such as
	 * "wash_box" matches nothing and yields OTHER rather than throwing.
	 */
	public static FacilityService fromName(String name) {
		for (FacilityService service : FacilityService.values()) {
			if (service.name().equals(name)) {
				return service;
			}
		}
		return OTHER;
	}

	public int getIconResource() {
		return iconResource;
	}

	public int getServiceName() {
		return serviceName;
	}

	public int getStringResource() {
		return stringResource;
	}
}
