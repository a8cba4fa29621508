package android.support.v7.app;

/**
 * Stand-in for the support library's activity base class, which MainRoma extends. The
 * registry serves it only as an AAR, which Maven puts on no class path, so this hands everything
 * on to android.app.Activity.
 */
public class AppCompatActivity extends android.app.Activity
{
}
