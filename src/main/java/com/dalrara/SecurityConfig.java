/*
 * Sets up Spring Security form sign-in against users loaded through UserService. The
 * authentication manager looks up each submitted name and adapts the entity to Spring's
 * UserDetails. It then checks the password with the shared BCrypt encoder. The HTTP rules decide
 * which URLs are open and where sign-in, success, failure and sign-out lead.
 */
package com.dalrara;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.PasswordEncoder;

import com.dalrara.entity.User;
import com.dalrara.service.UserService;

/**
 * Form sign-in against the users; the sign-in page at "/", the rest needs a
 * signed-in user.
 */
@Configuration
@EnableWebSecurity
public class SecurityConfig extends WebSecurityConfigurerAdapter {

    @Autowired
    private UserService userService;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        auth.userDetailsService(userName -> {
            User user = userService.findByUserName(userName);
            // An unknown name raises UsernameNotFoundException, and form sign-in turns that
            // failure into a redirect to /?error.
            if (user == null) {
                throw new UsernameNotFoundException(userName);
            }
            // The account is enabled only when the stored flag is Boolean.TRUE, so a null flag
            // counts as disabled. Expiry and lock checks are all passed as true, and no
            // authorities are granted, so every protected URL only needs a signed-in user.
            return new org.springframework.security.core.userdetails.User(user.getUserName(), user.getPassword(),
                    Boolean.TRUE.equals(user.getEnabled()), true, true, true, AuthorityUtils.NO_AUTHORITIES);
        }).passwordEncoder(passwordEncoder);
    }

    /**
     * Matchers apply in order: the listed paths are open, then anyRequest catches the rest. The
     * true flag on defaultSuccessUrl sends every successful sign-in to /admin/, ignoring the page
     * first requested.
     */
    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // JSF forms carry their own view state, not Spring's CSRF token
        http.csrf().disable()
                .authorizeRequests()
                .antMatchers("/", "/login.jsf", "/error", "/error.jsf", "/javax.faces.resource/**",
                        "/resources/**").permitAll()
                .anyRequest().authenticated()
                .and().formLogin().loginPage("/").loginProcessingUrl("/login")
                .defaultSuccessUrl("/admin/", true).failureUrl("/?error")
                .and().logout().logoutUrl("/logout").logoutSuccessUrl("/");
    }
}
