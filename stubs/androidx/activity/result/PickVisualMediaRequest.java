// Stand-in for androidx.activity 1.6's PickVisualMediaRequest (the build's activity 1.3.1 has none): the members the app calls.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The input of a photo-picker launch: the media type to pick (images and videos unless set).
 */
public final class PickVisualMediaRequest {

    /**
     * Unset, this accepts any type, whereas the library defaults to images and videos.
     */
    private ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = () -> "*/*";

    public ActivityResultContracts.PickVisualMedia.VisualMediaType getMediaType() {
        return mediaType;
    }

    public static final class Builder {
        private ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType;

        public Builder setMediaType(ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PickVisualMediaRequest build() {
            PickVisualMediaRequest request = new PickVisualMediaRequest();
            if (mediaType != null) {
                request.mediaType = mediaType;
            }
            return request;
        }
    }
}
