package com.dalrara;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIInput;
import javax.faces.component.behavior.AjaxBehavior;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.primefaces.event.SelectEvent;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.context.WebApplicationContext;

/**
 * The application's Spring context on an in-memory H2 (seeded by data.sql),
 * with a FacesContext stand-in for the managed beans.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:dalrara;DB_CLOSE_DELAY=-1",
        "project.directory.upload.base=target/test-uploads/"})
public abstract class BeanTestSupport {

    // The context, and the in-memory database with it, is kept across test classes, so rows saved
    // by one test remain for later ones; each test therefore works with names of its own.
    @Autowired
    protected WebApplicationContext context;

    protected List<FacesMessage> messages;

    @Before
    public void installFacesContext() throws Exception {
        // Runs before each test, so a bean made with new finds the Spring context, and the message
        // list starts empty.
        messages = FacesContextStub.install(context);
    }

    /** The summaries of the messages shown, in order. */
    protected List<String> summaries() {
        return messages.stream().map(FacesMessage::getSummary).collect(Collectors.toList());
    }

    /** The first of the items that passes the test, as a page row would give it. */
    protected static <T> T find(List<T> items, Predicate<T> test) {
        // Fails the test with NoSuchElementException when no item passes.
        return items.stream().filter(test).findFirst().get();
    }

    /** The event of an autocomplete's item chosen on the page. */
    protected static SelectEvent selected(Object item) {
        // Only the chosen item is set; the component and behavior are bare instances.
        return new SelectEvent(new UIInput(), new AjaxBehavior(), item);
    }
}
