/*
 * Implements BedService by passing each call unchanged to BedJpaRepository. The class-level
 * @Transactional makes every public method run in a Spring-managed transaction.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.Bed;
import com.dalrara.repository.BedJpaRepository;
import com.dalrara.service.BedService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BedServiceImpl implements BedService{
	
	@Autowired
	private BedJpaRepository bedJpaRepository;

	/**
	 * Filter semantics come entirely from the repository; no checks or defaults are added here.
	 */
	public List<Bed> getAllByFilter(Map<String, Object> filter) {
		return bedJpaRepository.getAllByFilter(filter);
	}

	public Bed getSingleInstanceBy(String field, Object value) {
		return bedJpaRepository.getSingleInstanceBy(field,value);
	}


	
	/**
	 * Returns the instance the repository hands back, which callers should use from then on.
	 */
	public Bed save(Bed bed) {
		return bedJpaRepository.save(bed);
	}

	
	public void delete(Bed bed) {
		bedJpaRepository.delete(bed);
		
	}

	


	
	
	
}
