/*
 * Keeps per-session details about the logged-in user. When the bean is built it captures the
 * current HTTP session and the Spring Security authentication, then loads the User whose user name
 * matches the authentication name. It also holds the admission id the user is currently working
 * on.
 */
package com.dalrara.view.utils;

import com.dalrara.entity.User;
import com.dalrara.service.UserService;
import com.dalrara.view.BaseManagedBean;

import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.StringUtils;

@ManagedBean
@SessionScoped
public class SessionInfoBean extends BaseManagedBean {
	
	
	@Autowired
	private UserService userService;
	
	/**
	 * getSession(false) returns the existing session or null and never creates one.
	 */
	private HttpSession httpSession = (HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false);
	
	private User user;
	
    /**
     * Captured once at construction, so later changes to the security context do not show up here.
     */
    private Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

    private String currentAdmissionId;
    
    
    /**
     * A null or empty id clears the value; for example "" leaves currentAdmissionId null.
     */
    public void putCurrentAdmissionOnSession(String admissionId){
    	currentAdmissionId = null;
		if(!StringUtils.isEmpty(admissionId)){
			currentAdmissionId = admissionId;
		}
    }
	
	public SessionInfoBean(){
		// Field initializers run before this body, so authentication is already set when it is
		// read here.
		user = userService.findByUserName(authentication.getName());

	}
	
	public void initSession() {
		
	}

	/**
	 * Always returns null.
	 */
	public Map<String, Object> getRooterProperties() {
		return null;
	}
	
	/**
	 * Returns the same placeholder image path for every user.
	 */
	public String generateProfileImage(){
		return "/resources/assets/images/unknown.png";
	}

	
	
	/*
	 * Getters and Setters
	 * 
	 */
	
	
	public HttpSession getHttpSession() {
		return httpSession;
	}

	public void setHttpSession(HttpSession httpSession) {
		this.httpSession = httpSession;
	}

	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getCurrentAdmissionId() {
		return currentAdmissionId;
	}

	public void setCurrentAdmissionId(String currentAdmissionId) {
		this.currentAdmissionId = currentAdmissionId;
	}

}
