/*
 * Backs the room admin page: it lists and searches rooms, edits one room in a form, saves or
 * deletes rooms, and assigns options to the edited room through a pick list. The shared state is
 * roomList for the table, newOrEditRoom for the form and dualRoomOption for the pick list. Search
 * and clear rebuild the filter map and reload roomList. updateRoom swaps the form target and
 * rebuilds the pick list from that room's options. A successful save resets the form and reloads
 * the list, and pick-list transfers change the edited room's options list directly.
 */
package com.dalrara.view.roomManager;

import com.dalrara.entity.Locality;
import com.dalrara.entity.Room;
import com.dalrara.entity.RoomOption;
import com.dalrara.service.LocalityService;
import com.dalrara.service.RoomOptionService;
import com.dalrara.service.RoomService;
import com.dalrara.view.BaseManagedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.primefaces.event.TransferEvent;
import org.primefaces.model.DualListModel;
import org.springframework.beans.factory.annotation.Autowired;

@ManagedBean
@ViewScoped
public class RoomBean extends BaseManagedBean {

	/**
	 * Page path, returned by getPageUrl.
	 */
	public static final String PAGE_URL = "/admin/roomManager";

	public String getPageUrl(){
		return PAGE_URL;
	}
	
	
	@Autowired
	private LocalityService localityService;
	
	@Autowired
	private RoomService roomService;
	
	@Autowired
	private RoomOptionService roomOptionService;
	
	
	/**
	 * Rebuilt as a new map on every load; initRoomList leaves it empty, so it requests every room.
	 */
	private HashMap<String, Object> filters;
	
	private List<Room> roomList;
	
	/**
	 * Form target: a fresh Room when creating, or the instance passed to updateRoom when editing;
	 * createOrUpdateRoom saves whichever is held.
	 */
	private Room newOrEditRoom;
	
	private String codeFormSearch;
	
	private Integer floorFormSearch;
	
	private Integer maxBedNumberFormSearch;
	
	private Locality localFormSearch;
	
	private String testCode;
	
	private List<Locality> localityFilterList;
	
	/**
	 * The source side holds the options the room lacks; the target side holds the room's own
	 * options.
	 */
	private DualListModel<RoomOption> dualRoomOption;
	
	private List<RoomOption> roomOptionFilterList;


	
	/**
	 * initNewRoom has to run before initDualRoomOption because that method reads newOrEditRoom's
	 * options, so the pick list is built twice during construction.
	 */
	public RoomBean(){
		initRoomList();
		initNewRoom();
		initFilterList();
		initDualRoomOption();
	}
	
	public void initRoomList(){
		filters = new HashMap<>();
		this.roomList = roomService.getAllByFilter(filters);
		
	}
	
	public void initNewRoom(){
		this.newOrEditRoom = new Room();
		initDualRoomOption();
	}
	
	public void initDualRoomOption(){
		// Null options count as an empty list. Otherwise the room's own list instance becomes the
		// pick-list target, so both share one list.
		List<RoomOption> tempRoomOptions = newOrEditRoom.getOptions() == null ? new ArrayList<>() : newOrEditRoom.getOptions();
		List<RoomOption> unselectedOptions = new ArrayList<>();
		// Copied into a new list so removeAll does not alter what the service returned. Removal
		// relies on RoomOption equality, so all options A, B, C with a room holding B give source
		// A, C and target B.
		unselectedOptions.addAll(roomOptionService.getAllByFilter(new HashMap<>()));
		if(!tempRoomOptions.isEmpty()){
			unselectedOptions.removeAll(tempRoomOptions);
		}
		dualRoomOption = new DualListModel<RoomOption>(unselectedOptions, tempRoomOptions);
		
	}
	
	
	public void initFilterList(){
		this.localityFilterList = localityService.getAllByFilter(new HashMap<>());
		this.roomOptionFilterList =  roomOptionService.getAllByFilter(new HashMap<>());
	}
	
	
	/**
	 * A fresh map stops old criteria from carrying over; the inherited initFilter fills it before
	 * the query.
	 */
	public void search(){
		filters = new HashMap<>();
		initFilter(filters);
		this.roomList = roomService.getAllByFilter(filters);
	}
	
