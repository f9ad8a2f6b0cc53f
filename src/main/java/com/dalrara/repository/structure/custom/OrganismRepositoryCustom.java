package com.dalrara.repository.structure.custom;

import java.util.List;
import java.util.Map;

/**
 *
 * @param <T>
 *            T must be an entity
 */
public interface OrganismRepositoryCustom<T> {
	/**
	 * Implemented by OrganismRepositoryImpl, which Spring Data picks up by its Impl suffix.
	 */
	public List<T> getAllByFilter(Map<String, Object> filter);

	public T getSingleInstanceBy(String field, Object fieldValue);

	

}
