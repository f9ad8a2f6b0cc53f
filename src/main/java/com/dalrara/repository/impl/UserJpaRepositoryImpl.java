/*
 * Binds the generic filter, count, delete and lookup repository to User; the no-argument
 * constructor supplies the class.
 */
package com.dalrara.repository.impl;

import com.dalrara.entity.User;
import com.dalrara.repository.custom.UserJpaRepositoryCustom;

public class UserJpaRepositoryImpl extends GenericRepositoryImpl<User> implements UserJpaRepositoryCustom<User> 
{
    public UserJpaRepositoryImpl() {
		super(User.class);
	}
    public UserJpaRepositoryImpl(Class<User> entityClass) {
		super(entityClass);
	}
}
