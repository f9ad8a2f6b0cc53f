/*
 * JPA entity for a sign-in account with a unique user name, a password and contact fields. It also
 * holds an enabled flag, one role, and direct permissions separate from the role's. SecurityConfig
 * reads the name, password and enabled flag when a user signs in.
 */
package com.dalrara.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "USERS")
public class User extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String userName;
    private String password;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * Defaults to TRUE; since sign-in accepts only TRUE, setting it to null or FALSE blocks the
     * account.
     */
    private Boolean enabled = Boolean.TRUE;
    private Role role;
    /**
     * Starts as an empty list so permissions can be added before any setter is called.
     */
    private List<Permission> permissions = new ArrayList<>();

    @Column(nullable = false, unique = true)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sign-in checks this with the BCrypt encoder, so it must hold a BCrypt hash; a plain password
     * stored here never matches.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Column
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Column
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Column
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Column
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Many users may share one role.
     */
    @ManyToOne
    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * Loaded eagerly with the user, in a join table separate from the role's permissions.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    public List<Permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }
}
