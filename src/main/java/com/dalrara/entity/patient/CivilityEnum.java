/*
 * Lists the civility titles a patient record can hold.
 */
package com.dalrara.entity.patient;

public enum CivilityEnum {
    MR, MRS, MS, CHILD, BABY;
}
