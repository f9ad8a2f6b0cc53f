/*
 * Implements RoleService as a pass-through to RoleJpaRepository. It carries no @Transactional, so
 * each call relies on the repository's own transaction settings rather than a service-level one.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.Role;
import com.dalrara.repository.RoleJpaRepository;
import com.dalrara.service.RoleService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleServiceImpl implements RoleService{
	
	@Autowired
	private RoleJpaRepository roleJpaRepository;
	
	public List<Role> getAllByFilter(Map<String, Object> filter) {
		return roleJpaRepository.getAllByFilter(filter);
	}
	
	/**
	 * The repository decides how an absent or ambiguous match is reported.
	 */
	public Role getSingleInstanceBy(String field, Object value) {
		return roleJpaRepository.getSingleInstanceBy(field, value);
	}

	
	public Role save(Role role) {
		return roleJpaRepository.save(role);
	}


	
	public void delete(Role role) {
		roleJpaRepository.delete(role);	
	}
	

	
	
	
}
