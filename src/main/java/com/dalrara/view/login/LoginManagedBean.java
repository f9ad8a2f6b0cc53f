/*
 * Backs a login form: init sends a visitor who is already signed in to the admin area, and the two
 * check methods turn the bound field values into error flags the page reads through the getters.
 * With no scope annotation, JSF keeps the bean for one request.
 */
package com.dalrara.view.login;

import java.io.IOException;

import javax.faces.bean.ManagedBean;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

@ManagedBean
public class LoginManagedBean {

    private String userName="";
    private Boolean userNameError=false;
    private String password="";
    private Boolean passwordError=false;

    private Authentication authentication;

    public void init(){
        authentication = SecurityContextHolder.getContext().getAuthentication();
        // Spring Security gives an unauthenticated visitor the name anonymousUser, so any other
        // name means a login already exists.
        if (!authentication.getName().equals("anonymousUser")) {
            try {
                ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
                context.redirect(context.getRequestContextPath() + "/admin/");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void checkUserName(){
        // Flags null or fewer than six trimmed characters: "alice" (5) is flagged, "alice1" (6)
        // passes.
        userNameError = userName == null || userName.trim().length() <= 5;
    }

    public void checkPassword(){
        // Needs at least nine trimmed characters; an 8-character password sets the flag.
        passwordError = password == null || password.trim().length() <= 8;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getUserNameError() {
        return userNameError;
    }

    public void setUserNameError(Boolean userNameError) {
        this.userNameError = userNameError;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getPasswordError() {
        return passwordError;
    }

    public void setPasswordError(Boolean passwordError) {
        this.passwordError = passwordError;
    }
}
