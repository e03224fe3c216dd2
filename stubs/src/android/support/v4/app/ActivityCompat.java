package android.support.v4.app;

/**
 * Stand-in for the old support library's ActivityCompat (not served on Maven Central): arouter-api 1.5.2 starts
 * activities through ActivityCompat.startActivity / startActivityForResult of the support library (an Android
 * build's jetifier rewrites them to androidx), so it bridges to the androidx class of the same name, whose static
 * methods it inherits.
 */
public class ActivityCompat extends androidx.core.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
