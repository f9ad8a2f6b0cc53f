/*
 * Binds the generic filter, count, delete and lookup repository to Room; the no-argument
 * constructor supplies the class.
 */
package com.dalrara.repository.impl;

import com.dalrara.entity.Room;
import com.dalrara.repository.custom.RoomJpaRepositoryCustom;

public class RoomJpaRepositoryImpl extends GenericRepositoryImpl<Room> implements RoomJpaRepositoryCustom<Room> 
{
    public RoomJpaRepositoryImpl() {
		super(Room.class);
	}
    public RoomJpaRepositoryImpl(Class<Room> entityClass) {
		super(entityClass);
	}
}
