/*
 * Spring service that hands each admission call straight to the injected AdmissionRepository and
 * returns its result. Its only logic is turning the text id into a long before the lookup.
 */
package com.dalrara.service.patient.implementation;

import com.dalrara.entity.patient.Admission;
import com.dalrara.repository.patient.AdmissionRepository;
import com.dalrara.service.patient.AdmissionService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdmissionServiceImpl implements AdmissionService {
	@Autowired
	private AdmissionRepository admissionRepository;
	
	@Override
	public List<Admission> findAll() {
		return admissionRepository.findAll();
	}
	@Override
	public List<Admission> getAllByFilter(HashMap<String, Object> searchFilters) {
		return admissionRepository.getAllByFilter(searchFilters);
	}

	@Override
	public Admission save(Admission admission) {
		return admissionRepository.save(admission);
	}
	@Override
	public Admission findById(String id) {
		// Long.valueOf throws NumberFormatException for null or non-numeric text such as "12a";
		// "12" becomes 12L and is passed to findOne.
		return admissionRepository.findOne(Long.valueOf(id));
	}
	
	@Override
	public void delete(long id) {
		 admissionRepository.delete(id);
	}
}
