/*
 * Exercises the organism and group admin beans against stored data, checking lists, completions
 * and the messages they report. Because the beans are made with new, the autowired city service is
 * set on each organism bean by hand. Organisms are made by starting a blank form with a null
 * argument, naming it and giving it the first city that the text "rab" completes to. The group
 * test relies on group membership controlling which organisms completeOrganisms offers.
 */
package com.dalrara.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;


import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.dalrara.BeanTestSupport;
import com.dalrara.entity.patient.City;
import com.dalrara.entity.structure.Group;
import com.dalrara.entity.structure.Organism;
import com.dalrara.service.patient.CityService;
import com.dalrara.view.admin.GroupManagerBean;
import com.dalrara.view.admin.OrganismManagerBean;

public class StructureScreensTest extends BeanTestSupport {

    @Autowired
    private CityService cityServiceImpl;

    private OrganismManagerBean organismScreen() {
        OrganismManagerBean bean = new OrganismManagerBean();
        // This must be set before completeCities or a save is used, since the bean is not built by
        // the container.
        bean.setCityService(cityServiceImpl);
        return bean;
    }

    private Organism createOrganism(String name) {
        OrganismManagerBean bean = organismScreen();
        bean.updateOrganismInformation(null);
        bean.getOrganismSelected().setName(name);
        bean.getOrganismSelected().setCity(bean.completeCities("rab").get(0));
        bean.createOrUpdateOrganism();
        return find(bean.getOrganismList(), o -> name.equals(o.getName()));
    }

    @Test
    public void theOrganismScreenCreatesWithASeededCityUpdatesDetachesAndDeletes() {
        OrganismManagerBean bean = organismScreen();
        // "RA" here and "rab" in createOrganism both complete to Rabat, so the case of the typed
        // text does not matter.
        assertEquals(Collections.singletonList("Rabat"), bean.completeCities("RA").stream().map(City::getName)
                .collect(java.util.stream.Collectors.toList()));
        Organism organism = createOrganism("Screen organism");
        assertEquals("Rabat", organism.getCity().getName());

        bean.updateOrganismInformation(organism);
        // The loaded entity is changed directly, and saving it adds a second "Success" whose
        // detail reports an update, after the one from creation.
        organism.setName("Screen organism renamed");
        bean.createOrUpdateOrganism();
        assertEquals(Arrays.asList("Success", "Success"), summaries());
        assertEquals("the organism has been updated", messages.get(1).getDetail());

        GroupManagerBean groups = new GroupManagerBean();
        groups.getNewGroup().setName("Detach group");
        groups.createGroup();
        // The last group in the list is the one just made, and the cell edit saves the link so
        // that detaching has a group to clear.
        organism.setGroup(groups.getGroupList().get(groups.getGroupList().size() - 1));
        bean.onCellEdit(organism);
        bean.detachOrganismFromGroup(organism);
        assertNull(find(bean.getOrganismList(), organism::equals).getGroup());

        bean.deleteOrganism(find(bean.getOrganismList(), organism::equals));
        assertFalse(bean.getOrganismList().contains(organism));
    }

    @Test
    public void theGroupScreenRefusesADuplicateNameAndGivesItOnlyOrganismsWithoutAGroup() {
        Organism free = createOrganism("Free organism");
        Organism taken = createOrganism("Taken organism");
        GroupManagerBean bean = new GroupManagerBean();
        bean.getNewGroup().setName("Screen group");
        bean.createGroup();
        // Saving the same name again is refused, so the last two summaries read "Success" and then
        // "Duplicate name".
        bean.getNewGroup().setName("Screen group");
        bean.createGroup();
        assertEquals(Arrays.asList("Success", "Duplicate name"), summaries().subList(summaries().size() - 2, summaries().size()));
        Group group = find(bean.getGroupList(), g -> "Screen group".equals(g.getName()));

        bean.loadGroupInformation(group);
        bean.setOrganismSelected(taken);
        // Selecting the organism while the group is loaded makes it that group's only member.
        bean.onItemSelect(selected(taken));
        assertEquals(Collections.singletonList(taken), bean.getOrganismsForSelectedGroup());
        // Completion offers only organisms with no group, so "Taken" finds nothing once it belongs
        // to the group.
        assertTrue(bean.completeOrganisms("Free").contains(free));
        assertTrue(bean.completeOrganisms("Taken").isEmpty());

        // Taking the organism out of the group makes it available for completion again.
        bean.deleteOrganismFromCurrentGroup(taken);
        assertTrue(bean.getOrganismsForSelectedGroup().isEmpty());
        assertTrue(bean.completeOrganisms("Taken").contains(taken));

        group.setName("Screen group renamed");
        bean.onCellEdit(group);
        bean.deleteGroup(group);
        assertFalse(bean.getGroupList().contains(group));
    }
}
