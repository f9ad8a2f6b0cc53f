/*
 * Declares patient operations: save, lookup by id or by first name, last name and cin together,
 * listing by a filter map, and deletion by id.
 */
package com.dalrara.service.patient;

import com.dalrara.entity.patient.Patient;

import java.util.HashMap;
import java.util.List;

public interface PatientService {

	public Patient save(Patient patient);

	public Patient findById(Long id);

	public List<Patient> getAllByFilter(HashMap<String, Object> searchFilters);

	Patient findByFirstNameAndLastNameAndCin(String firstName, String lastName, String cin);


	void delete(Long patientId);
}
