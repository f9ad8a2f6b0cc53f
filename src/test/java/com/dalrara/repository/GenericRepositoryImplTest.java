/*
 * Checks how getAllByFilter turns a map of property names and values into a query, on rooms, beds
 * and admissions saved into the shared in-memory database. The assertions fix the rules: strings
 * match as prefixes unless they hold %, numbers, enums and entities match exactly, collections act
 * as IN, dotted keys follow joins, date keys match a day or bound a range, and sort and
 * result-count keys shape the list.
 */
package com.dalrara.repository;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.dalrara.BeanTestSupport;
import com.dalrara.entity.Bed;
import com.dalrara.entity.Locality;
import com.dalrara.entity.Room;
import com.dalrara.entity.patient.Admission;
import com.dalrara.entity.patient.AdmissionTypeEnum;
import com.dalrara.entity.patient.Patient;
import com.dalrara.repository.impl.GenericRepositoryImpl;
import com.dalrara.repository.patient.AdmissionRepository;
import com.dalrara.repository.patient.PatientRepository;

public class GenericRepositoryImplTest extends BeanTestSupport {

    @Autowired
    private LocalityJpaRepository localityRepository;
    @Autowired
    private RoomJpaRepository roomRepository;
    @Autowired
    private BedJpaRepository bedRepository;
    @Autowired
    private PatientRepository patientRepository;
    @Autowired
    private AdmissionRepository admissionRepository;

    private static Locality east;
    private static Room first;
    private static Room second;

    @Before
    public void createRoomsAndBedsOnce() {
        if (east != null) {
            return;
        }
        east = new Locality();
        east.setLabel("GR East");
        east = localityRepository.save(east);
        first = room("GR-100", 1, east);
        // The second room has no locality, so a locality filter must leave it out.
        second = room("GR-200", 2, null);
        bed("GRB-1", first);
        bed("GRB-2", first);
        bed("GRB-3", second);
    }

    private Room room(String code, int floor, Locality locality) {
        Room room = new Room();
        room.setCode(code);
        room.setFloor(floor);
        room.setLocal(locality);
        return roomRepository.save(room);
    }

    private void bed(String code, Room room) {
        Bed bed = new Bed();
        bed.setCode(code);
        bed.setRoom(room);
        bedRepository.save(bed);
    }

    private List<String> roomCodes(Map<String, Object> filters) {
        return roomRepository.getAllByFilter(filters).stream().map(Room::getCode).collect(Collectors.toList());
    }

    private List<String> bedCodes(Map<String, Object> filters) {
        return bedRepository.getAllByFilter(filters).stream().map(Bed::getCode).collect(Collectors.toList());
    }

    private static Map<String, Object> filter(String key, Object value) {
        Map<String, Object> filters = new HashMap<>();
        filters.put(key, value);
        return filters;
    }

    @Test
    public void aStringIsMatchedByItsBeginningUnlessItHoldsAWildcard() {
        // GR- finds both rooms, 100 finds none because it sits inside the codes rather than at
        // their start, and %R-1% is used as its own pattern, matching only GR-100.
        assertEquals(Arrays.asList("GR-100", "GR-200"), roomCodes(filter("code", "GR-")));
        assertEquals(Arrays.asList(), roomCodes(filter("code", "100")));
        assertEquals(Arrays.asList("GR-100"), roomCodes(filter("code", "%R-1%")));
    }

    @Test
    public void numbersAndEntitiesAreMatchedExactly() {
        Map<String, Object> filters = filter("code", "GR");
        // The prefix GR alone keeps both rooms; the integer floor 2 must be equal, leaving GR-200.
        filters.put("floor", 2);
        assertEquals(Arrays.asList("GR-200"), roomCodes(filters));
        // Matching the locality entity picks the room that holds it and not the one with none.
        assertEquals(Arrays.asList("GR-100"), roomCodes(filter("local", east)));
    }

    @Test
    public void aListIsMatchedWithInAndADottedPathThroughAJoin() {
        // as a query returns it: an ArrayList
        assertEquals(Arrays.asList("GRB-1", "GRB-2"), bedCodes(filter("room", new ArrayList<>(Arrays.asList(first)))));
        // Both rooms in the list give all three beds, so a collection acts as an IN test.
        assertEquals(Arrays.asList("GRB-1", "GRB-2", "GRB-3"), bedCodes(filter("room", new ArrayList<>(Arrays.asList(first, second)))));
        // The dotted key goes through the bed's room and is still a prefix match, so GR-2 finds
        // only the bed in GR-200.
        assertEquals(Arrays.asList("GRB-3"), bedCodes(filter("room.code", "GR-2")));
        // a set, and a field named other than its type
        assertEquals(Arrays.asList("GRB-1", "GRB-2", "GRB-3"), bedCodes(filter("room", new HashSet<>(Arrays.asList(first, second)))));
        assertEquals(Arrays.asList("GR-100"), roomCodes(filter("local", new ArrayList<>(Arrays.asList(east)))));
    }

    @Test
    public void theSortFieldAndOrderAndTheFirstResultsAreApplied() {
        // getFiltersMap fills an ordered map with the sort field, the order and the value 2, and
        // the dotted locality key narrows to the two east beds, listed GRB-2 first.
        LinkedHashMap<String, Object> filters = GenericRepositoryImpl.getFiltersMap("code", "DESCENDING", "2");
        filters.put("room.local", east);
        assertEquals(Arrays.asList("GRB-2", "GRB-1"), bedCodes(filters));
        // maxresults then cuts the same query to one row, which under descending order is GRB-2.
        filters.put("maxresults", "1");
        assertEquals(Arrays.asList("GRB-2"), bedCodes(filters));
    }

    @Test
    public void aDateIsMatchedOnItsDayOrAsTheStartOrEndOfARange() throws Exception {
        // Two admissions of one patient at midnight, four days apart; the last-name filter keeps
        // the results to this patient.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        Patient patient = new Patient();
        patient.setLastName("GR-Patient");
        patient = patientRepository.save(patient);
        for (String date : new String[] {"2031-03-01 00:00", "2031-03-05 00:00"}) {
            Admission admission = new Admission();
            admission.setPatient(patient);
            admission.setAdmissionType(AdmissionTypeEnum.URGENCE);
            admission.setEntryDate(day.parse(date));
            admissionRepository.save(admission);
        }
        Map<String, Object> filters = filter("patient.lastName", "GR-Patient");
        // A date value matches its whole day: an afternoon time on the later day still finds that
        // day's midnight entry.
        filters.put("entryDate", day.parse("2031-03-05 15:30"));
        assertEquals(1, admissionRepository.getAllByFilter(filters).size());
        filters.remove("entryDate");
        // A range start between the two days leaves only the later admission; an added range end
        // before it leaves nothing, so both bounds apply together.
        filters.put("entryDate_rangestart", day.parse("2031-03-02 09:00"));
        assertEquals(day.parse("2031-03-05 00:00"), admissionRepository.getAllByFilter(filters).get(0).getEntryDate());
        filters.put("entryDate_rangeend", day.parse("2031-03-04 09:00"));
        assertEquals(0, admissionRepository.getAllByFilter(filters).size());
        filters = filter("patient.lastName", "GR-Patient");
        // The enum value matches exactly and finds both admissions.
        filters.put("admissionType", AdmissionTypeEnum.URGENCE);
        assertEquals(2, admissionRepository.getAllByFilter(filters).size());
    }
}
