/*
 * Exercises the patient and admission screen bean: creating admissions with their patients,
 * reusing a known patient, editing, searching and deleting, checking results through the services.
 * Each test uses its own last names, so searches in the shared database return only its rows.
 */
package com.dalrara.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.dalrara.BeanTestSupport;
import com.dalrara.FacesContextStub;
import com.dalrara.entity.patient.Admission;
import com.dalrara.entity.patient.AdmissionTypeEnum;
import com.dalrara.entity.patient.CivilityEnum;
import com.dalrara.entity.patient.GenderEnum;
import com.dalrara.service.patient.AdmissionService;
import com.dalrara.service.patient.CityService;
import com.dalrara.service.patient.PatientService;
import com.dalrara.view.patient.PatientBean;

public class AdmissionScreensTest extends BeanTestSupport {

    @Autowired
    private PatientService patientServiceImpl;
    @Autowired
    private AdmissionService admissionServiceImpl;
    @Autowired
    private CityService cityServiceImpl;

    private PatientBean patientBean() {
        PatientBean bean = new PatientBean();
        // Each bean gets the Spring services through its setters before use.
        bean.setPatientService(patientServiceImpl);
        bean.setAdmissionService(admissionServiceImpl);
        bean.setCityService(cityServiceImpl);
        return bean;
    }

    private Admission admit(String firstName, String lastName, AdmissionTypeEnum type, String entryDate) throws Exception {
        PatientBean bean = patientBean();
        // A null id opens the view in create mode, with a patient already attached to the new
        // admission.
        bean.initAdmissionView(null);
        bean.getAdmission().getPatient().setFirstName(firstName);
        bean.getAdmission().getPatient().setLastName(lastName);
        // The CIN derives from the last name, so the same last name means the same CIN.
        bean.getAdmission().getPatient().setCin("CIN-" + lastName);
        bean.getAdmission().setAdmissionType(type);
        bean.getAdmission().setEntryDate(new SimpleDateFormat("yyyy-MM-dd").parse(entryDate));
        bean.saveAdmission();
        return bean.getAdmission();
    }

    private List<String> searched(PatientBean bean) {
        bean.searchAdmissions();
        return bean.getSearchAdmissionList().stream().map(Admission::getAdmissionNumber).collect(Collectors.toList());
    }

    @Test
    public void aNewAdmissionIsNumberedAndTypedAndItsCivilitySetsTheGender() {
        PatientBean bean = patientBean();
        // An empty id also opens create mode.
        bean.initAdmissionView("");
        assertTrue(bean.isCreateMode());
        // The generated number is capital letters followed by digits.
        assertTrue(bean.getAdmission().getAdmissionNumber().matches("[A-Z]+[0-9]+"));
        assertEquals(AdmissionTypeEnum.HOSPITALISATION, bean.getAdmission().getAdmissionType());
        bean.getAdmission().getPatient().setCivility(CivilityEnum.MRS);
        bean.updateGenderEvent();
        // MRS sets FEMALE; a null civility and CHILD both clear the gender instead of keeping the
        // last one.
        assertEquals(GenderEnum.FEMALE, bean.getAdmission().getPatient().getGender());
        bean.getAdmission().getPatient().setCivility(null);
        bean.updateGenderEvent();
        assertNull(bean.getAdmission().getPatient().getGender());
        bean.getAdmission().getPatient().setCivility(CivilityEnum.CHILD);
        bean.updateGenderEvent();
        assertNull(bean.getAdmission().getPatient().getGender());
        // The city list loads from the seeded data and is expected to hold at least five.
        assertTrue(bean.getCities().size() >= 5);
    }

