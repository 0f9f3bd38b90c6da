/*
 * Stand-in for the side-menu library's screen type (the library is served by no registry here),
 * written from IndexActivity's calls alone.
 */
package yalantis.com.sidemenu.interfaces;

import android.graphics.Bitmap;

public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
