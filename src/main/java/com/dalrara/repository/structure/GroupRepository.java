/*
 * Spring Data JPA repository for Group entities, combining CRUD with the filter lookups declared
 * in GroupRepositoryCustom.
 */
package com.dalrara.repository.structure;

import com.dalrara.entity.structure.Group;
import com.dalrara.repository.structure.custom.GroupRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GroupRepository extends JpaRepository<Group, Long>, GroupRepositoryCustom<Group> {

}
