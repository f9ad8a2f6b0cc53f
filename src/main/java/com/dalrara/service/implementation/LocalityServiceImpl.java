/*
 * Implements LocalityService by passing each call unchanged to LocalityJpaRepository. The
 * class-level @Transactional runs every public method in a Spring-managed transaction, so a
 * repository failure rolls back that call.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.Locality;
import com.dalrara.repository.LocalityJpaRepository;
import com.dalrara.service.LocalityService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocalityServiceImpl implements LocalityService{
	
	@Autowired
	private LocalityJpaRepository localityJpaRepository;

	public List<Locality> getAllByFilter(Map<String, Object> filter) {
		return localityJpaRepository.getAllByFilter(filter);
	}

	/**
	 * Field name and value go straight to the repository, which decides how a missing or duplicate
	 * match is reported.
	 */
	public Locality getSingleInstanceBy(String field, Object value) {
		return localityJpaRepository.getSingleInstanceBy(field,value);
	}


	
	/**
	 * Callers should keep the returned instance rather than the argument.
	 */
	public Locality save(Locality locality) {
		return localityJpaRepository.save(locality);
	}

	
	public void delete(Locality locality) {
		localityJpaRepository.delete(locality);
		
	}

	


	
	
	
}
