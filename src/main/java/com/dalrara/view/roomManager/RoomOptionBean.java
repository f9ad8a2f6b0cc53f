/*
 * Backs the room-option admin page: it lists and searches options, edits one option in a form, and
 * saves or deletes options. roomOptionList feeds the table and newOrEditRoomOption is the form
 * target. After a save or delete the list is reloaded with an empty filter, so it drops any active
 * search.
 */
package com.dalrara.view.roomManager;

import com.dalrara.entity.RoomOption;
import com.dalrara.service.RoomOptionService;
import com.dalrara.view.BaseManagedBean;

import java.util.HashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.springframework.beans.factory.annotation.Autowired;

@ManagedBean
@ViewScoped

public class RoomOptionBean  extends BaseManagedBean {


	/**
	 * Page path, returned by getPageUrl.
	 */
	public static final String PAGE_URL = "/Manager/RoomOption";


	@Autowired
	private RoomOptionService roomOptionService;
	
	private HashMap<String, Object> filters;
	
	private List<RoomOption> roomOptionList;
	
	/**
	 * A fresh RoomOption means create; an instance passed to updateOption means edit that instance
	 * directly.
	 */
	private RoomOption newOrEditRoomOption;
	
	private String labelFormSearch;
	
	private String descriptionFormSearch;
	
	
	
	/**
	 * Loads the unfiltered list first, then prepares an empty form.
	 */
	public RoomOptionBean(){
		initRoomOptions();
		initNewOption();
	}
	
	public void initRoomOptions(){
		filters = new HashMap<>();
		roomOptionList = roomOptionService.getAllByFilter(filters);
	}
	
	public void initNewOption(){
		 newOrEditRoomOption = new RoomOption();
	}
	
	/**
	 * The form is cleared and the list reloaded only on success. On failure the input stays, and
	 * the message uses the wrapped cause's text when one exists.
	 */
	public void createOrUpdateOption(){
		try {
			roomOptionService.save(newOrEditRoomOption);
			showMessage(FacesMessage.SEVERITY_INFO, "Success", "User is updated");
			initNewOption();
			initRoomOptions();
		} catch (Exception e) {
			e.printStackTrace();
			showMessage(FacesMessage.SEVERITY_FATAL, "Error", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
		}
	}
	
	
	/**
	 * No copy is made, so form edits change the object shown in the list until the next reload.
	 */
	public void updateOption(RoomOption option){
		this.newOrEditRoomOption = option;
	}
	
	public void deleteOption(RoomOption option){
		roomOptionService.delete(option);
		initRoomOptions();
		showMessage(FacesMessage.SEVERITY_INFO, "Success", "Option has been removed");
	}
	
	/**
	 * A new map per search, filled by the inherited initFilter.
	 */
	public void search(){
		filters = new HashMap<>();
		initFilter(filters);
		this.roomOptionList = roomOptionService.getAllByFilter(filters);
	}
	
	/**
	 * Clears both search fields, then searches again with them empty.
	 */
	public void clearSearch(){
		this.labelFormSearch = null;
		this.descriptionFormSearch = null;
		search();
	}



	public String getPageUrl() {
		return PAGE_URL;
	}

	public List<RoomOption> getRoomOptionList() {
		return roomOptionList;
	}

	public void setRoomOptionList(List<RoomOption> roomOptionList) {
		this.roomOptionList = roomOptionList;
	}

	public String getLabelFormSearch() {
		return labelFormSearch;
	}

	public void setLabelFormSearch(String labelFormSearch) {
		this.labelFormSearch = labelFormSearch;
	}

	public String getDescriptionFormSearch() {
		return descriptionFormSearch;
	}

	public void setDescriptionFormSearch(String descriptionFormSearch) {
		this.descriptionFormSearch = descriptionFormSearch;
	}

	public RoomOption getNewOrEditRoomOption() {
		return newOrEditRoomOption;
	}

	public void setNewOrEditRoomOption(RoomOption newOrEditRoomOption) {
		this.newOrEditRoomOption = newOrEditRoomOption;
	}
	
	
	
	
}
