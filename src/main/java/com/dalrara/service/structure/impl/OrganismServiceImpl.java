/*
 * Spring service that forwards every organism operation to OrganismRepository unchanged: listing
 * all, by filter map, by group or through findAllNotAffected, plus save, lookup and delete. It
 * holds no state but the repository, which is field-injected and can also be set through its
 * setter.
 */
package com.dalrara.service.structure.impl;

import com.dalrara.entity.structure.Group;
import com.dalrara.entity.structure.Organism;
import com.dalrara.repository.structure.OrganismRepository;
import com.dalrara.service.structure.OrganismService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganismServiceImpl implements OrganismService {
	@Autowired
	private OrganismRepository organismRepository;

	@Override
	public List<Organism> findAll() {
		return organismRepository.findAll();
	}

	@Override
	public List<Organism> getAllByFilter(HashMap<String, Object> filters) {
		return organismRepository.getAllByFilter(filters);

	}

	@Override
	public void save(Organism organism) {
		organismRepository.save(organism);
	}

	public void setOrganismRepository(OrganismRepository organismRepository) {
		this.organismRepository = organismRepository;
	}

	@Override
	public Object findById(long organismId) {
		// The primitive id is autoboxed to Long for findOne, and the result is returned as Object
		// to match the interface.
		return organismRepository.findOne(organismId);
	}

	@Override
	public void delete(Organism organismToDelete) {
		organismRepository.delete(organismToDelete);

	}

	@Override
	public List<Organism> findAllNotAffected() {
		// Which organisms count as not affected is decided entirely by the repository query.
		return organismRepository.findAllNotAffected();
	}

	@Override
	public List<Organism> getByGroup(Group selectedGroup) {
		return organismRepository.getByGroup(selectedGroup);
	}


}
