/*
 * Implements RoomOptionService by passing each call unchanged to RoomOptionJpaRepository. The
 * class-level @Transactional runs every public method in a Spring-managed transaction, so a
 * runtime failure inside the repository rolls that call back.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.RoomOption;
import com.dalrara.repository.RoomOptionJpaRepository;
import com.dalrara.service.RoomOptionService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RoomOptionServiceImpl implements RoomOptionService{
	
	@Autowired
	private RoomOptionJpaRepository roomOptionJpaRepository;

	public List<RoomOption> getAllByFilter(Map<String, Object> filter) {
		return roomOptionJpaRepository.getAllByFilter(filter);
	}

	/**
	 * Field name and value are forwarded untouched; the repository interprets them and picks the
	 * match.
	 */
	public RoomOption getSingleInstanceBy(String field, Object value) {
		return roomOptionJpaRepository.getSingleInstanceBy(field,value);
	}


	
	/**
	 * Callers should keep the returned instance rather than the argument.
	 */
	public RoomOption save(RoomOption roomOption) {
		return roomOptionJpaRepository.save(roomOption);
	}

	
	public void delete(RoomOption roomOption) {
		roomOptionJpaRepository.delete(roomOption);
		
	}

	


	
	
	
}
