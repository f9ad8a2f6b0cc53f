/*
 * Backs the user administration view: it loads all users, roles and permissions when built,
 * filters the user table from the search fields, and creates, updates or deletes users.
 * editOrNewUser is the single form object, set to a fresh User for creation or to a row's user by
 * updateUser, and createOrUpdateUser picks between the two by whether it has an id. After each
 * write, the user list is reloaded with empty filters, so any active search is dropped.
 */
package com.dalrara.view.admin;

import com.dalrara.entity.Permission;
import com.dalrara.entity.Role;
import com.dalrara.entity.User;
import com.dalrara.service.PermissionService;
import com.dalrara.service.RoleService;
import com.dalrara.service.UserService;
import com.dalrara.view.BaseManagedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.event.AjaxBehaviorEvent;

import org.primefaces.event.SelectEvent;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *         The default managed bean for manage_user page in admin
 */
@ManagedBean
@ViewScoped
public class UserManagerBean extends BaseManagedBean {

    public final static String PAGE_URL = "/admin/userManager";

    @Autowired
    private PermissionService permissionService;

    @Autowired
    private UserService userService;

    @Autowired
    private RoleService roleService;

    // add a filters for the search
    private HashMap<String, Object> filters;

    // users list for datatable
    private List<User> usersList;

    // the role list
    private List<Role> roleList;

    // the permission list if any
    private List<Permission> permissionList;

    // the user to create or edit
    private User editOrNewUser;

    // Search attributes
    private String userNameFormSearch;
    private String firstNameFormSearch;
    private String lastNameFormSearch;
    private String emailFormSearch;
    private Role roleFormSearch;
    private Boolean enabledFormSearch;

    public UserManagerBean() {

        /*---------- Group the things to call on startup ------------*/
        initUserList();
        initRoleList();
        initPermissionList();
        initNewUser();

    }

    public void initUserList() {
        // initial value of list
        filters = new HashMap<String, Object>();
        // An empty filter map returns every user, and it also replaces any filters left by search.
        usersList = userService.getAllByFilter(filters);
    }

    public void initNewUser() {
        editOrNewUser = new User();
    }

    public void updateUser(User user) {
        // The row's user object itself becomes the form, so form edits change that same instance
        // before it is saved.
        editOrNewUser = user;
    }

    public void initRoleList() {

        Map<String, Object> filterRole = new HashMap<String, Object>();
        // No filter is set, so every role is offered.
        roleList = roleService.getAllByFilter(filterRole);

    }

    public void initPermissionList() {

        Map<String, Object> filterPermission = new HashMap<String, Object>();
        // No enable filter here, unlike the role screen, so disabled permissions are listed too.
        permissionList = permissionService.getAllByFilter(filterPermission);
    }

    /**
     * Resets both the filter map and every search field, then reloads all users.
     */
    public void clearSearch() {
        // initial value of list
        filters = new HashMap<String, Object>();
        userNameFormSearch = null;
        firstNameFormSearch = null;
        lastNameFormSearch = null;
        emailFormSearch = null;
        roleFormSearch = null;
        enabledFormSearch = null;
        usersList = userService.getAllByFilter(filters);
    }

    /**
     * Suggests permissions whose label starts with the query, ignoring case, and leaves out those
     * the edited user already holds; with no form user, or no permission list on it, nothing is
     * excluded. For example, "ad" returns a permission labelled "Admin panel" unless the user
     * already has it.
     */
    public List<Permission> completePermissions(String query) {
        List<Permission> filteredPermission = new ArrayList<Permission>();

        for (Permission item : permissionList) {
            if (editOrNewUser == null || editOrNewUser.getPermissions() == null
                    || !editOrNewUser.getPermissions().contains(item)) {
                if (item.getLabel().toLowerCase().startsWith(query.toLowerCase())) {
                    filteredPermission.add(item);
                }
            }
        }

        return filteredPermission;
    }

    public void onPermissionListItemSelect(SelectEvent event) {

    }

    public void onChangePermission(AjaxBehaviorEvent event) {

    }

    public void search() {

        filters = new HashMap<String, Object>();
        // The map returned by initFilter from the fresh one is what the query below uses.
        filters = initFilter(filters);

        usersList = userService.getAllByFilter(filters);

    }

    public void createOrUpdateUser() {

        // check the user name exist In the system before creating new
        if (userService.findByUserName(editOrNewUser.getUserName()) != null && editOrNewUser.getId() == null) {

            // Reached only for a new user, one with no id, whose name is already stored; for an
            // update the lookup result is ignored.
            showMessage(FacesMessage.SEVERITY_ERROR, "UserName Error", "UserName already exist");

        } else { // save Or create the new user

            // An id means the user is already stored, so it is saved as it is; a new user goes
            // through the service call that hashes the password first.
            if (editOrNewUser.getId() != null) {
                userService.save(editOrNewUser);
                showMessage(FacesMessage.SEVERITY_INFO, "Success", "User is updated");
            } else {
                userService.saveUserAndHashingPassword(editOrNewUser);
                showMessage(FacesMessage.SEVERITY_INFO, "Success", "User is Created");
            }

            // The form is cleared only on success, so after a name clash the entered data stays in
            // place for correction.
            initNewUser();
        }
        // update the user list
        initUserList();
    }

    public void deleteUser(User user) {
        // Reloading right after the delete keeps the table from showing the removed user.
        userService.delete(user);
        initUserList();
        showMessage(FacesMessage.SEVERITY_INFO, "Success", "User has been removed");

    }

    @Override
    public String getPageUrl() {

        return PAGE_URL;
    }

    public List<User> getUsersList() {
        return usersList;
    }

    public void setUsersList(List<User> usersList) {
        this.usersList = usersList;
    }

    public List<Role> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<Role> roleList) {
        this.roleList = roleList;
    }

    public List<Permission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<Permission> permissionList) {
        this.permissionList = permissionList;
    }

    public User getEditOrNewUser() {
        return editOrNewUser;
    }

    public void setEditOrNewUser(User editOrNewUser) {
        this.editOrNewUser = editOrNewUser;
    }

    public String getUserNameFormSearch() {
        return userNameFormSearch;
    }

    public void setUserNameFormSearch(String userNameFormSearch) {
        this.userNameFormSearch = userNameFormSearch;
    }

    public String getFirstNameFormSearch() {
        return firstNameFormSearch;
    }

    public void setFirstNameFormSearch(String firstNameFormSearch) {
        this.firstNameFormSearch = firstNameFormSearch;
    }

    public String getLastNameFormSearch() {
        return lastNameFormSearch;
    }

    public void setLastNameFormSearch(String lastNameFormSearch) {
        this.lastNameFormSearch = lastNameFormSearch;
    }

    public String getEmailFormSearch() {
        return emailFormSearch;
    }

    public void setEmailFormSearch(String emailFormSearch) {
        this.emailFormSearch = emailFormSearch;
    }

    public Role getRoleFormSearch() {
        return roleFormSearch;
    }

    public void setRoleFormSearch(Role roleFormSearch) {
        this.roleFormSearch = roleFormSearch;
    }

    public Boolean getEnabledFormSearch() {
        return enabledFormSearch;
    }

    public void setEnabledFormSearch(Boolean enabledFormSearch) {
        this.enabledFormSearch = enabledFormSearch;
    }

}
