/*
 * Boots the Spring Boot application and wires its web layer: Spring MVC resource mappings, a
 * BCrypt password encoder, and the OCPsoft Rewrite filter with its two listeners. At startup
 * Spring calls addResourceHandlers to map URL prefixes to a classpath folder and to a disk
 * directory read from configuration. The Rewrite filter and listeners are handed to the servlet
 * container as registration beans. SecurityConfig injects the encoder bean.
 */
package com.dalrara;

import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.ocpsoft.rewrite.servlet.RewriteFilter;
import org.ocpsoft.rewrite.servlet.impl.RewriteServletContextListener;
import org.ocpsoft.rewrite.servlet.impl.RewriteServletRequestListener;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.core.Ordered;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Starts the application: Spring Boot with JSF (JoinFaces) in an embedded
 * Tomcat, the Rewrite filter that applies FacesRewriteConfigurationProvider,
 * and the images of the pages and the uploaded files served.
 */
@SpringBootApplication
public class Application extends WebMvcConfigurerAdapter {

    /**
     * Required property with no default, so startup fails if it is missing. It is appended right
     * after "file:", so it should end with a separator to act as a folder, e.g. "/data/up/" serves
     * /uploads/a.png from /data/up/a.png.
     */
    @Value("${project.directory.upload.base}")
    private String baseUploadDirectory;

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // Maps each path under the prefix into the packaged folder, e.g. /resources/img/logo.png
        // to META-INF/resources/resources/img/logo.png on the classpath.
        registry.addResourceHandler("/resources/**").addResourceLocations("classpath:/META-INF/resources/resources/");
        registry.addResourceHandler("/uploads/**").addResourceLocations("file:" + baseUploadDirectory);
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt salts every hash, so encoding the same password twice gives different strings;
        // compare with matches, never by re-encoding and testing equality.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public FilterRegistrationBean rewriteFilter() {
        FilterRegistrationBean registration = new FilterRegistrationBean(new RewriteFilter());
        // FORWARD and ERROR are listed so that rewrite rules also see forwarded requests and
        // error-page dispatches, not only the first request.
        registration.setDispatcherTypes(EnumSet.of(DispatcherType.REQUEST, DispatcherType.FORWARD,
                DispatcherType.ASYNC, DispatcherType.ERROR));
        registration.addUrlPatterns("/*");
        // Lowest precedence places this filter after every filter registered with a higher order.
        registration.setOrder(Ordered.LOWEST_PRECEDENCE);
        return registration;
    }

    /**
     * Registered as a servlet listener so Rewrite receives the context startup events as well as
     * the filter calls.
     */
    @Bean
    public ServletListenerRegistrationBean<RewriteServletContextListener> rewriteContextListener() {
        return new ServletListenerRegistrationBean<>(new RewriteServletContextListener());
    }

    /**
     * Gives Rewrite the per-request lifecycle events alongside the filter.
     */
    @Bean
    public ServletListenerRegistrationBean<RewriteServletRequestListener> rewriteRequestListener() {
        return new ServletListenerRegistrationBean<>(new RewriteServletRequestListener());
    }
}
