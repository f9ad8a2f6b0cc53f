/*
 * Drives the form sign-in through MockMvc and tells success from refusal only by the redirect
 * target, using the seeded account and users saved through UserService. The last test builds the
 * sign-in bean directly instead, which works because the base class installs the FacesContext
 * before each test.
 */
package com.dalrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.web.servlet.MockMvc;

import com.dalrara.entity.User;
import com.dalrara.service.UserService;
import com.dalrara.view.login.LoginManagedBean;

@AutoConfigureMockMvc
public class SignInTest extends BeanTestSupport {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private UserService userService;

    @Autowired
    private PasswordEncoder passwordEncoder;

    private void signIn(String userName, String password, String expectedUrl) throws Exception {
        // Username and password go as form parameters; success redirects to /admin/ and every
        // refusal here to /?error.
        mockMvc.perform(post("/login").param("username", userName).param("password", password))
                .andExpect(redirectedUrl(expectedUrl));
    }

    /** A user as the user screen makes it: names required, password hashed. */
    private void saveUser(String userName, String password, boolean enabled) {
        User user = new User();
        user.setUserName(userName);
        user.setFirstName("First");
        user.setLastName("Last");
        user.setPassword(password);
        user.setEnabled(enabled);
        userService.saveUserAndHashingPassword(user);
    }

    @Test
    public void theSeededAdministratorSignsInAndAWrongPasswordIsRefused() throws Exception {
        // A wrong password and an unknown user name get the same error redirect, so these
        // assertions cannot tell the two refusals apart.
        signIn("administrator", "admin@2026", "/admin/");
        signIn("administrator", "admin@2027", "/?error");
        signIn("nobody-here", "admin@2026", "/?error");
    }

    @Test
    public void aUserSavedByUserServiceSignsInWithItsPasswordHashed() throws Exception {
        saveUser("hashed-user", "secret-pass-1", true);

        String stored = userService.findByUserName("hashed-user").getPassword();
        // The stored value must differ from the plain text yet match it through the same
        // PasswordEncoder bean the service uses.
        assertFalse(stored.equals("secret-pass-1"));
        assertTrue(passwordEncoder.matches("secret-pass-1", stored));
        signIn("hashed-user", "secret-pass-1", "/admin/");
    }

    @Test
    public void aDisabledUserCannotSignIn() throws Exception {
        saveUser("disabled-user", "secret-pass-2", false);
        // Only enabled false sets this user apart from one that signs in, and it is refused with
        // the same error redirect.
        signIn("disabled-user", "secret-pass-2", "/?error");
    }

    @Test
    public void pagesOtherThanSignInNeedASignedInUser() throws Exception {
        // An anonymous request to a protected page is sent to the root, made absolute with
        // MockMvc's default localhost host.
        mockMvc.perform(get("/admin/userManager")).andExpect(redirectedUrl("http://localhost/"));
    }

    @Test
    public void theSignInPageChecksTheLengthsOfUserNameAndPassword() {
        LoginManagedBean login = new LoginManagedBean();
        // Five and eight characters are flagged while six and nine pass, so the shortest accepted
        // lengths tested are six for the user name and nine for the password.
        login.setUserName("abcde");
        login.setPassword("12345678");
        login.checkUserName();
        login.checkPassword();
        assertEquals(true, login.getUserNameError());
        assertEquals(true, login.getPasswordError());
        login.setUserName("abcdef");
        login.setPassword("123456789");
        login.checkUserName();
        login.checkPassword();
        assertEquals(false, login.getUserNameError());
        assertEquals(false, login.getPasswordError());
    }
}
