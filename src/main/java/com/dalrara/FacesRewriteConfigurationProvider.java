/*
 * Maps short public URLs onto the JSF views that render them, using the Rewrite library. Rewrite
 * finds this provider through its annotation and asks it for the rule set. Each Join forwards a
 * request for the public path to the listed .jsf resource. Rewrite also uses the same rule to turn
 * generated links to that resource back into the public path.
 */
package com.dalrara;

import javax.servlet.ServletContext;

import org.ocpsoft.rewrite.annotation.RewriteConfiguration;
import org.ocpsoft.rewrite.config.Configuration;
import org.ocpsoft.rewrite.config.ConfigurationBuilder;
import org.ocpsoft.rewrite.servlet.config.HttpConfigurationProvider;
import org.ocpsoft.rewrite.servlet.config.rule.Join;

/**
 * The annotation lets Rewrite discover and register this provider without other wiring.
 */
@RewriteConfiguration
public class FacesRewriteConfigurationProvider extends HttpConfigurationProvider {
    @Override
    public int priority() {
        // Rewrite orders this provider among any others by this value.
        return 10;
    }

    @Override
    public Configuration getConfiguration(final ServletContext context) {
        // Each Join maps one public path to one view, so /admin/userManager is served from
        // /admin/admin/userManager.jsf. The {id} segment captures one path segment as a parameter
        // named id, so /admission/new-admission/42 renders new-admission.jsf with id set to 42.
        // The bare /admission/new-admission rule targets the same view, so that view is reached
        // both with and without an id.
        return ConfigurationBuilder.begin().addRule(Join.path("/").to("/login.jsf"))
                .addRule(Join.path("/error").to("/error.jsf"))
                .addRule(Join.path("/admin/").to("/admin/index.jsf"))
                .addRule(Join.path("/admin/permissionList").to("/admin/admin/permissionList.jsf"))
                .addRule(Join.path("/admin/roleManager").to("/admin/admin/roleManager.jsf"))
                .addRule(Join.path("/admin/userManager").to("/admin/admin/userManager.jsf"))
                .addRule(Join.path("/admin/siteManager").to("/admin/admin/siteManager.jsf"))
                .addRule(Join.path("/Manager/RoomOption").to("/roomManager/roomOption.jsf"))
                .addRule(Join.path("/Manager/locality").to("/roomManager/localityManager.jsf"))
                .addRule(Join.path("/Manager/roomManager").to("/roomManager/roomManager.jsf"))
                .addRule(Join.path("/Manager/bedManager").to("/roomManager/bedManager.jsf"))
                .addRule(Join.path("/admin/groupManager").to("/admin/admin/structure/groupManager.jsf"))
                .addRule(Join.path("/admin/organismManager").to("/admin/admin/structure/organismManager.jsf"))
                ///admission
                .addRule(Join.path("/admission/lister-patient").to("/admission/list-patient.jsf"))
                .addRule(Join.path("/admission/new-admission/{id}").to("/admission/new-admission.jsf"))
                .addRule(Join.path("/admission/new-admission").to("/admission/new-admission.jsf"))
               ;

    }
}
