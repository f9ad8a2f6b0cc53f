/*
 * Binds the generic filter, count, delete and lookup repository to Locality; the no-argument
 * constructor supplies the entity class.
 */
package com.dalrara.repository.impl;

import com.dalrara.entity.Locality;
import com.dalrara.repository.custom.LocalityJpaRepositoryCustom;

public class LocalityJpaRepositoryImpl extends GenericRepositoryImpl<Locality> implements LocalityJpaRepositoryCustom<Locality> 
{
    public LocalityJpaRepositoryImpl() {
		super(Locality.class);
	}
    public LocalityJpaRepositoryImpl(Class<Locality> entityClass) {
		super(entityClass);
	}
}
