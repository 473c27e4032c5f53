/*
 * Declares the file presentation endpoints. A file is converted by uploading one multipart part,
 * and its presentation is then started, updated and stopped. Each of those three steps sends a
 * FilePresentationId along with the conference id.
 */
package com.calvofen.sdk.network.endpoints;

import ep.a_2;
import ep.l_2;
import ep.o_2;
import ep.q_2;
import ep.s_2;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.b_2;

public interface IRestApiFilePresentation {

    ///////////////////////////////
    //  File Presentation
    ///////////////////////////////
    @o_2("/v1/conferences/{conferenceId}/filepresentation/start")
    b_2<ResponseBody> startFilePresentation(@s_2("conferenceId") String conferenceId, @a_2 FilePresentationId data);

    @o_2("/v1/conferences/{conferenceId}/filepresentation/update")
    b_2<ResponseBody> updateFilePresentation(@s_2("conferenceId") String conferenceId, @a_2 FilePresentationId data);

    @o_2("/v1/conferences/{conferenceId}/filepresentation/stop")
    b_2<ResponseBody> stopFilePresentation(@s_2("conferenceId") String conferenceId, @a_2 FilePresentationId data);

    @l_2
    @o_2("v1/files/convert")
    b_2<ResponseBody> convertFile(@q_2 MultipartBody.Part file);

    class FilePresentationId {
        /**
         * This constructor can only be called from inside the class, so outside callers must
         * supply at least a file id.
         */
        private FilePresentationId() {
        }

        public FilePresentationId(String fileId) {
            this.fileId = fileId;
        }

        /**
         * The imageUrl argument is stored in title; the class has no separate image URL field.
         */
        public FilePresentationId(String fileId, String imageUrl, int position, int imageCount) {
            this.fileId = fileId;
            this.title = imageUrl;
            this.position = position;
            this.imageCount = imageCount;
        }

        /**
         * Fields not set here keep their Java defaults: title null and imageCount 0.
         */
        public FilePresentationId(String fileId, int position) {
            this(fileId);
            this.position = position;
        }

        public String title;
        public String fileId;
        public int position;
        public int imageCount;
    }
}
