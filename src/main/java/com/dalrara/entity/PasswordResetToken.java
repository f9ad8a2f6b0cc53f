/*
 * JPA entity that pairs a password reset token string with the user it belongs to and the moment
 * it expires.
 */
package com.dalrara.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class PasswordResetToken extends AbstractEntity<Long> {

    private static final long serialVersionUID = 1L;
    private String token;
    private Date expiryDate;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * TIMESTAMP keeps the time of day, so expiry can be checked to the minute and not just by day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Many-to-one, so one user may hold several tokens at once.
     */
    @ManyToOne
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
