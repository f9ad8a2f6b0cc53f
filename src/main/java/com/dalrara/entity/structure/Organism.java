/*
 * JPA entity for an organism with a mandatory name and optional links to a city and a group.
 */
package com.dalrara.entity.structure;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import com.dalrara.entity.AbstractEntity;
import com.dalrara.entity.patient.City;

@Entity
public class Organism extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String name;
    private City city;
    private Group group;

    @Column(nullable = false)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Shares the City entity used by patients.
     */
    @ManyToOne
    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    /**
     * Many organisms can point to one group.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
