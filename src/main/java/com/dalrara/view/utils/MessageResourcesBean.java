/*
 * Application-scoped JSF bean, named "language", that holds the locale for the pages. The locale
 * comes from the language in SiteConfig or, when none is set, from the JSF application's default.
 * It is worked out once, when the bean is built.
 */
package com.dalrara.view.utils;

import java.util.Locale;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;
import javax.faces.context.FacesContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

import com.dalrara.entity.SiteConfig;
import com.dalrara.service.SiteConfigService;
import com.dalrara.view.BaseManagedBean;

/**
 * The locale the pages render in: the site's language (SiteConfig).
 */
@ManagedBean(name = "language")
@ApplicationScoped
public class MessageResourcesBean extends BaseManagedBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the BaseManagedBean constructor before this class's constructor body runs; adding
	 * an initializer to this field would overwrite the injected value with it.
	 */
	@Autowired
	private SiteConfigService siteConfigService;

	private Locale locale;

	/**
	 * Runs once, since the bean is application-scoped; after a change to SiteConfig, call
	 * initLanguage again to pick it up.
	 */
	public MessageResourcesBean() {
		initLanguage();
	}

	public void initLanguage() {
		SiteConfig siteConfig = siteConfigService.getSiteConf();
		// Falls back when there is no SiteConfig row or its language is null or "".
		if (siteConfig == null || StringUtils.isEmpty(siteConfig.getLanguage())) {
			locale = FacesContext.getCurrentInstance().getApplication().getDefaultLocale();
		} else {
			// The stored value is taken as a bare language code, e.g. "fr" gives French; "fr_FR"
			// is not split into language and country.
			locale = new Locale(siteConfig.getLanguage());
		}
	}

	public Locale getLocale() {
		return locale;
	}
}
