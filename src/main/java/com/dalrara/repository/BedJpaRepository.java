/*
 * Gives Bed entities, keyed by Long, standard Spring Data CRUD plus the filter lookups from the
 * custom Bed interface.
 */
package com.dalrara.repository;

import com.dalrara.entity.Bed;
import com.dalrara.repository.custom.BedJpaRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BedJpaRepository extends JpaRepository<Bed, Long>,BedJpaRepositoryCustom<Bed>{

}
