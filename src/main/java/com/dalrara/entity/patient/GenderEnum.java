/*
 * Lists the two gender values a patient record can hold.
 */
package com.dalrara.entity.patient;

public enum GenderEnum {
    MALE, FEMALE;
}
