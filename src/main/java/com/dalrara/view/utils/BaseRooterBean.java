/*
 * Serializable contract for beans that expose a map of named properties.
 */
package com.dalrara.view.utils;

import java.io.Serializable;
import java.util.Map;

public interface BaseRooterBean extends Serializable {

	
	public Map<String, Object> getRooterProperties();
	
	
	
}
