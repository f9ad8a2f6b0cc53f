/*
 * Binds the shared GenericRepositoryImpl filter logic to Organism; both OrganismRepositoryCustom
 * methods are inherited from it, and the no-argument constructor fixes the entity class.
 */
package com.dalrara.repository.structure.custom.impl;

import com.dalrara.entity.structure.Organism;
import com.dalrara.repository.impl.GenericRepositoryImpl;
import com.dalrara.repository.structure.custom.OrganismRepositoryCustom;

public class OrganismRepositoryImpl extends GenericRepositoryImpl<Organism>
		implements OrganismRepositoryCustom<Organism> {

	public OrganismRepositoryImpl() {
		super(Organism.class);
	}

	public OrganismRepositoryImpl(Class<Organism> entityClass) {
		super(entityClass);
	}

}
