/*
 * Runs the admission pages: a search list of admissions fetched through filter maps given to
 * admissionService.getAllByFilter, and an edit view that either starts a new admission with a
 * generated number or loads a stored one by id. The held admission is the shared state: it is null
 * until initAdmissionView or setAdmission assigns it, and saveAdmission, savePatient and
 * updateGenderEvent dereference it. Saves and deletes go through the patient and admission
 * services, and moving to an edit page is a redirect to URL_ADMISSION_PATH plus the admission id.
 * Being view scoped, the form fields, lists and createMode survive across requests from one view.
 */
package com.dalrara.view.patient;

import com.dalrara.entity.patient.Admission;
import com.dalrara.entity.patient.AdmissionTypeEnum;
import com.dalrara.entity.patient.City;
import com.dalrara.entity.patient.CivilityEnum;
import com.dalrara.entity.patient.GenderEnum;
import com.dalrara.entity.patient.MaritalStatusEnum;
import com.dalrara.entity.patient.Patient;
import com.dalrara.service.patient.AdmissionService;
import com.dalrara.service.patient.CityService;
import com.dalrara.service.patient.PatientService;
import com.dalrara.view.BaseManagedBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.springframework.util.StringUtils;

@ManagedBean
@ViewScoped
public class PatientBean extends BaseManagedBean {

    private static final long serialVersionUID = 1L;

    /**
     * Both paths are relative to the application context path; redirects append an admission id to
     * URL_ADMISSION_PATH.
     */
    public static final String URL_ADMISSION_PATH     = "/admission/new-admission";
    public static final String URL_PATIENT_PATH       = "/admission/lister-patient";

    @ManagedProperty("#{patientServiceImpl}")
    private PatientService patientService;
    @ManagedProperty("#{admissionServiceImpl}")
    private AdmissionService admissionService;
    @ManagedProperty("#{cityServiceImpl}")
    private CityService cityService;

    private String lastNameFormSearch;
    private String firstNameFormSearch;
    private String admissionTypeFormSearch;
    private String cinFormSearch;
    private Date entryDateFormSearch;
    private Date leavingDateFormSearch;
    private List<Patient> searchPatientList                   = new ArrayList<>();
    private List<Admission> searchAdmissionList               = new ArrayList<>();
    /**
     * True until initAdmissionView receives a non-empty id.
     */
    private boolean createMode                      = true;
    private boolean ageInputEnabled;
    private boolean litInputEnabled;
    private Admission admission;

    /**
     * Replaced with a new map by each search and reload method below rather than edited in place.
     */
    private HashMap<String, Object> searchAdmissionFilter;



    public void initAdmissionSearch(){
        searchAdmissionFilter = new HashMap<String, Object>();
        // Loads the list with an empty filter map, the same call clearSearchAdmissions and
        // deleteAdmission use to reload.
        searchAdmissionList = admissionService.getAllByFilter(searchAdmissionFilter);
    }

    public void searchAdmissions(){
        searchAdmissionFilter = new HashMap<String, Object>();
        // initFilter from the base bean gets the new map, and its return value is the filter used
        // from here on.
        searchAdmissionFilter = initFilter(searchAdmissionFilter);
        // the names are the patient's, the type an enum
        for (String patientField : new String[] {"lastName", "firstName", "cin"}) {
            if (searchAdmissionFilter.containsKey(patientField)) {
                // remove returns the value it deletes, so the entry moves under a patient path:
                // "lastName"="Doe" becomes "patient.lastName"="Doe" and no bare lastName key is
                // left.
                searchAdmissionFilter.put("patient." + patientField, searchAdmissionFilter.remove(patientField));
            }
        }
        if (searchAdmissionFilter.containsKey("admissionType")) {
            // Only the key's presence is tested; the value is rebuilt from
            // admissionTypeFormSearch, whose text must match a constant name exactly or valueOf
            // throws IllegalArgumentException.
            searchAdmissionFilter.put("admissionType", AdmissionTypeEnum.valueOf(admissionTypeFormSearch));
        }
        searchAdmissionList = admissionService.getAllByFilter(searchAdmissionFilter);
    }

    public void clearSearchAdmissions(){
        // Every form criterion goes back to null before the list is reloaded with an empty filter.
        lastNameFormSearch = null;
        firstNameFormSearch = null;
        admissionTypeFormSearch = null;
        cinFormSearch = null;
        entryDateFormSearch = null;
        leavingDateFormSearch = null;
        searchAdmissionFilter = new HashMap<String, Object>();
        searchAdmissionList = admissionService.getAllByFilter(searchAdmissionFilter);
    }

