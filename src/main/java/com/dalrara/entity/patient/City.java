/*
 * JPA entity for a city with a mandatory name, referenced by patients and organisms.
 */
package com.dalrara.entity.patient;

import javax.persistence.Column;
import javax.persistence.Entity;

import com.dalrara.entity.AbstractEntity;

@Entity
public class City extends AbstractEntity<Long> {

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
