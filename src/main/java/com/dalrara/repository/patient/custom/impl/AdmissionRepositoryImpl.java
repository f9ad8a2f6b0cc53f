/*
 * Binds the shared GenericRepositoryImpl filter logic to Admission; getAllByFilter and
 * getSingleInstanceBy of AdmissionRepositoryCustom are inherited from it, and the no-argument
 * constructor fixes the entity class.
 */
package com.dalrara.repository.patient.custom.impl;

import com.dalrara.entity.patient.Admission;
import com.dalrara.repository.impl.GenericRepositoryImpl;
import com.dalrara.repository.patient.custom.AdmissionRepositoryCustom;

public class AdmissionRepositoryImpl extends GenericRepositoryImpl<Admission>implements AdmissionRepositoryCustom<Admission> {

	public AdmissionRepositoryImpl() {
		super(Admission.class);
	}

	public AdmissionRepositoryImpl(Class<Admission> entityClass) {
		super(entityClass);
	}
}
