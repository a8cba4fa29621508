package android.support.v7.a;

/**
 * Stand-in for the support library's activity base class, which MainRoma extends under this
 * shortened name. No registry serves it, so it hands everything on to android.app.Activity.
 */
public class i extends android.app.Activity
{
}
