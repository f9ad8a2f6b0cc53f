package com.dalrara;

import java.util.List;
import java.util.stream.Collectors;

import javax.faces.application.FacesMessage;

import org.junit.Before;
import org.junit.runner.RunWith;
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

    @Autowired
    protected WebApplicationContext context;

    protected List<FacesMessage> messages;

    @Before
    public void installFacesContext() throws Exception {
        messages = FacesContextStub.install(context);
    }

    /** The summaries of the messages shown, in order. */
    protected List<String> summaries() {
        return messages.stream().map(FacesMessage::getSummary).collect(Collectors.toList());
    }
}
