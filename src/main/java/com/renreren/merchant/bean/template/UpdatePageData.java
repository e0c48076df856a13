/*
 * Holds update details as Data objects and returns their content as plain values: the version as
 * an int, the must-update flag as a boolean, and the rest as strings.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class UpdatePageData implements Serializable {

    private Data fileName;
    private Data isMustUpdate;
    private Data updateInstructions;
    private Data updateUrl;
    private Data version;


    /**
     * Returns 0 when no version Data was set; otherwise it parses the content, so "12" gives 12
     * and non-numeric text throws NumberFormatException.
     */
    public int getVersion() {
        return version != null ? Integer.parseInt(version.getContent()) : 0;
    }

    /**
     * Has no null check, unlike getVersion, so it throws NullPointerException if fileName was
     * never set; the other string getters and isMustUpdate behave the same way.
     */
    public String getFileName() {
        return fileName.getContent();
    }

    public String getUpdateInstructions() {
        return updateInstructions.getContent();
    }

    public String getUpdateUrl() {
        return updateUrl.getContent();
    }

    /**
     * Boolean.parseBoolean gives true only for "true", ignoring case, so "1", "yes" or null
     * content all give false.
     */
    public boolean isMustUpdate() {
        return Boolean.parseBoolean(isMustUpdate.getContent());
    }

    public void setFileName(Data fileName) {
        this.fileName = fileName;
    }

    public void setIsMustUpdate(Data isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }

    public void setUpdateInstructions(Data updateInstructions) {
        this.updateInstructions = updateInstructions;
    }

    public void setUpdateUrl(Data updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersion(Data version) {
        this.version = version;
    }
}
