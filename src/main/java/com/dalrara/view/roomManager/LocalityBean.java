/*
 * Runs the locality page and the assignment of rooms to a locality: the constructor loads all
 * localities, a blank form and all rooms, and the create, update, delete and search actions keep
 * localityList current. initSelectedLocality chooses the locality and preloads the rooms already
 * in it as selectedRooms; affectLocalToRooms then writes that locality onto every room in
 * selectedRooms and saves them in one call. selectedRooms starts null, so initSelectedLocality or
 * setSelectedRooms has to run before affectLocalToRooms.
 */
package com.dalrara.view.roomManager;

import com.dalrara.entity.Locality;
import com.dalrara.entity.Room;
import com.dalrara.service.LocalityService;
import com.dalrara.service.RoomService;
import com.dalrara.view.BaseManagedBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.event.SelectEvent;
import org.primefaces.event.UnselectEvent;
import org.springframework.beans.factory.annotation.Autowired;

@ManagedBean
@ViewScoped
public class LocalityBean extends BaseManagedBean {

    public static final String PAGE_URL = "/Manager/locality";

    @Autowired
    private LocalityService localityService;

    @Autowired
    private RoomService roomService;

    /**
     * Rebuilt as a new map by initLocalityList and search.
     */
    private HashMap<String, Object> filters;

    private List<Locality> localityList;

    private Locality newOrEditLocality;

    private Locality selectedLocality;

    /**
     * All rooms, loaded once with an empty filter; selectedRooms holds the rooms to assign.
     */
    private List<Room> roomList;

    private List<Room> selectedRooms;

    private String labelFormSearch;

    private String descriptionFormSearch;

    public LocalityBean() {
        this.initLocalityList();
        this.initNewLocality();
        this.initRoomList();
    }

    public void initRoomList(){
        roomList = roomService.getAllByFilter(new HashMap<String, Object>());
    }

    public void initLocalityList(){
        this.filters = new HashMap<String, Object>();
        localityList = localityService.getAllByFilter(filters);
    }

    public void initNewLocality(){
        newOrEditLocality = new Locality();
    }

    public void search(){
        this.filters = new HashMap<String, Object>();
        // Its return value is not kept; filters is the map passed in.
        initFilter(this.filters);
        localityList = localityService.getAllByFilter(filters);
    }

    public void clearSearch(){
        // Both criteria are nulled before search rebuilds the filter and reloads.
        labelFormSearch = null;
        descriptionFormSearch = null;
        search();
    }


    public void createOrUpdateLocality(){
        try {
            // Reset and reload happen only after a successful save; on failure the form keeps its
            // values and the message prefers the cause's text.
            localityService.save(newOrEditLocality);
            showMessage(FacesMessage.SEVERITY_INFO, "Success", "Locality is saved");
            this.initNewLocality();
            this.initLocalityList();
        }catch (Exception e) {
            e.printStackTrace();
            showMessage(FacesMessage.SEVERITY_FATAL, "Error", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
    }

    public void initSelectedLocality( Locality locality){

        selectedLocality = locality;
        // The "local" key selects the rooms already tied to this locality, so the selection starts
        // from the current assignment.
        Map<String, Object> filterSelectedRooms = new HashMap<String, Object>();
        filterSelectedRooms.put("local", selectedLocality);
        selectedRooms = roomService.getAllByFilter(filterSelectedRooms);

    }

    public void updateLocality(Locality locality){
        // Keeps the listed locality itself, not a copy, so form edits change that object before
        // any save.
        newOrEditLocality = locality;
    }

    public void deleteLocality(Locality locality){
        // No try here, so a failing delete propagates before the reload and message.
        localityService.delete(locality);
        initLocalityList();
        showMessage(FacesMessage.SEVERITY_INFO, "Success", "locality has been removed");
    }

    public void affectLocalToRooms(){
        // Only rooms in selectedRooms are changed; a room left out keeps its current locality.
        for(Room item : selectedRooms){
            item.setLocal(selectedLocality);
        }
        // The whole list goes to the service in one save call.
        roomService.save(selectedRooms);
        showMessage(FacesMessage.SEVERITY_INFO, "Success", "Room has been updated");

    }

    public void roomTableOnRowSelect(SelectEvent event) {

    }

    public void roomTableOnRowUnselect(UnselectEvent event) {

    }

    public List<Locality> getLocalityList() {
        return localityList;
    }

    public void setLocalityList(List<Locality> localityList) {

    }

    public Locality getNewOrEditLocality() {
        return newOrEditLocality;
    }

    public void setNewOrEditLocality(Locality newOrEditLocality) {
        this.newOrEditLocality = newOrEditLocality;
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

    public Locality getSelectedLocality() {
        return selectedLocality;
    }

    public void setSelectedLocality(Locality selectedLocality) {
        this.selectedLocality = selectedLocality;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public List<Room> getSelectedRooms() {
        return selectedRooms;
    }

    public void setSelectedRooms(List<Room> selectedRooms) {
        this.selectedRooms = selectedRooms;
    }

    public String getPageUrl() {
        return PAGE_URL;
    }

}
