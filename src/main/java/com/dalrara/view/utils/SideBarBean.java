/*
 * View-scoped sidebar bean whose only method, getRooterProperties, returns null.
 */
package com.dalrara.view.utils;

import com.dalrara.view.BaseManagedBean;

import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean
@ViewScoped
public class SideBarBean extends BaseManagedBean {

	public Map<String, Object> getRooterProperties() {
		return null;
	}

}
