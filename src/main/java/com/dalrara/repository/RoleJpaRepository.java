/*
 * Gives Role entities standard CRUD and filter lookups, and adds a lookup by the role's name.
 */
package com.dalrara.repository;

import com.dalrara.entity.Role;
import com.dalrara.repository.custom.RoleJpaRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RoleJpaRepository extends JpaRepository<Role, Long> , RoleJpaRepositoryCustom<Role>{
	public Role findByName(String name);

}
