/*
 * Binds the shared GenericRepositoryImpl filter logic to Group; both GroupRepositoryCustom methods
 * are inherited from it, and the no-argument constructor fixes the entity class.
 */
package com.dalrara.repository.structure.custom.impl;

import com.dalrara.entity.structure.Group;
import com.dalrara.repository.impl.GenericRepositoryImpl;
import com.dalrara.repository.structure.custom.GroupRepositoryCustom;

public class GroupRepositoryImpl extends GenericRepositoryImpl<Group>implements GroupRepositoryCustom<Group> {

	public GroupRepositoryImpl() {
		super(Group.class);
	}

	public GroupRepositoryImpl(Class<Group> entityClass) {
		super(entityClass);
	}

}
