// Stand-in for androidx.activity 1.6's PickVisualMediaRequest (the build's activity 1.3.1 has none): the members the app calls.
package androidx.activity.result;

/**
 * The input of a photo-picker launch.
 */
public final class PickVisualMediaRequest {

    public static final class Builder {
        public PickVisualMediaRequest build() {
            return new PickVisualMediaRequest();
        }
    }
}
