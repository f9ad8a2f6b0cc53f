/*
 * Declares the admission operations: listing all or by a filter map, saving, lookup by an id given
 * as text, and deletion by a numeric id.
 */
package com.dalrara.service.patient;

import com.dalrara.entity.patient.Admission;

import java.util.HashMap;
import java.util.List;

public interface AdmissionService {
	List<Admission> findAll();
	Admission save(Admission admission);
	List<Admission> getAllByFilter(HashMap<String, Object> searchFilters);
	Admission findById(String idStr);
	void delete(long id);
}
