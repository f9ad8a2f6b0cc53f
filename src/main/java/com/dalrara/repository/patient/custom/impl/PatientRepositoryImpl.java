/*
 * Binds the shared GenericRepositoryImpl filter logic to Patient; both PatientRepositoryCustom
 * methods are inherited from it, and the no-argument constructor fixes the entity class.
 */
package com.dalrara.repository.patient.custom.impl;

import com.dalrara.entity.patient.Patient;
import com.dalrara.repository.impl.GenericRepositoryImpl;
import com.dalrara.repository.patient.custom.PatientRepositoryCustom;

public class PatientRepositoryImpl extends GenericRepositoryImpl<Patient>implements PatientRepositoryCustom<Patient> {

	public PatientRepositoryImpl() {
		super(Patient.class);
	}

	public PatientRepositoryImpl(Class<Patient> entityClass) {
		super(entityClass);
	}

}
