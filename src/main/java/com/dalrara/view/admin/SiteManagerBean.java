/*
 * Backs the site settings view: one SiteConfig is read from the service at construction, or a new
 * empty one if none is stored; the view edits it and save writes it back, then has the language
 * bean reload. Logo uploads take a separate path that stores the file, removes the previous one,
 * updates the stored config and copies the new URL into both the edited config and the application
 * bean. The locale of the current view is kept so the supported locales can be named in that
 * language.
 */
package com.dalrara.view.admin;

import com.dalrara.entity.SiteConfig;
import com.dalrara.service.SiteConfigService;
import com.dalrara.service.UtilService;
import com.dalrara.view.BaseManagedBean;
import com.dalrara.view.utils.ApplicationBean;
import com.dalrara.view.utils.MessageResourcesBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *         The central admin site manager
 */
@ManagedBean
@ViewScoped
public class SiteManagerBean extends BaseManagedBean {
    public final static String PAGE_URL = "/admin/siteManager";
    private SiteConfig siteConfig;
    private UploadedFile file;

    /**
     * Locale of the view when the bean was built, used by getDisplayedName to word locale names in
     * the admin's own language.
     */
    private Locale locale;

    @Autowired
    private SiteConfigService siteConfigService;

    @Autowired
    private UtilService utilService;

    /**
     * Injected through setMessageResourcesBean; save calls its initLanguage after each successful
     * update.
     */
    @ManagedProperty("#{language}")
    private MessageResourcesBean messageResourcesBean;

    @ManagedProperty("#{applicationBean}")
    private ApplicationBean applicationBean;

    public SiteManagerBean() {
        siteConfig = siteConfigService.getSiteConf();
        if (siteConfig == null) {
            siteConfig = new SiteConfig();
        }
        locale = FacesContext.getCurrentInstance().getViewRoot().getLocale();

    }

    /**
     * Copies the JSF application's supported locales into a list for the view; the list is empty
     * when none are configured.
     */
    public List<Locale> getLanguageSupported() {
        List<Locale> results = new ArrayList<Locale>();
        Application application = FacesContext.getCurrentInstance().getApplication();
        Iterator<Locale> supportedLocales = application.getSupportedLocales();
        while (supportedLocales.hasNext()) {
            results.add(supportedLocales.next());
        }
        return results;
    }

    public String getDisplayedName(Locale loc) {
        // For example, a French locale shown to an English view yields "French".
        return loc.getDisplayName(locale);
    }

    public void handleFileUpload(FileUploadEvent event) {
        try {
            file = event.getFile();
            String previousLogo = siteConfig.getLogoUrl();
            // The stored config is changed rather than the edited one, so unsaved form edits are
            // not written by an upload.
            SiteConfig storedSiteConfig = siteConfigService.getSiteConf();
            // save the photo
            storedSiteConfig.setLogoUrl(utilService.saveFile(file, UtilService.FileType.SITE_LOGO));
            // delete the previous logo file
            if (previousLogo != null) {
                utilService.removeFile(previousLogo);
            }
            siteConfigService.update(storedSiteConfig);
            // Kept in step so that a later save does not write the old logo URL back.
            siteConfig.setLogoUrl(storedSiteConfig.getLogoUrl());
            applicationBean.setSiteLogo(storedSiteConfig.getLogoUrl());
        } catch (Exception e) {
            // Any failure while storing or removing a file or updating the config is reported,
            // using the cause's message when there is one.
            showMessage(FacesMessage.SEVERITY_FATAL, "File Upload Error", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
    }

    public void save() {
        try {
            siteConfigService.update(siteConfig);
            // Reached only if the update succeeds; an exception here or in the update skips the
            // success message and goes to the catch below.
            messageResourcesBean.initLanguage();
            showMessage(FacesMessage.SEVERITY_INFO, "Success", "The new information has been saved");
        } catch (Exception e) {
            showMessage(FacesMessage.SEVERITY_FATAL, "Error", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }

    }

    @Override
    public String getPageUrl() {

        return PAGE_URL;
    }

    public SiteConfig getSiteConfig() {

        return siteConfig;
    }

    public void setSiteConfig(SiteConfig siteConfig) {

        this.siteConfig = siteConfig;
    }

    public UploadedFile getFile() {
        return file;
    }

    public void setFile(UploadedFile file) {
        this.file = file;
    }

    public MessageResourcesBean getMessageResourcesBean() {
        return messageResourcesBean;
    }

    public void setMessageResourcesBean(MessageResourcesBean messageResourcesBean) {
        this.messageResourcesBean = messageResourcesBean;
    }

    public void setApplicationBean(ApplicationBean applicationBean) {
        this.applicationBean = applicationBean;
    }

}
