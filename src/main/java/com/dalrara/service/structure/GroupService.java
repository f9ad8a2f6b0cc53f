/*
 * Declares group operations: listing by a map of criteria, plus save and delete, each taking a
 * Group entity.
 */
package com.dalrara.service.structure;

import com.dalrara.entity.structure.Group;

import java.util.HashMap;
import java.util.List;

public interface GroupService {
	public List<Group> getAllByFilter(
			HashMap<String, Object> filters);
	
	public void save(Group newGroup);
	public void delete(Group groupToDelete);
}