    /**
     * param is an admission id from the page; null or empty starts create mode, anything else edit
     * mode.
     */
    public void initAdmissionView(String param){

        if (StringUtils.isEmpty(param)){
            createMode = true;
            this.admission = new Admission();
            // A new admission gets a generated number, the current time as entry date and
            // HOSPITALISATION as its type.
            this.admission.setAdmissionNumber(generateNumeroDossier());
            this.admission.setEntryDate(new Date());
            this.admission.setAdmissionType(AdmissionTypeEnum.HOSPITALISATION);
            Patient patient = new Patient();
            // A blank patient is attached now so the form's patient fields have an object to write
            // into.
            this.admission.setPatient(patient);
        }else {
            createMode = false;
            Admission admission = admissionService.findById(param);
            // If no admission has this id, createMode is still false and the bean keeps whatever
            // admission it held before, null on a fresh view.
            if (admission != null){
                this.admission = admission;
            }
        }
    }

    /**
     * Redirects to the edit page for this admission, e.g. context path +
     * "/admission/new-admission/42"; an IOException is only printed.
     */
    public void updateAdmission(Admission admission){
        try {
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            context.redirect(context.getRequestContextPath() + URL_ADMISSION_PATH + "/" + admission.getId());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With all true the whole patient is deleted by patient id; otherwise only this admission by
     * its id. Any exception becomes an error message and skips the list reload below.
     */
    public void deleteAdmission(Admission admission, boolean all) {
        try {
            if(all){
                patientService.delete(admission.getPatient().getId());
            }else{
                admissionService.delete(admission.getId().longValue());
            }
            searchAdmissionFilter = new HashMap<String, Object>();
            searchAdmissionList = admissionService.getAllByFilter(searchAdmissionFilter);
        }catch (Exception e){
            showMessage(FacesMessage.SEVERITY_ERROR, "Erreur", "Impossible de suprimer le patient");
        }
    }

    /**
     * Builds a file number from the clock: year modulo 100 and month are joined as decimal text,
     * each digit becomes the letter at that index (0→A … 9→J), then day, hour, minute and second
     * follow with two digits each and milliseconds with three. yearAndMonth "243" gives "CED", and
     * with day 5 at 14:07:09.042 the result is "CED05140709042".
     */
    private String generateNumeroDossier() {
        StringBuilder numeroDossier = new StringBuilder();
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Date today = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(today);

        String yearAndMonth = "";

        // No zero padding, so the letter count varies: a year part of 7 gives one letter, months
        // 10 to 12 give two.
        yearAndMonth += cal.get(Calendar.YEAR) % 100 ;
        // Calendar.MONTH counts from zero, hence the +1.
        yearAndMonth += cal.get(Calendar.MONTH) + 1 ;
        for (int i = 0; i < yearAndMonth.length(); i++) {
            numeroDossier.append(alphabet.charAt(Character.getNumericValue(yearAndMonth.charAt(i))));
        }

        numeroDossier.append(String.format("%02d", cal.get(Calendar.DAY_OF_MONTH)));
        numeroDossier.append(String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)));
        numeroDossier.append(String.format("%02d", cal.get(Calendar.MINUTE)));
        numeroDossier.append(String.format("%02d", cal.get(Calendar.SECOND)));
        numeroDossier.append(String.format("%03d", cal.get(Calendar.MILLISECOND)));

        return numeroDossier.toString();
    }

