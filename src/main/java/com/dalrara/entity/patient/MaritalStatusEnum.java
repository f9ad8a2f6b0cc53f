/*
 * Lists the two marital status values a patient record can hold.
 */
package com.dalrara.entity.patient;

public enum MaritalStatusEnum {
    SINGLE, MARRIED;
}
