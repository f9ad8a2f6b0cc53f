/*
 * Declares the filtered list and single-property lookups that the Locality repository adds to
 * Spring Data.
 */
package com.dalrara.repository.custom;

import java.util.List;
import java.util.Map;

public interface LocalityJpaRepositoryCustom <T>{
    public List<T> getAllByFilter(Map<String,Object> filters);
    public  T getSingleInstanceBy(String propertyName,Object value);
}
