/*
 * Spring Data repository for users that combines CRUD, the custom filter lookups and several
 * queries derived from the method names.
 */
package com.dalrara.repository;

import com.dalrara.entity.Permission;
import com.dalrara.entity.Role;
import com.dalrara.entity.User;
import com.dalrara.repository.custom.UserJpaRepositoryCustom;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserJpaRepository extends JpaRepository<User, Long> , UserJpaRepositoryCustom<User>{
	/**
	 * Returns the single user with this userName, or null when none matches.
	 */
	public User findByUserName(String userName);
	public User findByEmail(String email);
	/**
	 * Returns the users whose permissions collection contains the given permission, or an empty
	 * list when none does.
	 */
	public List<User> findByPermissions(Permission permission);
	/**
	 * Returns all users assigned the given role.
	 */
	public List<User> findByRole(Role role);
	

}
