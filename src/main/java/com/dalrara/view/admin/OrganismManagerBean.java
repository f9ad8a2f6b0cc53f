/*
 * Backs the organism admin page: it holds the organism table rows, the organism being created or
 * edited, and city suggestions for the form. Deleting, detaching and creating or updating go
 * through OrganismService and then reload the table so it matches storage. createOrUpdateOrganism
 * picks create or update by whether the selected organism already has an id, then resets the
 * selection. City autocomplete and the city name list both read every city from CityService on
 * each call.
 */
package com.dalrara.view.admin;

import com.dalrara.entity.patient.City;
import com.dalrara.entity.structure.Organism;
import com.dalrara.service.patient.CityService;
import com.dalrara.service.structure.OrganismService;
import com.dalrara.view.BaseManagedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@ManagedBean
@ViewScoped
public class OrganismManagerBean extends BaseManagedBean {
	/**
	 * Used only to record failures in createOrUpdateOrganism.
	 */
	private static final Logger logger = LoggerFactory.getLogger(OrganismManagerBean.class);
	
	private static final long serialVersionUID = 1L;

	public static final String PAGE_URL = "/admin/organismManager";

	@Autowired
	private OrganismService organismService;

	@ManagedProperty("#{cityServiceImpl}")
	private CityService cityService;

	/**
	 * 	
	 *	the HashMap filters on which we apply to filter the list of organisms
	 */
	private HashMap<String, Object> filters;

	/**
	 * Rows of the organism table; each reload replaces the list rather than editing it in place.
	 */
	private List<Organism> organismList;

	/**
	 * the current selected organism
	 * */
	private Organism organismSelected = new Organism();

	
	
	/**
	 * Default constructor (loads the organism list)
	 */
	public OrganismManagerBean() {
		initOrganismList();
	}

	/**
	 * Initialize the organismList with all organisms
	 * with no filters applied.
	 */
	public void initOrganismList() {
		// Replacing the map also drops any criteria the page had bound through setFilters.
		filters = new HashMap<String, Object>();
		organismList = organismService.getAllByFilter(filters);
	}

	
	public void updateOrganismInformation(Organism organism) {
		this.organismSelected = organism;
		// A null argument resets the form to a blank Organism, so the page never binds to null,
		// and a later createOrUpdateOrganism sees a null id and creates.
		if ( organism == null) {
			this.organismSelected = new Organism();
		}
	}

	
	

	/**
	 * primefaces method used on cell editing on the organism table
	 * 
	 * @param organism
	 *            the organism inside the row (cell) edition
	 */
	public void onCellEdit(Organism organism) {
		// Null rows are ignored, and the table is not reloaded after saving.
		if (organism != null) {
			organismService.save(organism);
		}
	}

	/**
	 * function allowing to delete an organism from organismList
	 * 
	 * @param organismToDelete
	 *            organism to delete
	 */
	public void deleteOrganism(Organism organismToDelete) {
		organismService.delete(organismToDelete);
		// Reloads with the current filters, so a filtered view stays filtered after the delete.
		organismList = organismService.getAllByFilter(filters);
		this.showMessage(FacesMessage.SEVERITY_INFO, "Success",
				"the organism has been deleted");
	}


	/**
	 * 
	 * @param organism
	 *            the organism to detach from its group
	 */
	public void detachOrganismFromGroup(Organism organism) {
		organism.setGroup(null);
		organismService.save(organism);
		// initOrganismList resets the filters, so after a detach the table shows the full list
		// again.
		initOrganismList();
	}

	public void createOrUpdateOrganism(){
		try {
			// The flag is taken before saving because the selection is replaced right after: an id
			// of 7 gives "updated", a null id gives "created".
			boolean	update = false;
			if (organismSelected.getId() != null){
				update = true;
			}
			organismService.save(organismSelected);
			// A fresh Organism clears the form for the next entry.
			organismSelected = new Organism();
			initOrganismList();
			if (update) {
				this.showMessage(FacesMessage.SEVERITY_INFO, "Success", "the organism has been updated");
			} else {
				this.showMessage(FacesMessage.SEVERITY_INFO, "Success", "the organism has been created");
			}
		} catch (Exception e) {
			// If save throws, the reset above is skipped and the form keeps the entered values; if
			// only the reload throws, the selection is already blank.
			this.showMessage(FacesMessage.SEVERITY_ERROR,"Error", "Creating organism failed");
			logger.error("Error creating organism", e);
		}
	}


	/**
	 * Matches name prefixes ignoring case: the query "pa" keeps a city named "Paris" but not
	 * "Lepa", and an empty query keeps every city.
	 */
	public List<City> completeCities(final String query) {
		List<City> cityList = new ArrayList<City>();

		for (City city : cityService.findAllCities()) {
			if ((city.getName().toLowerCase().startsWith(query.toLowerCase()))) {
				cityList.add(city);
			}
		}

		return cityList;
	}
	
	
	/**
	 * Returns every city name in the order the service gives them, unfiltered, with duplicates
	 * kept.
	 */
	public List<String> cities() {
		List<String> cities = new ArrayList<String>();

		for (City city : cityService.findAllCities()) {
			cities.add(city.getName());
		}

		return cities;
	}


	public List<Organism> getOrganismList() {
		return organismList;
	}

	public void setOrganismList(List<Organism> organismList) {
		this.organismList = organismList;
	}

	public HashMap<String, Object> getFilters() {
		return filters;
	}

	public void setFilters(HashMap<String, Object> filters) {
		this.filters = filters;
	}

	public Organism getOrganismSelected() {
		return organismSelected;
	}

	public void setOrganismSelected(Organism organismSelected) {
		this.organismSelected = organismSelected;
	}

	public OrganismService getOrganismService() {
		return organismService;
	}

	/**
	 * Lets the organism service be supplied outside Spring injection.
	 */
	public void setOrganismService(OrganismService organismService) {
		this.organismService = organismService;
	}

	public String getPageUrl() {
		return PAGE_URL;
	}

	public CityService getCityService() {
		return cityService;
	}

	public void setCityService(CityService cityService) {
		this.cityService = cityService;
	}

}
