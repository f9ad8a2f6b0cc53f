package com.dalrara.view;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;

import javax.faces.application.FacesMessage;
import javax.faces.application.FacesMessage.Severity;
import javax.faces.context.FacesContext;

import org.springframework.web.jsf.FacesContextUtils;

/**
 * Base of the managed beans: injects the Spring beans into the new JSF bean,
 * shows messages and builds the search filters.
 */
public abstract class BaseManagedBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String FORM_SEARCH = "FormSearch";

	public BaseManagedBean() {
		FacesContextUtils.getRequiredWebApplicationContext(FacesContext.getCurrentInstance())
				.getAutowireCapableBeanFactory().autowireBean(this);
	}

	public void showMessage(Severity severity, String summary, String detail) {
		FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(severity, summary, detail));
	}

	/**
	 * Puts the non-empty *FormSearch fields of the bean into the filters, under
	 * the property name before "FormSearch" (codeFormSearch becomes "code").
	 */
	public HashMap<String, Object> initFilter(HashMap<String, Object> filters) {
		for (Field field : getClass().getDeclaredFields()) {
			if (field.getName().endsWith(FORM_SEARCH)) {
				try {
					field.setAccessible(true);
					Object value = field.get(this);
					if (value != null && !"".equals(value)) {
						filters.put(field.getName().substring(0, field.getName().length() - FORM_SEARCH.length()), value);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return filters;
	}

	public String getPageUrl() {
		return null;
	}
}
