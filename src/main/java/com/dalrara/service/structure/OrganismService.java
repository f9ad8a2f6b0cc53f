/*
 * Declares organism operations: listing all, listing by filter map, by group or through
 * findAllNotAffected, plus save, lookup by id and delete.
 */
package com.dalrara.service.structure;

import com.dalrara.entity.structure.Group;
import com.dalrara.entity.structure.Organism;

import java.util.HashMap;
import java.util.List;

public interface OrganismService {
	List<Organism> findAll();

	void save(Organism organism);

	public List<Organism> getAllByFilter(HashMap<String, Object> filters);

	/**
	 * The entity comes back typed as Object, so callers must cast it to Organism.
	 */
	Object findById(long organismId);

	void delete(Organism organismToDelete);

	public List<Organism> findAllNotAffected();
	
	public List<Organism> getByGroup(Group group);
}
