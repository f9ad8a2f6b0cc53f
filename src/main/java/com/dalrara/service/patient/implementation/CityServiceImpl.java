/*
 * Spring service that gives the patient views city lookups by passing calls straight to the city
 * repository.
 */
package com.dalrara.service.patient.implementation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import com.dalrara.entity.patient.City;
import com.dalrara.repository.patient.CityRepository;
import com.dalrara.service.patient.CityService;

@Service
public class CityServiceImpl implements CityService {

	@Autowired
	private CityRepository cityRepository;

	@Override
	public List<City> findAllCities() {
		return cityRepository.findAll();
	}

	@Override
	public City findById(long id) {
		return cityRepository.findOne(id);
	}
}
