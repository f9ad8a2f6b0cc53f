/*
 * Reads and saves the site configuration through SiteConfigJpaRepository, within class-level
 * transactions.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.SiteConfig;
import com.dalrara.repository.SiteConfigJpaRepository;
import com.dalrara.service.SiteConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SiteConfigServiceImpl implements SiteConfigService {

	@Autowired
	private SiteConfigJpaRepository siteConfigJpaRepository;

	public SiteConfig getSiteConf() {
		// Takes the first row of an unsorted findAll, so with several rows the database decides
		// which one comes back. An empty table makes get(0) throw, and that or any other exception
		// yields null.
		try {
			return siteConfigJpaRepository.findAll().get(0);

		} catch (Exception e) {
			return null;
		}
	}

	
	public SiteConfig update(SiteConfig siteConfig) {
		return siteConfigJpaRepository.save(siteConfig);
	}

}
