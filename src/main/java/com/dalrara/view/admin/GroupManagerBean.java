package com.dalrara.view.admin;

import com.dalrara.entity.structure.Group;
import com.dalrara.entity.structure.Organism;
import com.dalrara.service.structure.GroupService;
import com.dalrara.service.structure.OrganismService;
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
 * ManagedBean which manages the group manager page
 *
 */
@ManagedBean
@ViewScoped
public class GroupManagerBean extends BaseManagedBean {
	private static final long serialVersionUID = 1L;

	public static final String PAGE_URL = "/admin/groupManager";


	@Autowired
	private GroupService groupService;

	@Autowired
	private OrganismService organismService;

	
	
	/**
	 * 	
	 *	the HashMap filters on which we apply to filter the list of groups
	 */
	private HashMap<String, Object> filters;

	private List<Group> groupList;

	/*
	 * the list of organisms not attached to any group
	 * */
	private List<Organism> organismsList;
	/*
	 * the list of organisms for the selected group
	 * */
	private List<Organism> organismsForSelectedGroup;

	/**
	 * the current selected group
	 * */
	private Group selectedGroup;

	/**
	 * the current selected organism
	 * */
	private Organism organismSelected;

	private Group newGroup = new Group(); 
	
	/**
	 * Default constructor (loads the group list)
	 */
	public GroupManagerBean() {
		initGroupList();
		initOrganismsList();
	}

	/**
	 * Initialize the groupList with all groups
	 * with no filters applied.
	 */
	
	
	public void initGroupList() {
		filters = new HashMap<String, Object>();
		groupList = groupService.getAllByFilter(filters);
	}

	public void initOrganismsList() {
	}
	
	/**
	 * The unattached list is always reloaded. The group's list is reloaded only when a group is
	 * selected; otherwise the previous list is kept.
	 */
	public void initOrganismGroup() {
		organismsList = organismService.findAllNotAffected();
		if (selectedGroup != null) {
			organismsForSelectedGroup = organismService
					.getByGroup(selectedGroup);
		}
	}
	
	public void loadGroupInformation(Group group) {
		this.selectedGroup = group;
		initOrganismGroup();
	}
	
	/**
	 * Use to complete / auto suggest organism search and retrieve the list of
	 * organisms, not already in the current selectedGroup, whose name starts
	 * with the @query argument
	 * 
	 * @param query
	 *            the text used to filter organisms
	 * @return the list of matched organisms
	 */
	public List<Organism> completeOrganisms(final String query) {
		// Case-insensitive prefix match: the query "ab" matches "Abbey" but not "Cab". An empty
		// query matches every unattached organism not already in the group.
		List<Organism> filteredOrganism = new ArrayList<Organism>();

		for (Organism item : organismsList) {
			if (!organismsForSelectedGroup.contains(item)
					&& (item.getName().toLowerCase().startsWith(query.toLowerCase()))) {
				filteredOrganism.add(item);
			}
		}
		return filteredOrganism;
	}

	/**
	 * @param event
	 *            primefaces event fired on item select event
	 */
	public void onItemSelect(SelectEvent event) {
		// Acts only when both an organism and a group are already selected; the organism actually
		// attached is the one carried by the event.
		if (organismSelected != null && selectedGroup != null) {
			this.organismSelected = (Organism) event.getObject();
			this.organismSelected.setGroup(selectedGroup);
			organismService.save(this.organismSelected);
			// Reload so the organism leaves the unattached list and shows in the group's list.
			initOrganismGroup();
			this.organismSelected = null;
		}
	}

	/**
	 * primefaces method used on cell editing on the group table
	 * 
	 * @param group
	 *            the group inside the row (cell) edition
	 */
	public void onCellEdit(Group group) {
		if (group != null) {
			groupService.save(group);
		}
	}

	/**
	 * function allowing to delete a group from groupList
	 * 
	 * @param groupToDelete
	 *            group to delete
	 */
	public void deleteGroup(Group groupToDelete) {
		groupService.delete(groupToDelete);
		// Reloads with the current filters so the table keeps its filtering after the delete.
		groupList = groupService.getAllByFilter(filters);
	}

	/**
	 * 
	 * @param organism
	 *            the organism to detach from its group
	 */
	public void deleteOrganismFromCurrentGroup(Organism organism) {
		// Clearing the group puts the organism back into the unattached list on the next reload.
		organism.setGroup(null);
		organismService.save(organism);
		initOrganismGroup();
	}

	public void createGroup(){
		// The filter map is reused to look for an existing group with the same name before saving.
		filters.put("name", newGroup.getName());
		if (groupService.getAllByFilter(filters).isEmpty()) {
			groupService.save(newGroup);
			this.showMessage(FacesMessage.SEVERITY_INFO, "Success",
					"the group has been created");
		} else {
			this.showMessage(FacesMessage.SEVERITY_ERROR,
					"Duplicate name", "please insert other name");
		}
		// Reset so later reloads are unfiltered and the form starts on an empty group.
		filters = new HashMap<String, Object>();
		newGroup = new Group();
		initGroupList();
	}
	
	
	public List<Organism> getOrganismsList() {
		return organismsList;
	}

	public void setOrganismsList(List<Organism> organismsList) {
		this.organismsList = organismsList;
	}

	public HashMap<String, Object> getFilters() {
		return filters;
	}

	public void setFilters(HashMap<String, Object> filters) {
		this.filters = filters;
	}

	public List<Group> getGroupList() {
		return groupList;
	}
	
	

	public void setGroupList(List<Group> groupList) {
		this.groupList = groupList;
	}

	public Group getSelectedGroup() {
		return selectedGroup;
	}

	public void setSelectedGroup(Group selectedGroup) {
		this.selectedGroup = selectedGroup;
	}

	public Organism getOrganismSelected() {
		return organismSelected;
	}

	public void setOrganismSelected(Organism organismSelected) {
		this.organismSelected = organismSelected;
	}

	public List<Organism> getOrganismsForSelectedGroup() {
		return organismsForSelectedGroup;
	}

	public void setOrganismsForSelectedGroup(
			List<Organism> organismsForSelectedGroup) {
		this.organismsForSelectedGroup = organismsForSelectedGroup;
	}

	public Group getNewGroup() {
		return newGroup;
	}

	public void setNewGroup(Group newGroup) {
		this.newGroup = newGroup;
	}

	public String getPageUrl() {
		return PAGE_URL;
	}



}
