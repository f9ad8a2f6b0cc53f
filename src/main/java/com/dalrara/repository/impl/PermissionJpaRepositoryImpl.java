/*
 * Binds the generic filter, count, delete and lookup repository to the Permission entity; the
 * no-argument constructor supplies its class.
 */
package com.dalrara.repository.impl;

import com.dalrara.entity.Permission;
import com.dalrara.repository.custom.PermissionJpaRepositoryCustom;

public class PermissionJpaRepositoryImpl extends GenericRepositoryImpl<Permission> implements PermissionJpaRepositoryCustom<Permission> 
{
    public PermissionJpaRepositoryImpl() {
		super(Permission.class);
	}
    public PermissionJpaRepositoryImpl(Class<Permission> entityClass) {
		super(entityClass);
	}
}