	/**
	 * All four search fields are nulled before search runs, so the query uses whatever initFilter
	 * derives from empty fields.
	 */
	public void clearSearch(){
		this.codeFormSearch = null;
		this.floorFormSearch = null;
		this.maxBedNumberFormSearch = null;
		this.localFormSearch =  null;
		search();
	}
	
	/**
	 * The form is reset only on success. On failure newOrEditRoom keeps the user's input, and the
	 * message shows the cause's text when the exception wraps one.
	 */
	public void createOrUpdateRoom(){
		try {
			roomService.save(newOrEditRoom);
			showMessage(FacesMessage.SEVERITY_INFO, "Success", "Room is saved");
			initNewRoom();
			initRoomList();
		} catch (Exception e) {
			e.printStackTrace();
			showMessage(FacesMessage.SEVERITY_FATAL, "Error", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
		}
	}
	
	/**
	 * Edits the passed instance itself, and the pick list is rebuilt from that room's options.
	 */
	public void updateRoom(Room room){
		this.newOrEditRoom = room;
		initDualRoomOption();
	}
	
	/**
	 * There is no error handling here, so the success message appears only once both the delete
	 * and the reload have returned.
	 */
	public void deleteRoom(Room room){
		roomService.delete(room);
		initRoomList();
		showMessage(FacesMessage.SEVERITY_INFO, "Success", "Room has been removed");
	}
	
	
	

	/*
	 * Pick List methods
	 */
	public void onPickListTransfer(TransferEvent event) {
		// Transferred items arrive untyped and are cast to RoomOption.
		List<RoomOption> roomOptions = new ArrayList<>();
		for(Object item : event.getItems()) {
			roomOptions.add((RoomOption) item);
		}
		if(!roomOptions.isEmpty()){
			if(event.isAdd()){
				// Adds to the room's own options list, the same list held as the pick-list target
				// when the room's options were non-null.
				newOrEditRoom.getOptions().addAll(roomOptions);
			}
			if(event.isRemove()){
				newOrEditRoom.getOptions().removeAll(roomOptions);
			}
			
		}
		// This message is shown even when the event carried no items.
		showMessage(FacesMessage.SEVERITY_INFO, "Success", "Item transfered");
	}

	
	
	
	/*
	 *  Setters and getters
	 */

	public List<Room> getRoomList() {
		return roomList;
	}

	public void setRoomList(List<Room> roomList) {
		this.roomList = roomList;
	}

	public Room getNewOrEditRoom() {
		return newOrEditRoom;
	}

	public void setNewOrEditRoom(Room newOrEditRoom) {
		this.newOrEditRoom = newOrEditRoom;
	}

	public String getCodeFormSearch() {
		return codeFormSearch;
	}

	public void setCodeFormSearch(String codeFormSearch) {
		this.codeFormSearch = codeFormSearch;
	}

	public Integer getFloorFormSearch() {
		return floorFormSearch;
	}

	public void setFloorFormSearch(Integer floorFormSearch) {
		this.floorFormSearch = floorFormSearch;
	}

	public Integer getMaxBedNumberFormSearch() {
		return maxBedNumberFormSearch;
	}

	public void setMaxBedNumberFormSearch(Integer maxBedNumberFormSearch) {
		this.maxBedNumberFormSearch = maxBedNumberFormSearch;
	}

	public Locality getLocalFormSearch() {
		return localFormSearch;
	}

	public void setLocalFormSearch(Locality localFormSearch) {
		this.localFormSearch = localFormSearch;
	}

	public List<Locality> getLocalityFilterList() {
		return localityFilterList;
	}

	public void setLocalityFilterList(List<Locality> localityFilterList) {
		this.localityFilterList = localityFilterList;
	}

	public List<RoomOption> getRoomOptionFilterList() {
		return roomOptionFilterList;
	}

	public void setRoomOptionFilterList(List<RoomOption> roomOptionFilterList) {
		this.roomOptionFilterList = roomOptionFilterList;
	}

	public DualListModel<RoomOption> getDualRoomOption() {
		return dualRoomOption;
	}

	public void setDualRoomOption(DualListModel<RoomOption> dualRoomOption) {
		this.dualRoomOption = dualRoomOption;
	}
	public String getTestCode() {
		return testCode;
	}
	public void setTestCode(String testCode) {
		this.testCode = testCode;
	}
	

}
