/*
 * Runs the bed page: the constructor loads every bed, the locality and room choice lists and a
 * blank bed form, then search, clearSearch and the create, update and delete actions keep bedList
 * in step with the service. Searching can narrow by a room or, when only a locality is chosen, by
 * all rooms of that locality. newOrUpdateBed is the one form object shared by create and edit:
 * updateBed points it at a listed bed and a successful save resets it to a new Bed.
 */
package com.dalrara.view.roomManager;

import com.dalrara.entity.Bed;
import com.dalrara.entity.Locality;
import com.dalrara.entity.Room;
import com.dalrara.service.BedService;
import com.dalrara.service.LocalityService;
import com.dalrara.service.RoomService;
import com.dalrara.view.BaseManagedBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.springframework.beans.factory.annotation.Autowired;

@ManagedBean
@ViewScoped
public class BedBean extends BaseManagedBean {

    public static final String PAGE_URL = "/Manager/bedManager";

    @Autowired
    private BedService bedService;

    @Autowired
    private RoomService roomService;

    @Autowired
    private LocalityService localityService;

    /**
     * Rebuilt as a new map on each init or search; it is what bedService.getAllByFilter receives.
     */
    private HashMap<String, Object> filters;

    private List<Bed> bedList;

    private Bed newOrUpdateBed;

    private String codeFormSearch;

    private String descriptionFormSearch;

    private Room roomFormSearch;

    /**
     * Only cleared by clearSearch and otherwise read or written through its accessors in this
     * class.
     */
    private List<Room> roomsSearch;

    private Locality localitySearch;

    private  List<Locality> localityFilterList;

    /**
     * Rooms of localitySearch when one is chosen, otherwise all rooms; allRoomFilterList is loaded
     * with an empty filter.
     */
    private List<Room> roomFilterList;

    private List<Room> allRoomFilterList;


    /**
     * initFilterList ends in initRoomFilter, which reads localitySearch; it is still null here, so
     * roomFilterList is loaded with an empty filter.
     */
    public BedBean() {
        initBedList();
        initFilterList();
        initNewBed();
    }

    public void initBedList(){
        this.filters = new HashMap<String, Object>();
        bedList = bedService.getAllByFilter(filters);
    }

    public void initFilterList(){
        localityFilterList = localityService.getAllByFilter(new HashMap<String, Object>());
        allRoomFilterList = roomService.getAllByFilter(new HashMap<String, Object>());
        initRoomFilter();
    }

    public void initRoomFilter(){
        Map<String, Object> tempFilter = new HashMap<String, Object>();
        if(localitySearch != null){
            // The key "local" selects rooms by their locality, the same key search and
            // LocalityBean use.
            tempFilter.put("local", localitySearch);
        }
        roomFilterList = roomService.getAllByFilter(tempFilter);
    }

    public void initNewBed(){
        newOrUpdateBed = new Bed();
    }


    public void search(){
        this.filters = new HashMap<String, Object>();
        // Its return value is not kept; filters is the map passed in.
        initFilter(this.filters);
        // Without a chosen room, restrict to all rooms of the chosen locality
        if(localitySearch != null && roomFormSearch == null){
            Map<String, Object> tempFilter = new HashMap<String, Object>();
            tempFilter.put("local", localitySearch);
            // Here the "room" entry holds a List of rooms rather than one Room.
            this.filters.put("room",roomService.getAllByFilter(tempFilter));
        }
        bedList = bedService.getAllByFilter(filters);
    }

    public void clearSearch(){
        // All criteria, including the locality, are nulled before search runs, so the
        // locality-only branch there is skipped.
        localitySearch = null;
        roomsSearch = null;
        codeFormSearch = null;
        descriptionFormSearch = null;
        roomFormSearch = null;
        search();
    }

    public void updateBed(Bed bed){
        // Stores the listed bed itself, not a copy, so form edits change that object before any
        // save.
        newOrUpdateBed = bed;
    }

    public void deleteBed(Bed bed){
        // Not wrapped in try, so a failing delete propagates before the list reload and message.
        bedService.delete(bed);
        initBedList();
        showMessage(FacesMessage.SEVERITY_INFO, "Success", "Bed has been removed");
    }

    public void createOrUpdateBed(){
        try {
            bedService.save(newOrUpdateBed);
            showMessage(FacesMessage.SEVERITY_INFO, "Success", "Bed is saved");
            // Reset and reload run only after a successful save; on failure the form keeps its
            // values.
            this.initNewBed();
            this.initBedList();
        }catch (Exception e) {
            e.printStackTrace();
            // The message prefers the cause's text, so a wrapped exception shows its inner
            // message.
            showMessage(FacesMessage.SEVERITY_FATAL, "Error", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
    }

    public String getPageUrl() {
        return PAGE_URL;
    }

    public List<Bed> getBedList() {
        return bedList;
    }

    public void setBedList(List<Bed> bedList) {
        this.bedList = bedList;
    }

    public Bed getNewOrUpdateBed() {
        return newOrUpdateBed;
    }

    public void setNewOrUpdateBed(Bed newOrUpdateBed) {
        this.newOrUpdateBed = newOrUpdateBed;
    }

    public String getCodeFormSearch() {
        return codeFormSearch;
    }

    public void setCodeFormSearch(String codeFormSearch) {
        this.codeFormSearch = codeFormSearch;
    }

    public String getDescriptionFormSearch() {
        return descriptionFormSearch;
    }

    public void setDescriptionFormSearch(String descriptionFormSearch) {
        this.descriptionFormSearch = descriptionFormSearch;
    }

    public Room getRoomFormSearch() {
        return roomFormSearch;
    }

    public void setRoomFormSearch(Room roomFormSearch) {
        this.roomFormSearch = roomFormSearch;
    }

    public List<Locality> getLocalityFilterList() {
        return localityFilterList;
    }

    public void setLocalityFilterList(List<Locality> localityFilterList) {
        this.localityFilterList = localityFilterList;
    }

    public List<Room> getRoomFilterList() {
        return roomFilterList;
    }

    public void setRoomFilterList(List<Room> roomFilterList) {
        this.roomFilterList = roomFilterList;
    }

    public List<Room> getRoomsSearch() {
        return roomsSearch;
    }

    public void setRoomsSearch(List<Room> roomsSearch) {
        this.roomsSearch = roomsSearch;
    }

    public Locality getLocalitySearch() {
        return localitySearch;
    }

    public void setLocalitySearch(Locality localitySearch) {
        this.localitySearch = localitySearch;
    }

    public List<Room> getAllRoomFilterList() {
        return allRoomFilterList;
    }

    public void setAllRoomFilterList(List<Room> allRoomFilterList) {
        this.allRoomFilterList = allRoomFilterList;
    }
}
