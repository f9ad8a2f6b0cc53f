/*
 * Spring Data JPA repository for Organism entities that adds lookups by group membership to CRUD
 * and the filter methods of OrganismRepositoryCustom.
 */
package com.dalrara.repository.structure;

import com.dalrara.entity.structure.Group;
import com.dalrara.entity.structure.Organism;
import com.dalrara.repository.structure.custom.OrganismRepositoryCustom;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface OrganismRepository extends JpaRepository<Organism, Long>, OrganismRepositoryCustom<Organism> {

	

	/**
	 * JPQL query returning the organisms not assigned to any group, meaning their group reference
	 * is null.
	 */
	@Query("from Organism where group is null")
	List<Organism> findAllNotAffected();

	/**
	 * Derived query listing the organisms whose group equals the one given.
	 */
	List<Organism> getByGroup(Group group);


}
