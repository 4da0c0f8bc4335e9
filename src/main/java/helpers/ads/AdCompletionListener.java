package helpers.ads;

/**
 * Told when the native ad container has loaded its ad.
 */
public interface AdCompletionListener {
    void onCompleted();
}
