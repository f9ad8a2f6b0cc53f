/*
 * Service contract for Role entities: a filtered listing, a single-field lookup, save and delete.
 */
package com.dalrara.service;

import com.dalrara.entity.Role;

import java.util.List;
import java.util.Map;

public interface RoleService {
	public List<Role> getAllByFilter(Map<String, Object> filter);

	public Role getSingleInstanceBy(String field,Object value);
	
	public Role save(Role role);
	
	public void delete(Role role);
}
