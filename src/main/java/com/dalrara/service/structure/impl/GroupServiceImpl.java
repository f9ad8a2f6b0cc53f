/*
 * Spring service that passes each group operation to GroupRepository without extra logic. The
 * repository is field-injected, and the public setter lets it be supplied by hand instead.
 */
package com.dalrara.service.structure.impl;

import com.dalrara.entity.structure.Group;
import com.dalrara.repository.structure.GroupRepository;
import com.dalrara.service.structure.GroupService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GroupServiceImpl implements GroupService {

	@Autowired
	private GroupRepository groupRepository;

	@Override
	public List<Group> getAllByFilter(HashMap<String, Object> filters) {
		return groupRepository.getAllByFilter(filters);

	}

	@Override
	public void save(Group newGroup) {
		groupRepository.save(newGroup);

	}

	@Override
	public void delete(Group groupToDelete) {
		groupRepository.delete(groupToDelete);
	}

	/**
	 * Replaces the injected repository, for example when the service is built outside Spring.
	 */
	public void setGroupRepository(GroupRepository groupRepository) {
		this.groupRepository = groupRepository;
	}
}
