/*
 * Binds the generic filter, count, delete and lookup repository to the RoomOption entity; the
 * no-argument constructor supplies its class.
 */
package com.dalrara.repository.impl;

import com.dalrara.entity.RoomOption;
import com.dalrara.repository.custom.RoomOptionJpaRepositoryCustom;

public class RoomOptionJpaRepositoryImpl extends GenericRepositoryImpl<RoomOption> implements RoomOptionJpaRepositoryCustom<RoomOption> 
{
    public RoomOptionJpaRepositoryImpl() {
		super(RoomOption.class);
	}
    public RoomOptionJpaRepositoryImpl(Class<RoomOption> entityClass) {
		super(entityClass);
	}
}
