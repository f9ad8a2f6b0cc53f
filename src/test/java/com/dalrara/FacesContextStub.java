/*
 * Assembles a FacesContext from Mockito mocks and makes it the current instance, so beans built
 * afterwards find the Spring context and their messages and redirects land in lists the tests
 * read. install has to run before any managed bean is constructed in a test, because
 * BaseManagedBean's constructor looks the context up at once.
 */
package com.dalrara;

import static org.mockito.Matchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.springframework.web.context.WebApplicationContext;

/**
 * Test stand-in for the FacesContext of a request: it hands the Spring context
 * to BaseManagedBean and keeps the messages the beans show.
 */
public abstract class FacesContextStub extends FacesContext {

    /**
     * Static and not cleared here, so it gathers redirects across tests and readers take only its
     * last entry.
     */
    public static final List<String> REDIRECTS = new ArrayList<>();

    public static List<FacesMessage> install(WebApplicationContext context) throws Exception {
        Map<String, Object> applicationMap = new HashMap<>();
        // FacesContextUtils finds the Spring context under this application-map key.
        applicationMap.put(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
        ExternalContext externalContext = mock(ExternalContext.class);
        when(externalContext.getApplicationMap()).thenReturn(applicationMap);
        when(externalContext.getRequestContextPath()).thenReturn("");
        doAnswer(call -> REDIRECTS.add((String) call.getArguments()[0])).when(externalContext).redirect(any(String.class));
        Application application = mock(Application.class);
        when(application.getDefaultLocale()).thenReturn(Locale.ENGLISH);
        // thenAnswer returns a fresh iterator on each call; one shared iterator would be spent
        // after the first pass.
        when(application.getSupportedLocales()).thenAnswer(call -> Arrays.asList(Locale.ENGLISH, Locale.FRENCH).iterator());
        UIViewRoot viewRoot = mock(UIViewRoot.class);
        when(viewRoot.getLocale()).thenReturn(Locale.ENGLISH);

        FacesContext facesContext = mock(FacesContext.class);
        when(facesContext.getExternalContext()).thenReturn(externalContext);
        when(facesContext.getApplication()).thenReturn(application);
        when(facesContext.getViewRoot()).thenReturn(viewRoot);
        List<FacesMessage> messages = new ArrayList<>();
        // The message is argument 1; the client id at index 0 is dropped.
        doAnswer(call -> messages.add((FacesMessage) call.getArguments()[1])).when(facesContext)
                .addMessage(any(String.class), any(FacesMessage.class));
        setCurrentInstance(facesContext);
        return messages;
    }
}
