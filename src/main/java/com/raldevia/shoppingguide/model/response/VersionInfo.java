/*
 * Gson fills version_name from a getVersion answer.
 */
package com.raldevia.shoppingguide.model.response;

/**
 * The latest version of the app.
 */
public class VersionInfo {

    private String version_name;

    public String getVersion_name() {
        return version_name;
    }
}
