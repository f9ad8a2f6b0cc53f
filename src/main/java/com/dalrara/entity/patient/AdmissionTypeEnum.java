/*
 * Lists the three admission types, each carrying a one-letter prefix that getPrefix returns.
 */
package com.dalrara.entity.patient;

public enum AdmissionTypeEnum {
    HOSPITALISATION("H"),
    EXTERNE("E"),
    URGENCE("U");

    private final String prefix;

    private AdmissionTypeEnum(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
