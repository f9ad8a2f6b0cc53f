/*
 * JPA entity for a permission: a mandatory label, an optional value and an enable flag.
 */
package com.dalrara.entity;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class Permission extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String label;
    private String value;
    /**
     * New permissions start enabled; the wrapper type still allows null to be stored.
     */
    private Boolean enable = Boolean.TRUE;

    @Column(nullable = false)
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Column
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Column
    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
