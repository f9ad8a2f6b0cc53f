/*
 * Drives the admin screens' managed beans as a page would, creating each with new so it autowires
 * from the installed Spring context, then checks what storage holds through the services. Names
 * differ per test because all tests share one database, while the message list is fresh for each
 * test, so summary assertions see only that test's messages. A second bean or a reloaded list is
 * used wherever the test needs current storage rather than a bean's own state.
 */
package com.dalrara.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UIInput;

import org.junit.Test;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;

import com.dalrara.BeanTestSupport;
import com.dalrara.entity.Permission;
import com.dalrara.entity.Role;
import com.dalrara.entity.User;
import com.dalrara.service.SiteConfigService;
import com.dalrara.service.UserService;
import com.dalrara.view.admin.PermissionListBean;
import com.dalrara.view.admin.RoleManagerBean;
import com.dalrara.view.admin.SiteManagerBean;
import com.dalrara.view.admin.UserManagerBean;
import com.dalrara.view.utils.ApplicationBean;
import com.dalrara.view.utils.MessageResourcesBean;

public class AdminScreensTest extends BeanTestSupport {

    @Autowired
    private UserService userService;
    @Autowired
    private SiteConfigService siteConfigService;
    @Autowired
    private PasswordEncoder passwordEncoder;

    /**
     * Creates a user through the user screen's form fields, then looks it up by name; for a taken
     * name the lookup returns the user already stored.
     */
    private User createUser(String userName) {
        UserManagerBean bean = new UserManagerBean();
        bean.getEditOrNewUser().setUserName(userName);
        bean.getEditOrNewUser().setPassword("password-of-" + userName);
        bean.getEditOrNewUser().setFirstName("First " + userName);
        bean.getEditOrNewUser().setLastName("Last " + userName);
        bean.createOrUpdateUser();
        return userService.findByUserName(userName);
    }

    @Test
    public void theUserScreenCreatesSearchesUpdatesAndDeletesUsersAndRefusesATakenName() {
        User created = createUser("screen-user");
        // The screen hashes the password, so only the encoder's matches recognises it.
        assertTrue(passwordEncoder.matches("password-of-screen-user", created.getPassword()));
        createUser("administrator");
        // The seeded administrator name is taken, so the second create shows UserName Error after
        // the first one's Success.
        assertEquals(Arrays.asList("Success", "UserName Error"), summaries());

        UserManagerBean bean = new UserManagerBean();
        // initFilter turns these into lastName and enabled filters; false is neither null nor
        // empty, so it is kept, and the empty result shows the new user was saved enabled.
        bean.setLastNameFormSearch("Last screen");
        bean.setEnabledFormSearch(true);
        bean.search();
        assertEquals(Collections.singletonList(created), bean.getUsersList());
        bean.setEnabledFormSearch(false);
        bean.search();
        assertTrue(bean.getUsersList().isEmpty());

        PermissionListBean permissions = new PermissionListBean();
        permissions.getNewPermission().setLabel("USER_SCREEN_PERMISSION");
        permissions.createPermission();
        bean = new UserManagerBean();
        // updateUser loads an existing user into the form, so createOrUpdateUser below updates it
        // instead of creating a new one.
        bean.updateUser(created);
        // The lower-case query finds the upper-case label, so completion ignores case.
        List<Permission> offered = bean.completePermissions("user_screen");
        assertEquals(1, offered.size());
        bean.getEditOrNewUser().getPermissions().addAll(offered);
        bean.getEditOrNewUser().setEmail("screen@dalrara.local");
        bean.createOrUpdateUser();
        User updated = userService.findByUserName("screen-user");
        assertEquals("screen@dalrara.local", updated.getEmail());
        assertEquals(offered, updated.getPermissions());
        bean.updateUser(updated);
        // A permission the user already holds is no longer offered.
        assertTrue(bean.completePermissions("user_screen").isEmpty());
        // as the page does: the user of the list
        bean.deleteUser(find(bean.getUsersList(), created::equals));
        assertNull(userService.findByUserName("screen-user"));
    }

    @Test
    public void theRoleScreenGivesUsersAndPermissionsAndItsDeleteFirstTakesTheRoleFromItsUsers() {
        User user = createUser("role-user");
        PermissionListBean permissions = new PermissionListBean();
        permissions.getNewPermission().setLabel("ROLE_SCREEN_PERMISSION");
        permissions.createPermission();

        RoleManagerBean bean = new RoleManagerBean();
        bean.getNewRole().setName("ROLE_SCREEN");
        bean.createRole();
        Role role = find(bean.getRoleList(), r -> "ROLE_SCREEN".equals(r.getName()));
        bean.loadRoleInformation(role);
        // A new role starts with no users, and completion by the prefix role- offers just this
        // test's user.
        assertTrue(bean.getUsersForSelectedRole().isEmpty());
        assertEquals(Collections.singletonList(user), bean.completeUsers("role-"));
        bean.setUserSelected(user);
        // The selected field and the event both carry the user; the select stores the role on the
        // user itself, as the service lookup shows.
        bean.onItemSelect(selected(user));
        assertEquals(Collections.singletonList(user), bean.getUsersForSelectedRole());
        assertEquals(role, userService.findByUserName("role-user").getRole());

        bean.initSelectedPermission(role);
        Permission permission = find(bean.getPermissionList(), p -> "ROLE_SCREEN_PERMISSION".equals(p.getLabel()));
        bean.setSelectedPermissionForRole(Collections.singletonList(permission));
        // The permission is stored on the role, so the user sees it through getRole.
        bean.affectPermissionToRole();
        assertEquals(Collections.singletonList(permission), userService.findByUserName("role-user").getRole().getPermissions());

        RoleManagerBean reopened = new RoleManagerBean();
        // A fresh bean deletes the role as loaded from storage; afterwards the user has no role
        // and the list lacks it.
        reopened.deleteRole(find(reopened.getRoleList(), role::equals));
        assertNull(userService.findByUserName("role-user").getRole());
        assertFalse(reopened.getRoleList().contains(role));
    }

