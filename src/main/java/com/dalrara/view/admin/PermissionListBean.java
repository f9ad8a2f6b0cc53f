package com.dalrara.view.admin;

import com.dalrara.entity.Permission;
import com.dalrara.entity.User;
import com.dalrara.service.PermissionService;
import com.dalrara.service.UserService;
import com.dalrara.view.BaseManagedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.event.SelectEvent;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ManagedBean which manage the permissionlist page
 *
 */
@ManagedBean
@ViewScoped
public class PermissionListBean extends BaseManagedBean {
	
	public static final String PAGE_URL = "/admin/permissionList";

	@Autowired
	private PermissionService permissionService;

	@Autowired
	private UserService userService;

	
	
	
	/**
	 * 	
	 *	the HashMap filters on which we apply to filter the list of permissions
	 */
	private HashMap<String, Object> filters;

	private List<Permission> permissionList;

	/*
	 * the list of users to show in the right panel filter
	 * */
	private List<User> usersList;
	/*
	 * the list of users for a selected permission
	 * */
	private List<User> usersForSelectedPermission;

	/**
	 * the current selected permission
	 * */
	private Permission selectedPermission;

	/**
	 * the current selected user
	 * */
	private User userSelected;

	private Permission newPermission = new Permission(); 
	
	/**
	 * Default constructor (loads the permission and user lists)
	 */
	public PermissionListBean() {
		initPermissionList();
		initUsersList();
	}

	/**
	 * Initialize the permissionList with all permission
	 * with no filters applied.
	 */
	
	
	public void initPermissionList() {
		filters = new HashMap<String, Object>();
		permissionList = permissionService.getAllByFilter(filters);
	}

	public void initUsersList() {
		usersList = userService.findAll();
	}
	
	public void initUserPermission() {
		// Without a selected permission, the previous user list is kept.
		if (selectedPermission != null) {
			usersForSelectedPermission = userService
					.findByPermissions(selectedPermission);
		}
	}
	
	public void loadPermissionInformation(Permission permission) {
		this.selectedPermission = permission;
		initUserPermission();
	}
	
	/**
	 * Use to complete / auto suggest user search and retrieve the list of users,
	 * not already in the current selectedPermission, whose userName, last name
	 * or first name starts with the @query argument
	 * 
	 * @param query
	 *            the text used to filter users
	 * @return the list of matched user
	 */
	public List<User> completeUsers(final String query) {
		// A user matches when the user name, first name or last name starts with the query,
		// ignoring case. For example, "jo" matches first name "John". Users already holding the
		// selected permission are excluded.
		List<User> filteredUser = new ArrayList<User>();

		for (User item : usersList) {
			if (!usersForSelectedPermission.contains(item)
					&& (item.getUserName().toLowerCase().startsWith(query
							.toLowerCase())
							|| item.getFirstName().toLowerCase()
									.startsWith(query.toLowerCase()) || item
							.getLastName().toLowerCase()
							.startsWith(query.toLowerCase()))) {
				filteredUser.add(item);
			}
		}
		return filteredUser;
	}

	/**
	 * @param event
	 *            primefaces event fired on item select event
	 */
	public void onItemSelect(SelectEvent event) {
		// Acts only when a user and a permission are already selected; the user actually updated
		// is the one carried by the event.
		if (userSelected != null && selectedPermission != null) {
			this.userSelected = (User) event.getObject();
			// The contains check keeps the same permission from being added twice to a user.
			if(!this.userSelected.getPermissions().contains(selectedPermission)){
				this.userSelected.getPermissions().add(selectedPermission);
			}
			userService.save(this.userSelected);
			initUserPermission();
			this.userSelected = null;
		}
	}

	/**
	 * primefaces method used on cell editing on the permission table (label or
	 * value field)
	 * 
	 * @param permission
	 *            the permission inside the row (cell) edition
	 */
	public void onCellEdit(Permission permission) {
		if (permission != null) {
			permissionService.save(permission);
		}
	}

	/**
	 * function allowing to delete a permission from permissionList
	 * 
	 * @param permissionToDelete
	 *            permission to delete
	 */
	public void deletePermission(Permission permissionToDelete) {
		/*
		 * retrieve the current list of users who  have a permission.
		 * we loop on the result, and we delete the permission from each user in DB
		 * after that we delete the permission.
		 */
		List<User> usersDeletedPermission = userService.findByPermissions(permissionToDelete);
		// Users are detached and saved first, so that no user still holds the permission when it
		// is deleted.
		for (User user : usersDeletedPermission) {
			user.getPermissions().remove(permissionToDelete);
			userService.save(user);
		}
		
		permissionService.delete(permissionToDelete);
		// Reloads with the current filters so the table keeps its filtering after the delete.
		permissionList = permissionService.getAllByFilter(filters);
	}

	/**
	 * 
	 * @param user
	 *            the user to remove from the selected permission
	 */
	public void deleteUserFromCurrentPermission(User user) {
		// Does nothing when no permission is selected.
		if (selectedPermission != null) {
			user.getPermissions().remove(selectedPermission);
			userService.save(user);
			initUserPermission();
		}
	}

	public void createPermission(){
		// The filter map is reused to look for an existing permission with the same label before
		// saving.
		filters.put("label", newPermission.getLabel());
		if (permissionService.getAllByFilter(filters).isEmpty()) {
			permissionService.save(newPermission);
			this.showMessage(FacesMessage.SEVERITY_INFO, "Success",
					"the permission has been created");
		} else {
			this.showMessage(FacesMessage.SEVERITY_ERROR,
					"Duplicate label", "please insert other label");
		}
		// Reset so later reloads are unfiltered and the form starts on an empty permission.
		filters = new HashMap<String, Object>();
		newPermission = new Permission();
		initPermissionList();
	}
	
	
	public PermissionService getPermissionService() {
		return permissionService;
	}

	public void setPermissionService(
			PermissionService permissionService) {
		this.permissionService = permissionService;
	}

	public List<User> getUsersList() {
		return usersList;
	}

	public void setUsersList(List<User> usersList) {
		this.usersList = usersList;
	}

	public HashMap<String, Object> getFilters() {
		return filters;
	}

	public void setFilters(HashMap<String, Object> filters) {
		this.filters = filters;
	}

	public List<Permission> getPermissionList() {
		return permissionList;
	}

	public void setPermissionList(List<Permission> permissionList) {
		this.permissionList = permissionList;
	}

	public Permission getSelectedPermission() {
		return selectedPermission;
	}

	public void setSelectedPermission(Permission selectedPermission) {
		this.selectedPermission = selectedPermission;
	}

	public User getUserSelected() {
		return userSelected;
	}

	public void setUserSelected(User userSelected) {
		this.userSelected = userSelected;
	}

	public List<User> getUsersForSelectedPermission() {
		return usersForSelectedPermission;
	}

	public void setUsersForSelectedPermission(
			List<User> usersForSelectedPermission) {
		this.usersForSelectedPermission = usersForSelectedPermission;
	}

	public Permission getNewPermission() {
		return newPermission;
	}

	public void setNewPermission(Permission newPermission) {
		this.newPermission = newPermission;
	}

	public String getPageUrl() {
		return PAGE_URL;
	}

}
