/*
 * Backs a role administration view: it loads the roles, all users and the enabled permissions when
 * the bean is built, then lets the view create, edit and delete roles, add users to or remove them
 * from a chosen role, and set a role's permissions. selectedRole is the shared anchor:
 * loadRoleInformation or initSelectedPermission set it, and initUserRole, onItemSelect,
 * deleteUserFromCurrentRole and affectPermissionToRole read it. completeUsers depends on it
 * through the member list that initUserRole loads for it. Each change is written through the
 * services at once, and the affected list is then reloaded from them so the view shows stored
 * data.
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

import org.primefaces.event.SelectEvent;
import org.primefaces.event.UnselectEvent;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *         The role bean for filling fade admin role_manager
 */
@ManagedBean
@ViewScoped
public class RoleManagerBean extends BaseManagedBean {

    public final static String PAGE_URL = "/admin/roleManager";

    @Autowired
    private PermissionService permissionService;

    @Autowired
    private UserService userService;

    @Autowired
    private RoleService roleService;

    /**
     * Empty filter map shared by initRoleList and deleteRole, so every role query returns all
     * roles.
     */
    private HashMap<String, Object> filters;

    private List<Role> roleList;

    private List<User> usersList;

    private List<Permission> permissionList;

    private Role selectedRole;

    /**
     * Users who currently hold selectedRole; initUserRole reloads it after each membership change,
     * and completeUsers uses it to skip users already in the role.
     */
    private List<User> usersForSelectedRole;

    /**
     * Permissions ticked for selectedRole in the view; affectPermissionToRole writes this list
     * back onto the role.
     */
    private List<Permission> selectedPermissionForRole;

    /**
     * Bound to the user picker; onItemSelect acts only while this is non-null and clears it
     * afterwards.
     */
    private User userSelected;

    private Role newRole;

    public RoleManagerBean() {
        initRoleList();
        initUsersList();
        initPermissionList();
        newRole = new Role();
    }

    public void initRoleList() {

        filters = new HashMap<String, Object>();
        // An empty filter map asks the service for roles with no restriction.
        roleList = roleService.getAllByFilter(filters);

    }

    public void initPermissionList() {

        Map<String, Object> filterPermission = new HashMap<String, Object>();
        // Only permissions whose enable flag is true are offered for assignment.
        filterPermission.put("enable", Boolean.TRUE);
        permissionList = permissionService.getAllByFilter(filterPermission);
    }

    public void initSelectedPermission(Role role) {
        selectedRole = role;

        // The view edits the role's own permission list; nothing is stored until
        // affectPermissionToRole runs.
        selectedPermissionForRole = role.getPermissions();
    }

    public void initUserRole() {
        // With no role selected, the previous member list is kept unchanged.
        if (selectedRole != null) {
            usersForSelectedRole = userService.findByRoles(selectedRole);
        }

    }

    public void initUsersList() {
        usersList = userService.findAll();

    }

    public void loadRoleInformation(Role role) {

        selectedRole = role;
        initUserRole();
    }

    public void onCellEdit(Role role) {
        if (role != null) {
            roleService.save(role);
        }
        // The success message is shown even when role is null and nothing was saved.
        showMessage(FacesMessage.SEVERITY_INFO, "Success", "Role has been updated");

    }

    /**
     * Detaches every holder of the role, saving each user one at a time, before the role itself is
     * deleted, so no stored user still points at the removed role; the role list is then reloaded
     * with the shared empty filters.
     */
    public void deleteRole(Role roleToDelete) {
        // reset the role for all deleted role

        List<User> usersOfDeletedRole = userService.findByRoles(roleToDelete);

        for (User user : usersOfDeletedRole) {
            user.setRole(null);
            userService.save(user);
        }
        // Runs only after the loop completes, so an exception from any user save leaves the role
        // in place.
        roleService.delete(roleToDelete);
        roleList = roleService.getAllByFilter(filters);
    }

    public void createRole() {
        if (newRole != null) {
            roleService.save(newRole);
        }

        showMessage(FacesMessage.SEVERITY_INFO, "Success", "the role has been created");
        // A fresh Role clears the creation form for the next entry, and the reload that follows
        // brings in the role just saved.
        newRole = new Role();
        initRoleList();
    }

    public void deleteUserFromCurrentRole(User user) {

        // The user is detached only while still in the selected role, as judged by Role.equals;
        // otherwise the call does nothing.
        if (selectedRole != null && user.getRole().equals(selectedRole)) {
            user.setRole(null);
            userService.save(user);
            initUserRole();
        }

    }

    /**
     * Builds picker suggestions from usersList: a user matches when the query is a
     * case-insensitive prefix of the user name, first name or last name, and users already in the
     * role are left out. For example, query "jo" matches a user whose first name is "John". An
     * empty query matches every user outside the role.
     */
    public List<User> completeUsers(String query) {
        List<User> filteredUser = new ArrayList<User>();

        for (User item : usersList) {
            if (!usersForSelectedRole.contains(item)) {
                if (item.getUserName().toLowerCase().startsWith(query.toLowerCase())
                        || item.getFirstName().toLowerCase().startsWith(query.toLowerCase())
                        || item.getLastName().toLowerCase().startsWith(query.toLowerCase())) {
                    filteredUser.add(item);
                }
            }
        }
        return filteredUser;
    }

    public void onItemSelect(SelectEvent event) {

        // The event's user replaces userSelected, is given selectedRole and saved; the member list
        // is then reloaded and the field cleared for the next pick.
        if (userSelected != null && selectedRole != null) {
            userSelected = (User) event.getObject();
            userSelected.setRole(selectedRole);
            userService.save(userSelected);
            initUserRole();
            userSelected = null;
        }

    }

    public void affectPermissionToRole() {

        // Replaces the role's permissions with the view's selection and persists the role;
        // selectedRole must already be set.
        selectedRole.setPermissions(selectedPermissionForRole);
        roleService.save(selectedRole);

    }

    public void permissionTableOnRowSelect(SelectEvent event) {

    }

    public void permissionTableOnRowUnselect(UnselectEvent event) {

    }

    public Role getSelectedRole() {
        return selectedRole;
    }

    public void setSelectedRole(Role selectedRole) {
        this.selectedRole = selectedRole;
    }

    public List<User> getUsersForSelectedRole() {
        return usersForSelectedRole;
    }

    public void setUsersForSelectedRole(List<User> usersForSelectedRole) {
        this.usersForSelectedRole = usersForSelectedRole;
    }

    @Override
    public String getPageUrl() {

        return PAGE_URL;
    }

    public List<Role> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<Role> roleList) {
        this.roleList = roleList;
    }

    public User getUserSelected() {
        return userSelected;
    }

    public void setUserSelected(User userSelected) {
        this.userSelected = userSelected;
    }

    public List<User> getUsersList() {
        return usersList;
    }

    public void setUsersList(List<User> usersList) {
        this.usersList = usersList;
    }

    public Role getNewRole() {
        return newRole;
    }

    public void setNewRole(Role newRole) {
        this.newRole = newRole;
    }

    public List<Permission> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<Permission> permissionList) {
        this.permissionList = permissionList;
    }

    public List<Permission> getSelectedPermissionForRole() {
        return selectedPermissionForRole;
    }

    public void setSelectedPermissionForRole(List<Permission> selectedPermissionForRole) {
        this.selectedPermissionForRole = selectedPermissionForRole;
    }

}
