/*
 * JPA entity for a named role that groups permissions, which load together with the role.
 */
package com.dalrara.entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
public class Role extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String name;
    private List<Permission> permissions;

    @Column(nullable = false)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * EAGER with FetchMode.SELECT loads a role's permissions in a second query right after the
     * role, not through a join.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @Fetch(FetchMode.SELECT)
    public List<Permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }
}