    @Test
    public void aKnownPatientIsReusedAndAnAdmissionOpensAndSavesItsPatient() throws Exception {
        Admission first = admit("Nadia", "Reused", AdmissionTypeEnum.URGENCE, "2030-01-10");
        Admission second = admit("Nadia", "Reused", AdmissionTypeEnum.EXTERNE, "2030-01-11");
        // Same names and CIN reuse the first patient's row instead of creating another.
        assertEquals(first.getPatient().getId(), second.getPatient().getId());
        assertEquals("Admission is Created", messages.get(1).getDetail());
        // the same name under another CIN is another person
        PatientBean namesake = patientBean();
        namesake.initAdmissionView(null);
        namesake.getAdmission().getPatient().setFirstName("Nadia");
        namesake.getAdmission().getPatient().setLastName("Reused");
        namesake.getAdmission().getPatient().setCin("CIN-Namesake");
        // Same names under a new CIN save a new patient with that CIN, and a later admit with the
        // original CIN still finds the first patient.
        namesake.saveAdmission();
        assertEquals("CIN-Namesake", patientServiceImpl.findById(namesake.getAdmission().getPatient().getId()).getCin());
        assertEquals(first.getPatient().getId(), admit("Nadia", "Reused", AdmissionTypeEnum.URGENCE, "2030-01-12").getPatient().getId());

        PatientBean bean = patientBean();
        // The admission id as a string reopens a saved admission for editing.
        bean.initAdmissionView(String.valueOf(second.getId()));
        assertEquals(second.getAdmissionNumber(), bean.getAdmission().getAdmissionNumber());
        bean.getAdmission().getPatient().setCin("CIN-CHANGED");
        // savePatient stores the changed CIN and redirects to the admission's page; the empty
        // context path leaves the URL unprefixed, and REDIRECTS is read from its end because it
        // gathers across tests.
        bean.savePatient();
        assertEquals("CIN-CHANGED", patientServiceImpl.findById(second.getPatient().getId()).getCin());
        assertEquals("/admission/new-admission/" + second.getId(),
                FacesContextStub.REDIRECTS.get(FacesContextStub.REDIRECTS.size() - 1));
    }

    @Test
    public void theAdmissionsAreSearchedByThePatientsNamesTheTypeAndTheEntryDate() throws Exception {
        Admission one = admit("Omar", "Searched", AdmissionTypeEnum.URGENCE, "2030-02-01");
        Admission two = admit("Omar", "Searched", AdmissionTypeEnum.EXTERNE, "2030-02-02");
        Admission three = admit("Leila", "Searchedtoo", AdmissionTypeEnum.URGENCE, "2030-02-02");
        PatientBean bean = patientBean();
        bean.setLastNameFormSearch("Searched");
        // The last-name value is a prefix, so Searchedtoo matches as well and all three admissions
        // return.
        assertEquals(Arrays.asList(one.getAdmissionNumber(), two.getAdmissionNumber(), three.getAdmissionNumber()), searched(bean));
        bean.setFirstNameFormSearch("Omar");
        bean.setAdmissionTypeFormSearch("URGENCE");
        // Adding the first name and the type as its enum name narrows to that patient's single
        // urgent admission.
        assertEquals(Arrays.asList(one.getAdmissionNumber()), searched(bean));
        bean.clearSearchAdmissions();
        bean.setCinFormSearch("CIN-Searched");
        bean.setEntryDateFormSearch(new SimpleDateFormat("yyyy-MM-dd").parse("2030-02-02"));
        // After clearSearchAdmissions the result includes the other patient and the external
        // admission, so the name and type fields no longer filter; the CIN prefix covers both
        // patients and the date keeps that day's two admissions.
        assertEquals(Arrays.asList(two.getAdmissionNumber(), three.getAdmissionNumber()), searched(bean));
    }

    @Test
    public void anAdmissionIsDeletedAloneOrWithItsPatientAndAllItsAdmissions() throws Exception {
        Admission kept = admit("Yassine", "Deleted", AdmissionTypeEnum.URGENCE, "2030-03-01");
        Admission alone = admit("Yassine", "Deleted", AdmissionTypeEnum.EXTERNE, "2030-03-02");
        Admission other = admit("Hind", "Deletedtoo", AdmissionTypeEnum.URGENCE, "2030-03-03");
        PatientBean bean = patientBean();
        bean.setLastNameFormSearch("Deleted");
        // false deletes only that admission, leaving the patient's other one.
        bean.deleteAdmission(alone, false);
        assertEquals(Arrays.asList(kept.getAdmissionNumber(), other.getAdmissionNumber()), searched(bean));
        // true deletes the patient with all of its admissions, so only the other patient's
        // admission remains under the prefix.
        bean.deleteAdmission(kept, true);
        assertNull(patientServiceImpl.findById(kept.getPatient().getId()));
        assertEquals(Arrays.asList(other.getAdmissionNumber()), searched(bean));
    }
}
