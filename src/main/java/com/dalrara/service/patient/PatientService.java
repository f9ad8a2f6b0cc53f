package com.dalrara.service.patient;

import com.dalrara.entity.patient.Patient;

import java.util.HashMap;
import java.util.List;

public interface PatientService {

	public Patient save(Patient patient);

	public Patient findById(Long id);

	public List<Patient> getAllByFilter(HashMap<String, Object> searchFilters);

	Patient findByFirstNameAndLastName(String firstName, String lastName);


	void delete(Long patientId);
}
