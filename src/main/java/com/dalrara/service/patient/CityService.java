/*
 * Declares read-only city lookups: every city, or one city by its numeric id.
 */
package com.dalrara.service.patient;

import com.dalrara.entity.patient.City;

import java.util.List;

public interface CityService {
	List<City> findAllCities();
	City findById(long id);
}
