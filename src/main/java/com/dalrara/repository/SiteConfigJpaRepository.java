/*
 * Gives SiteConfig entities, keyed by a String id, plain Spring Data CRUD.
 */
package com.dalrara.repository;

import com.dalrara.entity.SiteConfig;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SiteConfigJpaRepository extends JpaRepository<SiteConfig,String >{
}
