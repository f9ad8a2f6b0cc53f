/*
 * Service contract for password reset tokens: storing one, finding one by token and date, and
 * deleting a user's tokens.
 */
package com.dalrara.service;

import com.dalrara.entity.PasswordResetToken;
import com.dalrara.entity.User;

import java.util.Date;

public interface PasswordResetTokenService {
	public void save(PasswordResetToken passwordResetToken);
	
	public PasswordResetToken findByTokenAndExpiryDate(String token,Date expiryDate);
	
	public void deleteByUser(User user);
}
