package android.support.v13.app;

/**
 * Stand-in for support-v13's ActivityCompat, which no registry serves: the same helpers as
 * support-compat's v4 ActivityCompat, which it hands on to.
 */
public class ActivityCompat extends android.support.v4.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
