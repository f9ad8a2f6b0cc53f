/*
 * Gives Permission entities, keyed by Long, CRUD operations plus the filter lookups from the
 * custom Permission interface.
 */
package com.dalrara.repository;

import com.dalrara.entity.Permission;
import com.dalrara.repository.custom.PermissionJpaRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PermissionJpaRepository extends JpaRepository<Permission, Long> , PermissionJpaRepositoryCustom<Permission>{

}