    @Test
    public void aPermissionGivenToARoleIsStoredOnceWhenTheScreenLaterDeletesAndCreatesRoles() {
        PermissionListBean permissions = new PermissionListBean();
        permissions.getNewPermission().setLabel("ONCE_PERMISSION");
        permissions.createPermission();
        RoleManagerBean bean = new RoleManagerBean();
        for (String name : Arrays.asList("ROLE_ONCE_A", "ROLE_ONCE_C")) {
            bean.getNewRole().setName(name);
            bean.createRole();
        }
        // Role A gets the permission; deleting role C and creating role B on the same bean
        // afterwards must not store it again, which a fresh bean's list confirms with a count of
        // one.
        bean.initSelectedPermission(find(bean.getRoleList(), r -> "ROLE_ONCE_A".equals(r.getName())));
        bean.setSelectedPermissionForRole(Collections.singletonList(find(bean.getPermissionList(), p -> "ONCE_PERMISSION".equals(p.getLabel()))));
        bean.affectPermissionToRole();
        bean.deleteRole(find(bean.getRoleList(), r -> "ROLE_ONCE_C".equals(r.getName())));
        bean.getNewRole().setName("ROLE_ONCE_B");
        bean.createRole();
        assertEquals(1, find(new RoleManagerBean().getRoleList(), r -> "ROLE_ONCE_A".equals(r.getName())).getPermissions().size());
    }

    @Test
    public void thePermissionScreenRefusesADuplicateLabelAndItsDeleteFirstTakesItFromItsUsers() {
        User user = createUser("permission-user");
        PermissionListBean bean = new PermissionListBean();
        bean.getNewPermission().setLabel("SCREEN_PERMISSION");
        bean.createPermission();
        bean.getNewPermission().setLabel("SCREEN_PERMISSION");
        bean.createPermission();
        // The second create with the same label is refused, its summary being the last message
        // shown.
        assertEquals("Duplicate label", summaries().get(summaries().size() - 1));
        Permission permission = find(bean.getPermissionList(), p -> "SCREEN_PERMISSION".equals(p.getLabel()));

        bean.loadPermissionInformation(permission);
        bean.setUserSelected(user);
        // Selecting the user lists them under the permission; after deletePermission the user
        // holds no permissions and the list lacks it.
        bean.onItemSelect(selected(user));
        assertEquals(Collections.singletonList(user), bean.getUsersForSelectedPermission());
        bean.deletePermission(permission);
        assertTrue(userService.findByUserName("permission-user").getPermissions().isEmpty());
        assertFalse(bean.getPermissionList().contains(permission));
    }

    /**
     * An UploadedFile mock with the given name and three bytes of content, wrapped in an upload
     * event.
     */
    private static FileUploadEvent upload(String fileName) throws Exception {
        UploadedFile file = mock(UploadedFile.class);
        when(file.getFileName()).thenReturn(fileName);
        when(file.getInputstream()).thenReturn(new ByteArrayInputStream(new byte[] {1, 2, 3}));
        return new FileUploadEvent(new UIInput(), file);
    }

    @Test
    public void theSiteScreenSavesTheLanguageAndReplacesTheLogoFile() throws Exception {
        // The base class sets the upload base to target/test-uploads/, so the directory is created
        // before files are saved there.
        new File("target/test-uploads").mkdirs();
        MessageResourcesBean language = new MessageResourcesBean();
        SiteManagerBean bean = new SiteManagerBean();
        bean.setMessageResourcesBean(language);
        ApplicationBean applicationBean = new ApplicationBean();
        bean.setApplicationBean(applicationBean);
        // The supported languages come from the Application that FacesContextStub installs,
        // English then French.
        assertEquals(Arrays.asList(Locale.ENGLISH, Locale.FRENCH), bean.getLanguageSupported());
        bean.getSiteConfig().setLanguage("fr");
        // Saving language fr switches the shared MessageResourcesBean to French.
        bean.save();
        assertEquals(Locale.FRENCH, language.getLocale());

        // two uploads of the same file name
        bean.handleFileUpload(upload("logo.png"));
        String first = siteConfigService.getSiteConf().getLogoUrl();
        // The stored path sits under site_logo with a prefix before the file name, so two uploads
        // of one name give two paths: the first file is gone, the second exists, and
        // ApplicationBean shows the new one.
        assertTrue(first.startsWith("site_logo" + File.separator) && first.endsWith("-logo.png"));
        bean.handleFileUpload(upload("logo.png"));
        String second = siteConfigService.getSiteConf().getLogoUrl();
        assertFalse(new File("target/test-uploads/" + first).exists());
        assertTrue(new File("target/test-uploads/" + second).exists());
        assertEquals(second, applicationBean.getSiteLogo());
        // Across the save and both uploads only one Success message appears.
        assertEquals(Collections.singletonList("Success"), summaries());
    }
}
