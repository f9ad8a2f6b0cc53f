/*
 * Binds the generic filter, count, delete and lookup repository to Role; the no-argument
 * constructor supplies the class.
 */
package com.dalrara.repository.impl;

import com.dalrara.entity.Role;
import com.dalrara.repository.custom.RoleJpaRepositoryCustom;

public class RoleJpaRepositoryImpl extends GenericRepositoryImpl<Role> implements RoleJpaRepositoryCustom<Role> 
{
    public RoleJpaRepositoryImpl() {
		super(Role.class);
	}
    public RoleJpaRepositoryImpl(Class<Role> entityClass) {
		super(entityClass);
	}
}
