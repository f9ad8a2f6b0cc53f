/*
 * JPA entity that records one stay of a patient: an admission number, entry and leaving dates, and
 * the admission type. The type is saved as its enum constant name.
 */
package com.dalrara.entity.patient;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import com.dalrara.entity.AbstractEntity;

@Entity
public class Admission extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String admissionNumber;
    private Date entryDate;
    private Date leavingDate;
    private AdmissionTypeEnum admissionType;
    private Patient patient;

    @Column
    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        this.admissionNumber = admissionNumber;
    }

    /**
     * DATE keeps only the day; any time of day is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    public Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * May stay null; nothing in this entity ties it to entryDate.
     */
    @Temporal(TemporalType.DATE)
    public Date getLeavingDate() {
        return leavingDate;
    }

    public void setLeavingDate(Date leavingDate) {
        this.leavingDate = leavingDate;
    }

    /**
     * Stored as the constant's name, so renaming an AdmissionTypeEnum constant leaves existing
     * rows unreadable, while reordering constants is harmless.
     */
    @Enumerated(EnumType.STRING)
    public AdmissionTypeEnum getAdmissionType() {
        return admissionType;
    }

    public void setAdmissionType(AdmissionTypeEnum admissionType) {
        this.admissionType = admissionType;
    }

    /**
     * optional = false: an admission cannot be saved without a patient.
     */
    @ManyToOne(optional = false)
    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }
}