    public void savePatient(){
        // Only the patient is saved here, then the edit page for the held admission's id is
        // reloaded.
        patientService.save(admission.getPatient());

        try {
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            context.redirect(context.getRequestContextPath() + URL_ADMISSION_PATH + "/" + admission.getId());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveAdmission(){
        try {
            // An existing patient with the same first name, last name and CIN is reused so the
            // admission links to the stored record; only when none is found is the form's patient
            // saved as new.
            Patient patient = patientService.findByFirstNameAndLastNameAndCin(admission.getPatient().getFirstName(), admission.getPatient().getLastName(), admission.getPatient().getCin());
            if(patient == null){
                patientService.save(admission.getPatient());
            }else{
                admission.setPatient(patient);
            }
            // The held admission is replaced by what the service returns; on any exception it
            // keeps its previous value and an error message is shown.
            admission = admissionService.save(admission);
            showMessage(FacesMessage.SEVERITY_INFO, "Success", "Admission is Created");
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(FacesMessage.SEVERITY_ERROR, "Error", "Admission is not saved");
        }
    }

    /**
     * Sets gender from civility: MR gives MALE, MRS or MS give FEMALE, any other value including
     * null clears it; calling equals on the constant keeps a null civility from throwing.
     */
    public void updateGenderEvent(){

        if(CivilityEnum.MR.equals(admission.getPatient().getCivility())){
            admission.getPatient().setGender(GenderEnum.MALE);
        }else if(CivilityEnum.MRS.equals(admission.getPatient().getCivility())
                || CivilityEnum.MS.equals(admission.getPatient().getCivility())){
            admission.getPatient().setGender(GenderEnum.FEMALE);
        }else{
            admission.getPatient().setGender(null);
        }

    }

    public CivilityEnum[] getCivilities() {
        return CivilityEnum.values();
    }

    public GenderEnum[] getGenders() {
        return GenderEnum.values();
    }

    public MaritalStatusEnum[]  getMaritalStatus() {
        return MaritalStatusEnum.values();
    }

    public AdmissionTypeEnum[] getAdmissionTypes() {
        return AdmissionTypeEnum.values();
    }

    /**
     * Queries the city service on every call, so each evaluation by the page runs a fresh lookup.
     */
    public List<City> getCities() {
        return cityService.findAllCities();
    }

    public boolean isAgeInputEnabled() {
        return ageInputEnabled;
    }

    public void setAgeInputEnabled(boolean ageInputEnabled) {
        this.ageInputEnabled = ageInputEnabled;
    }

    public boolean isLitInputEnabled() {
        return litInputEnabled;
    }

    public void setLitInputEnabled(boolean litInputEnabled) {
        this.litInputEnabled = litInputEnabled;
    }

    public PatientService getPatientService() {
        return patientService;
    }

    public void setPatientService(PatientService patientService) {
        this.patientService = patientService;
    }

    public CityService getCityService() {
        return cityService;
    }

    public void setCityService(CityService cityService) {
        this.cityService = cityService;
    }

    public AdmissionService getAdmissionService() {
        return admissionService;
    }

    public void setAdmissionService(AdmissionService admissionService) {
        this.admissionService = admissionService;
    }

    public boolean isCreateMode() {
        return createMode;
    }

    public Admission getAdmission() {
        return admission;
    }

    public List<Patient> getSearchPatientList() {
        return searchPatientList;
    }
    public List<Admission> getSearchAdmissionList() {
        return searchAdmissionList;
    }

    public void setSearchPatientList(List<Patient> searchPatientList) {
        this.searchPatientList = searchPatientList;
    }

    public String getLastNameFormSearch() {
        return lastNameFormSearch;
    }

    public String getFirstNameFormSearch() {
        return firstNameFormSearch;
    }

    public String getCinFormSearch() {
        return cinFormSearch;
    }

    public Date getEntryDateFormSearch() {
        return entryDateFormSearch;
    }
    public Date getLeavingDateFormSearch() {
        return leavingDateFormSearch;
    }
    public HashMap<String, Object> getSearchAdmissionFilter() {
        return searchAdmissionFilter;
    }

    public void setLastNameFormSearch(String lastNameFormSearch) {
        this.lastNameFormSearch = lastNameFormSearch;
    }

    public void setFirstNameFormSearch(String firstNameFormSearch) {
        this.firstNameFormSearch = firstNameFormSearch;
    }

    public String getAdmissionTypeFormSearch() {
        return admissionTypeFormSearch;
    }

    public void setAdmissionTypeFormSearch(String admissionTypeFormSearch) {
        this.admissionTypeFormSearch = admissionTypeFormSearch;
    }
    public void setCinFormSearch(String cinFormSearch) {
        this.cinFormSearch = cinFormSearch;
    }
    public void setEntryDateFormSearch(Date entryDateFormSearch) {
        this.entryDateFormSearch = entryDateFormSearch;
    }
    public void setLeavingDateFormSearch(Date leavingDateFormSearch) {
        this.leavingDateFormSearch = leavingDateFormSearch;
    }

    public void setSearchAdmissionList(List<Admission> searchAdmissionList) {
        this.searchAdmissionList = searchAdmissionList;
    }

    public void setCreateMode(boolean createMode) {
        this.createMode = createMode;
    }

    public void setAdmission(Admission admission) {
        this.admission = admission;
    }

    public void setSearchAdmissionFilter(HashMap<String, Object> searchAdmissionFilter) {
        this.searchAdmissionFilter = searchAdmissionFilter;
    }
    public static String getUrlAdmissionPath() {
        return URL_ADMISSION_PATH;
    }
    public static String getUrlPatientPath() {
        return URL_PATIENT_PATH;
    }
}
