/*
 * JPA entity for a patient's identity: names, cin, civility, gender, marital status and city. The
 * three enum fields are saved by their constant names.
 */
package com.dalrara.entity.patient;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;

import com.dalrara.entity.AbstractEntity;

@Entity
public class Patient extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String firstName;
    private String lastName;
    private String cin;
    private CivilityEnum civility;
    private GenderEnum gender;
    private MaritalStatusEnum maritalStatus;
    private City city;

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
    public String getCin() {
        return cin;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    /**
     * Enum fields here are stored by name, so renaming a constant breaks existing rows but
     * reordering does not.
     */
    @Enumerated(EnumType.STRING)
    public CivilityEnum getCivility() {
        return civility;
    }

    public void setCivility(CivilityEnum civility) {
        this.civility = civility;
    }

    @Enumerated(EnumType.STRING)
    public GenderEnum getGender() {
        return gender;
    }

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    @Enumerated(EnumType.STRING)
    public MaritalStatusEnum getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(MaritalStatusEnum maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     * Many patients may share one city, and the city may be null.
     */
    @ManyToOne
    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
