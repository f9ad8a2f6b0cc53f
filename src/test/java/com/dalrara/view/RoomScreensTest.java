/*
 * Drives the room-manager view beans for room options, rooms, localities and beds the way their
 * screens would, calling each bean's create-or-update, search, edit and delete actions and then
 * checking the bean's lists. The private helpers each build one record through a fresh bean. The
 * locality and room helpers then return the stored entity by matching its label or code in that
 * bean's refreshed list. Beans made separately see each other's saved records, so one test can
 * create data with one bean and search for it with another.
 */
package com.dalrara.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.faces.component.UIInput;
import javax.faces.component.behavior.AjaxBehavior;

import org.junit.Test;
import org.primefaces.event.TransferEvent;

import com.dalrara.BeanTestSupport;
import com.dalrara.entity.Bed;
import com.dalrara.entity.Locality;
import com.dalrara.entity.Room;
import com.dalrara.entity.RoomOption;
import com.dalrara.view.roomManager.BedBean;
import com.dalrara.view.roomManager.LocalityBean;
import com.dalrara.view.roomManager.RoomBean;
import com.dalrara.view.roomManager.RoomOptionBean;

public class RoomScreensTest extends BeanTestSupport {

    private Locality createLocality(String label) {
        LocalityBean bean = new LocalityBean();
        bean.getNewOrEditLocality().setLabel(label);
        bean.createOrUpdateLocality();
        // The locality comes from the bean's list after saving, not from the form object, so
        // callers get the stored record.
        return find(bean.getLocalityList(), l -> label.equals(l.getLabel()));
    }

    private Room createRoom(String code, Locality locality) {
        RoomBean bean = new RoomBean();
        bean.getNewOrEditRoom().setCode(code);
        // Every helper-made room is on floor 7, so the locality test's room search, which also
        // filters on floor 7, still finds them.
        bean.getNewOrEditRoom().setFloor(7);
        bean.getNewOrEditRoom().setLocal(locality);
        bean.createOrUpdateRoom();
        return find(bean.getRoomList(), r -> code.equals(r.getCode()));
    }

    private void createBed(String code, Room room) {
        BedBean bean = new BedBean();
        bean.getNewOrUpdateBed().setCode(code);
        bean.getNewOrUpdateBed().setRoom(room);
        bean.createOrUpdateBed();
    }

    /**
     * Beds are reduced to their codes so the assertions compare plain strings in list order.
     */
    private static List<String> codes(List<Bed> beds) {
        return beds.stream().map(Bed::getCode).collect(Collectors.toList());
    }

    @Test
    public void theOptionScreenCreatesSearchesUpdatesAndDeletesOptions() {
        RoomOptionBean bean = new RoomOptionBean();
        bean.getNewOrEditRoomOption().setLabel("Screen option");
        bean.getNewOrEditRoomOption().setDescription("Balcony");
        bean.createOrUpdateOption();
        // "Balc" is only part of the description "Balloon", so the search matches on a fragment
        // and the new option is expected first.
        bean.setDescriptionFormSearch("Balc");
        bean.search();
        RoomOption option = bean.getRoomOptionList().get(0);
        assertEquals("Screen option", option.getLabel());
        // The label filter adds to the description filter still set from before, and nothing
        // matches both, so the list ends up empty.
        bean.setLabelFormSearch("Nothing like it");
        bean.search();
        assertTrue(bean.getRoomOptionList().isEmpty());

        // Clearing the filters brings back the full list so the option can be picked; updateOption
        // loads it into the form, so the next save edits that option instead of adding one.
        bean.clearSearch();
        bean.updateOption(find(bean.getRoomOptionList(), option::equals));
        bean.getNewOrEditRoomOption().setDescription("Sea view balcony");
        bean.createOrUpdateOption();
        bean.deleteOption(find(bean.getRoomOptionList(), option::equals));
        assertTrue(!bean.getRoomOptionList().contains(option));
    }

    @Test
    public void aNewRoomTakesTheOptionsTransferredInThePickList() {
        RoomOptionBean options = new RoomOptionBean();
        options.getNewOrEditRoomOption().setLabel("Pick option");
        options.createOrUpdateOption();
        RoomOption option = find(options.getRoomOptionList(), o -> "Pick option".equals(o.getLabel()));

        RoomBean bean = new RoomBean();
        // A fresh room bean offers the new option on the source side of its pick list.
        assertTrue(bean.getDualRoomOption().getSource().contains(option));
        bean.getNewOrEditRoom().setCode("PICK-1");
        // The last TransferEvent argument true marks the item as moved to the target side, which
        // is what the room keeps when saved.
        bean.onPickListTransfer(new TransferEvent(new UIInput(), new AjaxBehavior(), Collections.singletonList(option), true));
        bean.createOrUpdateRoom();
        Room room = find(bean.getRoomList(), r -> "PICK-1".equals(r.getCode()));
        assertEquals(Collections.singletonList(option), room.getOptions());

        // Editing the room fills the pick-list target with its saved options; moving the option
        // back with false leaves the room with none after saving.
        bean.updateRoom(room);
        assertEquals(Collections.singletonList(option), bean.getDualRoomOption().getTarget());
        bean.onPickListTransfer(new TransferEvent(new UIInput(), new AjaxBehavior(), Collections.singletonList(option), false));
        bean.createOrUpdateRoom();
        assertTrue(find(bean.getRoomList(), room::equals).getOptions().isEmpty());
        bean.deleteRoom(find(bean.getRoomList(), room::equals));
        assertTrue(!bean.getRoomList().contains(room));
    }

