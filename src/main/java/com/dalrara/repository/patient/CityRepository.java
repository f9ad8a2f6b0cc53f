/*
 * Spring Data JPA repository giving plain CRUD access to City entities keyed by a Long id.
 */
package com.dalrara.repository.patient;

import com.dalrara.entity.patient.City;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CityRepository extends JpaRepository<City, Long> {

}
