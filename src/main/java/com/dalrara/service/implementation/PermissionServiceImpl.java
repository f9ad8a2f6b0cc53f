/*
 * Implements PermissionService as a pass-through to PermissionJpaRepository. Unlike most service
 * classes here it carries no @Transactional, so no service-level transaction spans a call and each
 * repository method runs under its own transaction settings.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.Permission;
import com.dalrara.repository.PermissionJpaRepository;
import com.dalrara.service.PermissionService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PermissionServiceImpl implements PermissionService{
	
	@Autowired
	private PermissionJpaRepository permissionJpaRepository;
	
	/**
	 * Filter semantics come entirely from the repository; nothing is checked or defaulted here.
	 */
	public List<Permission> getAllByFilter(Map<String, Object> filter) {
		return permissionJpaRepository.getAllByFilter(filter);
	}
	public Permission getSingleInstanceBy(String field, Object value) {
		return permissionJpaRepository.getSingleInstanceBy(field, value);
	}
	
	public Permission save(Permission permission) {
		return permissionJpaRepository.save(permission);
	}
	
	public void delete(Permission permission) {
		permissionJpaRepository.delete(permission);
		
	}
	
	
	
	
	
}
