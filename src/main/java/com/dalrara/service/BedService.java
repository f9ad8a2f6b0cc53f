/*
 * Service contract for Bed entities: filter-map and single-field lookups plus save and delete.
 */
package com.dalrara.service;

import com.dalrara.entity.Bed;

import java.util.List;
import java.util.Map;

public interface BedService {
	public List<Bed> getAllByFilter(Map<String, Object> filter);

	public Bed getSingleInstanceBy(String field,Object value);
	
	public Bed save(Bed bed);
	
	public void delete(Bed bed);
}
