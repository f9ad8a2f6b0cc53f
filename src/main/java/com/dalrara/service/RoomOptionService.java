/*
 * Service contract for RoomOption entities, offering a filtered listing, a lookup by one
 * field/value pair, save and delete.
 */
package com.dalrara.service;

import com.dalrara.entity.RoomOption;

import java.util.List;
import java.util.Map;

public interface RoomOptionService {
	public List<RoomOption> getAllByFilter(Map<String, Object> filter);

	public RoomOption getSingleInstanceBy(String field,Object value);
	
	public RoomOption save(RoomOption roomOption);
	
	public void delete(RoomOption roomOption);
}
