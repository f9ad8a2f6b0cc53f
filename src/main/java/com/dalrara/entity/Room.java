/*
 * JPA entity for a hospital room with a unique code, a floor and a bed capacity. Each room belongs
 * to one Locality and can carry any number of RoomOption entries. The mapping annotations sit on
 * the getters, so JPA reads and writes the state through these properties.
 */
package com.dalrara.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

@Entity
public class Room extends AbstractEntity<Long> {

    private static final long serialVersionUID = 3L;
    private String code;
    private Integer floor;
    private Integer maxBedNumber;
    /**
     * Starts as an empty list, so a new room reports no options instead of null until setOptions
     * replaces the list.
     */
    private List<RoomOption> options = new ArrayList<>();
    private Locality local;

    /**
     * Stored in column ROOM_CODE, which must be non-null and unique. Saving a second room with an
     * existing code fails at the database.
     */
    @Column(name = "ROOM_CODE", nullable = false, unique = true)
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public Integer getMaxBedNumber() {
        return maxBedNumber;
    }

    public void setMaxBedNumber(Integer maxBedNumber) {
        this.maxBedNumber = maxBedNumber;
    }

    /**
     * The options are loaded together with the room. The JOIN_ROOM_OPTION table links them, with
     * ID pointing to the room and OPTION_ID to the option.
     */
    @ManyToMany(fetch = FetchType.EAGER, targetEntity = RoomOption.class)
    @JoinTable(name = "JOIN_ROOM_OPTION", joinColumns = {@JoinColumn(name = "ID")},
            inverseJoinColumns = {@JoinColumn(name = "OPTION_ID")})
    public List<RoomOption> getOptions() {
        return options;
    }

    public void setOptions(List<RoomOption> options) {
        this.options = options;
    }

    /**
     * Many rooms share one Locality through the LOCAL_ID foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "LOCAL_ID")
    public Locality getLocal() {
        return local;
    }

    public void setLocal(Locality local) {
        this.local = local;
    }
}
