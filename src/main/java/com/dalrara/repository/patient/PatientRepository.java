/*
 * Spring Data JPA repository for Patient entities, adding the filter lookups of
 * PatientRepositoryCustom to CRUD.
 */
package com.dalrara.repository.patient;

import com.dalrara.entity.patient.Patient;
import com.dalrara.repository.patient.custom.PatientRepositoryCustom;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PatientRepository extends JpaRepository<Patient, Long>, PatientRepositoryCustom<Patient> {

	/**
	 * Derived query matching all three values exactly; it returns null when no patient matches and
	 * fails when several do.
	 */
	Patient findByFirstNameAndLastNameAndCin(String firstName,String lastName,String cin);
}
