/*
 * Service contract for reading and updating the site configuration.
 */
package com.dalrara.service;

import com.dalrara.entity.SiteConfig;

public interface SiteConfigService {

	public SiteConfig getSiteConf();

	public SiteConfig update(SiteConfig siteConfig);

}
