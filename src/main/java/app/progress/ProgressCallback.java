package app.progress;

/**
 * A progress view that shows a determinate value out of a maximum.
 */
public interface ProgressCallback {
    /**
     * Sets the value that counts as complete for the determinate display.
     */
    void setMax(int max);
}
