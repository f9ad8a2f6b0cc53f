/*
 * Implements PasswordResetTokenService on top of PasswordResetTokenRepository. Each method is one
 * repository call run inside the transaction opened by the class-level @Transactional.
 */
package com.dalrara.service.implementation;

import com.dalrara.entity.PasswordResetToken;
import com.dalrara.entity.User;
import com.dalrara.repository.PasswordResetTokenRepository;
import com.dalrara.service.PasswordResetTokenService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PasswordResetTokenServiceImpl implements PasswordResetTokenService{
	
	@Autowired
	private PasswordResetTokenRepository tokenRepository;
	

	
	public PasswordResetTokenServiceImpl() {
	}

	
	public void save(PasswordResetToken passwordResetToken) {
		tokenRepository.save(passwordResetToken);
	}

	
	/**
	 * Maps onto the repository's ...After query, so the date is a lower bound: a token matches
	 * only if its expiry lies strictly after it. Passing the current time, for example, skips
	 * tokens that have already expired.
	 */
	public PasswordResetToken findByTokenAndExpiryDate(String token, Date expiryDate) {
		return tokenRepository.findByTokenAndExpiryDateAfter(token,expiryDate);
	}

	
	/**
	 * The removal of all tokens for this user runs in the class transaction.
	 */
	public void deleteByUser(User user) {
		tokenRepository.deleteByUser(user);
		
	}


	
	
	
}
