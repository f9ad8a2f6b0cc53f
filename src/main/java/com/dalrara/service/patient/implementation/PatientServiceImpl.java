/*
 * Spring service that forwards patient saves, lookups and filtered listings to PatientRepository
 * and deletes a patient together with its admissions. Deletion uses both repositories: it first
 * fetches the patient's admissions by patient id and removes them, then removes the patient
 * itself.
 */
package com.dalrara.service.patient.implementation;

import com.dalrara.entity.patient.Admission;
import com.dalrara.entity.patient.Patient;
import com.dalrara.repository.patient.AdmissionRepository;
import com.dalrara.repository.patient.PatientRepository;
import com.dalrara.service.patient.PatientService;

import java.util.HashMap;
import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatientServiceImpl implements PatientService {

	@Autowired
	private PatientRepository patientRepository;

	/**
	 * Used only by delete, to find and remove the patient's admissions.
	 */
	@Autowired private AdmissionRepository admissionRepository;

	@Override
	public Patient findById(Long id) {
		return patientRepository.findOne(id);
	}

	@Override
	public Patient save(Patient patient) {
		return this.patientRepository.save(patient);
	}

	@Override
	public List<Patient> getAllByFilter(HashMap<String, Object> searchFilters) {
		return this.patientRepository.getAllByFilter(searchFilters);
	}

	@Override
	public Patient findByFirstNameAndLastNameAndCin(String firstName, String lastName, String cin) {
		return this.patientRepository.findByFirstNameAndLastNameAndCin(firstName, lastName, cin);
	}

	/**
	 * When transaction support is active, both deletions run in one transaction, so a failure
	 * while deleting the patient also undoes the admission deletions.
	 */
	@Transactional
	@Override
	public void delete(Long patientId) {
		List<Admission> admissions = admissionRepository.findByPatientId(patientId);
		// Admissions are removed before the patient, so no admission found for this patient id
		// still references it when the patient is deleted.
		admissionRepository.delete(admissions);
		patientRepository.delete(patientId);
	}
}
