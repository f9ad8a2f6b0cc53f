/*
 * JPA entity for a bed, identified by a mandatory unique code, with an optional description and a
 * link to its room.
 */
package com.dalrara.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

@Entity
public class Bed extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String code;
    private String description;
    private Room room;

    /**
     * The unique constraint makes the database reject a second bed with the same code when it is
     * flushed.
     */
    @Column(nullable = false, unique = true)
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Many beds may point to one room; with the default optional mapping the room may be null.
     */
    @ManyToOne
    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }
}
