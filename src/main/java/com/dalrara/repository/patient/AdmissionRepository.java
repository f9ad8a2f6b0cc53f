/*
 * Spring Data JPA repository for Admission entities, joining the standard CRUD methods with the
 * filter lookups of AdmissionRepositoryCustom.
 */
package com.dalrara.repository.patient;

import com.dalrara.entity.patient.Admission;
import com.dalrara.repository.patient.custom.AdmissionRepositoryCustom;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AdmissionRepository extends JpaRepository<Admission, Long>, AdmissionRepositoryCustom<Admission> {

	/**
	 * Derived query listing the admissions whose patient id equals the argument; an empty list
	 * when none match.
	 */
	List<Admission> findByPatientId(long patientId);

}
