/*
 * Holds the site logo URL for the whole application. The value is read from the site configuration
 * service when the bean is constructed and can later be replaced through the setter.
 */
package com.dalrara.view.utils;

import com.dalrara.service.SiteConfigService;
import com.dalrara.view.BaseManagedBean;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

import org.springframework.beans.factory.annotation.Autowired;

@ManagedBean
@ApplicationScoped
public class ApplicationBean extends BaseManagedBean {

	@Autowired
	private SiteConfigService siteConfigService;
    /**
     * Evaluated during instance construction through the field initializer.
     */
    private String siteLogo = siteConfigService.getSiteConf().getLogoUrl();

	public String getSiteLogo() {
		return siteLogo;
	}

	public void setSiteLogo(String siteLogo) {
		this.siteLogo = siteLogo;
	}
    
    
    
    
}
