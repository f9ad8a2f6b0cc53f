/*
 * Service contract for Room entities: a filtered listing, a single-field lookup, delete, and a
 * save for one room or a whole list.
 */
package com.dalrara.service;

import com.dalrara.entity.Room;

import java.util.List;
import java.util.Map;

public interface RoomService {
	public List<Room> getAllByFilter(Map<String, Object> filter);

	public Room getSingleInstanceBy(String field,Object value);
	
	public Room save(Room room);
	
	public List<Room> save(List<Room> room);
	
	public void delete(Room room);
}
