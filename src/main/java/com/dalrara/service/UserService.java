/*
 * Service contract for User entities. It covers lookups by username, email, id, permission, role,
 * filter map or a single field, a listing of all users, and delete, plus two save methods, one
 * returning the stored user and one returning nothing.
 */
package com.dalrara.service;

import com.dalrara.entity.Permission;
import com.dalrara.entity.Role;
import com.dalrara.entity.User;

import java.util.List;
import java.util.Map;

public interface UserService {

	public User findByUserName(String username);
	
	public User save(User user);
	
	public void saveUserAndHashingPassword(User user);
	
	public User findUserByEmail(String email);

	public List<User> findAll();

	public User findById(Long id);

	public List<User> findByPermissions(Permission permission);

	public List<User> findByRoles(Role role);

	public List<User> getAllByFilter(Map<String, Object> filter);

	public User getSingleInstanceBy(String field,Object value);
	
	public void delete(User user);



}
