/*
 * Implements RoomService by passing each call to RoomJpaRepository. The class-level @Transactional
 * gives every public method its own Spring-managed transaction, so a runtime failure undoes the
 * whole call.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.Room;
import com.dalrara.repository.RoomJpaRepository;
import com.dalrara.service.RoomService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RoomServiceImpl implements RoomService{
	
	@Autowired
	private RoomJpaRepository roomJpaRepository;

	public List<Room> getAllByFilter(Map<String, Object> filter) {
		return roomJpaRepository.getAllByFilter(filter);
	}

	public Room getSingleInstanceBy(String field, Object value) {
		return roomJpaRepository.getSingleInstanceBy(field,value);
	}


	
	public Room save(Room room) {
		return roomJpaRepository.save(room);
	}

	
	public void delete(Room room) {
		roomJpaRepository.delete(room);
		
	}


	@Override
	public List<Room> save(List<Room> rooms) {
		return roomJpaRepository.save(rooms);
	}

	


	
	
	
}
