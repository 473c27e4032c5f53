/*
 * Holds the state of a file presentation. The key and URL are fixed at construction, while the
 * current page, page count, state, user id and conference id are public fields that callers change
 * directly; clone gives a separate copy of all of them.
 */
package com.calvofen.sdk.services.presentation.file;

import com.calvofen.sdk.services.presentation.PresentationState;

public class FilePresentation {
    public final String key, url;
    public int page;

    public PresentationState state;

    public int nbPage;

    public String userId;

    public String conferenceId;

    /**
     * Both final strings must be assigned, so they get "". The page starts at 0, as in the public
     * constructor.
     */
    private FilePresentation() {
        this.key = "";
        this.url = "";
        this.page = 0;
    }

    @Override
    public FilePresentation clone() {
        FilePresentation presentation = new FilePresentation(this.key, this.url);

        presentation.state = this.state;
        presentation.conferenceId = this.conferenceId;
        presentation.userId = this.userId;
        presentation.page = this.page;
        presentation.nbPage = this.nbPage;

        return presentation;
    }

    public FilePresentation(String key, String url) {
        this.key = key;
        this.url = url;
        this.page = 0;
    }
}
