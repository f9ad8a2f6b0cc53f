/*
 * JPA entity for site-wide settings, keyed by an assigned string id rather than AbstractEntity's
 * generated key. MessageResourcesBean reads its language to pick the page locale.
 */
package com.dalrara.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class SiteConfig implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String logoUrl;
    private String language;

    /**
     * No generated value, so the id must be set before saving.
     */
    @Id
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
