/*
 * Gives Locality entities, keyed by Long, standard Spring Data CRUD plus the filter lookups from
 * the custom Locality interface.
 */
package com.dalrara.repository;

import com.dalrara.entity.Locality;
import com.dalrara.repository.custom.LocalityJpaRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LocalityJpaRepository extends JpaRepository<Locality, Long>,LocalityJpaRepositoryCustom<Locality>{

}
