/*
 * Service contract for Permission entities, offering a filtered listing, a lookup by one
 * field/value pair, save and delete.
 */
package com.dalrara.service;

import com.dalrara.entity.Permission;

import java.util.List;
import java.util.Map;

public interface PermissionService {
	public List<Permission> getAllByFilter(Map<String, Object> filter);

	public Permission getSingleInstanceBy(String field,Object value);
	
	public Permission save(Permission permission);
	
	public void delete(Permission permission);
}
