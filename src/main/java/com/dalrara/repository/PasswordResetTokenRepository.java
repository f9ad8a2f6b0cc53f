/*
 * Spring Data repository for password reset tokens, with lookups derived from the method names.
 */
package com.dalrara.repository;

import com.dalrara.entity.PasswordResetToken;
import com.dalrara.entity.User;

import java.util.Date;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PasswordResetTokenRepository extends JpaRepository<PasswordResetToken, Long> {
    /**
     * Finds the token whose value matches and whose expiryDate is later than the given date. An
     * expired or unknown token yields null.
     */
    PasswordResetToken findByTokenAndExpiryDateAfter(String token, Date expirationDate);
    /**
     * Deletes every token belonging to the given user.
     */
    void deleteByUser(User user);
}
