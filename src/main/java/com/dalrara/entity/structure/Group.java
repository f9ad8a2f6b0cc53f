/*
 * JPA entity for a named group that organisms may belong to.
 */
package com.dalrara.entity.structure;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import com.dalrara.entity.AbstractEntity;

@Entity
@Table(name = "GROUPS")
public class Group extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String name;

    @Column(nullable = false)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
