/*
 * JPA superclass that gives entities a database-generated identity key and bases equality on it.
 * Its annotations sit on the getters, so subclasses map their columns on getters too.
 */
package com.dalrara.entity;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Base of the entities: holds the generated id, by which they are compared.
 */
@MappedSuperclass
public abstract class AbstractEntity<ID extends Serializable> implements Serializable {

    private static final long serialVersionUID = 1L;
    private ID id;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only with the same class and the same non-null id, e.g. two Bed objects with id 5
        // are equal, but a Bed and a Role with id 5 are not. Unsaved objects equal only
        // themselves.
        return id != null && other != null && getClass() == other.getClass()
                && id.equals(((AbstractEntity<?>) other).getId());
    }

    @Override
    public int hashCode() {
        // Before the id is assigned the identity hash is used, so the hash changes once the entity
        // is saved.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + "]";
    }
}
