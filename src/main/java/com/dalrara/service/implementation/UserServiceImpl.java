/*
 * Spring service that passes each user query and write straight to the user repository, adding
 * password hashing on one save path only; the class-level @Transactional runs every public method
 * inside a Spring transaction.
 */
package com.dalrara.service.implementation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.dalrara.entity.Permission;
import com.dalrara.entity.Role;
import com.dalrara.entity.User;
import com.dalrara.repository.UserJpaRepository;
import com.dalrara.service.UserService;

@Service
@Transactional
public class UserServiceImpl implements UserService {

	@Autowired
	private UserJpaRepository userJpaRepository;

	@Autowired
	private PasswordEncoder passwordEncoder;

	public User findByUserName(String username) {
		return userJpaRepository.findByUserName(username);
	}

	/**
	 * Saves the user as given, with no hashing.
	 */
	public User save(User user) {
		return userJpaRepository.save(user);
	}

	/**
	 * Replaces the password on the caller's own user object with its PasswordEncoder hash before
	 * saving, so the object keeps the hash afterwards; the field must hold plain text, since an
	 * already hashed value would be hashed again.
	 */
	public void saveUserAndHashingPassword(User user) {
		user.setPassword(passwordEncoder.encode(user.getPassword()));
		userJpaRepository.save(user);
	}

	public User findUserByEmail(String email) {
		return userJpaRepository.findByEmail(email);
	}

	public List<User> findAll() {
		return userJpaRepository.findAll();
	}

	public User findById(Long id) {
		return userJpaRepository.findOne(id);
	}

	public List<User> findByPermissions(Permission permission) {
		return userJpaRepository.findByPermissions(permission);
	}

	public List<User> findByRoles(Role role) {
		return userJpaRepository.findByRole(role);
	}

	public List<User> getAllByFilter(Map<String, Object> filter) {
		return userJpaRepository.getAllByFilter(filter);
	}

	public User getSingleInstanceBy(String field, Object value) {
		return userJpaRepository.getSingleInstanceBy(field, value);
	}

	public void delete(User user) {
		userJpaRepository.delete(user);
	}
}
