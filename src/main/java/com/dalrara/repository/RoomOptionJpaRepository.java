/*
 * Gives RoomOption entities, keyed by Long, CRUD operations plus the filter lookups from the
 * custom RoomOption interface.
 */
package com.dalrara.repository;

import com.dalrara.entity.RoomOption;
import com.dalrara.repository.custom.RoomOptionJpaRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RoomOptionJpaRepository extends JpaRepository<RoomOption, Long>,RoomOptionJpaRepositoryCustom<RoomOption>{

}
