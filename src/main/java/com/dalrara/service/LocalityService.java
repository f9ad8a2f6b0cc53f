/*
 * Service contract for Locality entities, offering a filtered listing, a lookup by one field/value
 * pair, save and delete.
 */
package com.dalrara.service;

import com.dalrara.entity.Locality;

import java.util.List;
import java.util.Map;

public interface LocalityService {
	public List<Locality> getAllByFilter(Map<String, Object> filter);

	public Locality getSingleInstanceBy(String field,Object value);
	
	public Locality save(Locality locality);
	
	public void delete(Locality locality);
}
