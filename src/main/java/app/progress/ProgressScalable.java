package app.progress;

/**
 * A progress view whose animation speed can be scaled.
 */
public interface ProgressScalable {
    /**
     * Scales how fast the view animates relative to its normal rate.
     */
    void setSpeed(float speed);
}
