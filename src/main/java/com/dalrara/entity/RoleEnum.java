/*
 * Names the four roles a user can hold, from SUPER_ADMIN to PAYANT.
 */
package com.dalrara.entity;

public enum RoleEnum {
    SUPER_ADMIN, ADMIN, ASSURANCE, PAYANT
}