    @Test
    public void roomsAreFoundByTheirLocalityAndALocalityIsGivenToTheChosenRooms() {
        Locality west = createLocality("Screen west");
        Room first = createRoom("WEST-1", west);
        // WEST-2 has no locality yet, so the search below, which filters on the locality, leaves
        // it out.
        Room second = createRoom("WEST-2", null);

        RoomBean rooms = new RoomBean();
        rooms.setLocalFormSearch(west);
        rooms.setFloorFormSearch(7);
        rooms.search();
        assertEquals(Collections.singletonList(first), rooms.getRoomList());

        LocalityBean bean = new LocalityBean();
        bean.setLabelFormSearch("Screen w");
        bean.search();
        assertEquals(Collections.singletonList(west), bean.getLocalityList());
        // Opening the locality preselects the rooms already in it, which is only WEST-1 here.
        bean.initSelectedLocality(west);
        assertEquals(Collections.singletonList(first), bean.getSelectedRooms());
        bean.setSelectedRooms(Arrays.asList(find(bean.getRoomList(), first::equals), find(bean.getRoomList(), second::equals)));
        // Both chosen rooms get the west locality, so rerunning the earlier search on the same
        // bean returns both in creation order.
        bean.affectLocalToRooms();
        rooms.search();
        assertEquals(Arrays.asList(first, second), rooms.getRoomList());

        // A separate locality is edited and deleted so that west and its rooms stay as they are.
        Locality annex = createLocality("Screen annex");
        bean.clearSearch();
        bean.updateLocality(find(bean.getLocalityList(), annex::equals));
        bean.getNewOrEditLocality().setDescription("Across the street");
        bean.createOrUpdateLocality();
        assertEquals("Across the street", find(bean.getLocalityList(), annex::equals).getDescription());
        bean.deleteLocality(find(bean.getLocalityList(), annex::equals));
        assertTrue(!bean.getLocalityList().contains(annex));
    }

    @Test
    public void bedsAreFoundByCodeRoomAndThroughTheRoomsOfALocality() {
        Locality south = createLocality("Screen south");
        Room first = createRoom("SOUTH-1", south);
        Room second = createRoom("SOUTH-2", south);
        createBed("SB-1", first);
        createBed("SB-2", second);
        // SB-3 sits in a room with no locality, so searching by locality never returns it.
        createBed("SB-3", createRoom("ELSEWHERE-1", null));

        BedBean bean = new BedBean();
        bean.setLocalitySearch(south);
        // The room filter is built after the locality is set, so it holds only that locality's
        // rooms.
        bean.initRoomFilter();
        assertEquals(Arrays.asList(first, second), bean.getRoomFilterList());
        // With no room chosen, the locality search returns the beds of all its rooms.
        bean.search();
        assertEquals(Arrays.asList("SB-1", "SB-2"), codes(bean.getBedList()));
        bean.setRoomFormSearch(second);
        bean.search();
        assertEquals(Collections.singletonList("SB-2"), codes(bean.getBedList()));

        // Clearing drops the locality and room filters, so the code prefix "SB-" matches the beds
        // of every room.
        bean.clearSearch();
        bean.setCodeFormSearch("SB-");
        bean.search();
        assertEquals(Arrays.asList("SB-1", "SB-2", "SB-3"), codes(bean.getBedList()));
        bean.setDescriptionFormSearch("no such bed");
        bean.search();
        assertTrue(bean.getBedList().isEmpty());

        bean.clearSearch();
        Bed bed = find(bean.getBedList(), b -> "SB-3".equals(b.getCode()));
        // SB-3 is moved into a south room and then deleted, so getting only SB-1 and SB-2 back
        // shows that the delete happened.
        bean.updateBed(bed);
        bean.getNewOrUpdateBed().setRoom(first);
        bean.createOrUpdateBed();
        bean.deleteBed(find(bean.getBedList(), bed::equals));
        bean.setLocalitySearch(south);
        bean.search();
        assertEquals(Arrays.asList("SB-1", "SB-2"), codes(bean.getBedList()));
        // A locality with no rooms gives an empty result, not every bed.
        bean.setLocalitySearch(createLocality("Roomless screen locality"));
        bean.search();
        assertTrue(bean.getBedList().isEmpty());
    }
}
