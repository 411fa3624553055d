// Stand-in for the multidex library's Application base class, under the obfuscated name the app extends.
// Nothing to install here: the app runs from one class path, so this is a plain Application.
package android.support.a;

import android.app.Application;

public class c extends Application {
}
