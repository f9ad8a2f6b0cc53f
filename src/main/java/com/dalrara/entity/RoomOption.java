/*
 * JPA entity for a room option: a mandatory label and a free-text description.
 */
package com.dalrara.entity;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class RoomOption extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String label;
    private String description;

    @Column(nullable = false)
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Column
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
