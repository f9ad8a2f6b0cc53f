/*
 * Gives Room entities, keyed by Long, standard Spring Data CRUD plus the filter lookups from the
 * custom Room interface.
 */
package com.dalrara.repository;

import com.dalrara.entity.Room;
import com.dalrara.repository.custom.RoomJpaRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RoomJpaRepository extends JpaRepository<Room, Long>,RoomJpaRepositoryCustom<Room>{

}
