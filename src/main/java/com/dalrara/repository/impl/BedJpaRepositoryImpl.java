/*
 * Implements the custom Bed lookups by handing Bed.class to GenericRepositoryImpl. Its name
 * follows Spring Data's Impl suffix convention, which lets it back BedJpaRepository's custom
 * methods.
 */
package com.dalrara.repository.impl;

import com.dalrara.entity.Bed;
import com.dalrara.repository.custom.BedJpaRepositoryCustom;

public class BedJpaRepositoryImpl extends GenericRepositoryImpl<Bed> implements BedJpaRepositoryCustom<Bed> {

    /**
     * Spring Data uses the no-argument constructor, which fixes the entity class to Bed.
     */
    public BedJpaRepositoryImpl() {
        super(Bed.class);
    }

    public BedJpaRepositoryImpl(Class<Bed> entityClass) {
        super(entityClass);
    }
}
