/*
 * Holds the alias, metadata and parameters for creating a conference. Values are set only through
 * the nested Builder, which writes through the private setters. The Builder starts with an empty
 * ParamsHolder. build returns the very object the Builder keeps filling, not a copy, so Builder
 * calls made after build still change options already handed out.
 */
package com.calvofen.sdk.services.builders;

import com.calvofen.sdk.json.internal.MetadataHolder;
import com.calvofen.sdk.json.internal.ParamsHolder;

public class ConferenceCreateOptions
{
    private String conferenceAlias;

    private MetadataHolder metadataHolder;

    private ParamsHolder paramsHolder;

    /**
     * Private, so instances come only from Builder.
     */
    private ConferenceCreateOptions()
    {
    }

    public String getConferenceAlias()
    {
        return conferenceAlias;
    }

    public MetadataHolder getMetadataHolder()
    {
        return metadataHolder;
    }

    public ParamsHolder getParamsHolder()
    {
        return paramsHolder;
    }

    public static class Builder
    {
        private ConferenceCreateOptions options;

        public Builder()
        {
            options = new ConferenceCreateOptions();
            options.setParamsHolder(new ParamsHolder());
        }

        public Builder addParam(String key, Object value)
        {
            // setParamsHolder(null) can clear the holder. This recreates one, so
            // setParamsHolder(null).addParam("k", 1) still ends with a holder containing k.
            if (options.getParamsHolder() == null)
                options.setParamsHolder(new ParamsHolder());
            options.getParamsHolder().putValue(key, value);
            return this;
        }


        public ConferenceCreateOptions build()
        {
            return this.options;
        }

        public Builder setConferenceAlias(String conferenceAlias)
        {
            this.options.setConferenceAlias(conferenceAlias);
            return this;
        }

        public Builder setMetadataHolder(MetadataHolder metadataHolder)
        {
            this.options.setMetadataHolder(metadataHolder);
            return this;
        }

        /**
         * Replaces the whole holder, discarding any params added earlier with addParam. Later
         * addParam calls write into the given holder.
         */
        public Builder setParamsHolder(ParamsHolder paramsHolder)
        {
            this.options.setParamsHolder(paramsHolder);
            return this;
        }
    }

    private void setParamsHolder(ParamsHolder paramsHolder)
    {
        this.paramsHolder = paramsHolder;
    }

    private void setConferenceAlias(String conferenceAlias)
    {
        this.conferenceAlias = conferenceAlias;
    }

    private void setMetadataHolder(MetadataHolder metadataHolder)
    {
        this.metadataHolder = metadataHolder;
    }
}
