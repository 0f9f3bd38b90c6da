/*
 * Starts StandInSite, resolves and builds the launcher activity, waits until its home list holds
 * quotes, then reads the title, tab labels and visible rows off the live views. Drawing happens
 * last, after the looper has laid the rows out; native graphics mode makes decor.draw produce real
 * pixels.
 */
package com.app.beiboshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity against the stand-in
 * site, prints what the home screen shows and draws it to target/home.png. Surefire's default
 * run leaves it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The site must be up before setup(), because the home screen starts fetching while it is
        // created.
        Ui.startSite();
        // The launch intent is read from the manifest, so the run follows whichever activity is
        // declared as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView12);
        // More than one item means at least one quote has arrived beside the header row at
        // position 0.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // One more idle lays out the new rows, so the children read below exist.
        Ui.idle();

        StringBuilder screen = new StringBuilder("== " + home.getClass().getSimpleName() + ": "
                + ((TextView) home.findViewById(R.id.titleTv)).getText() + "\ntabs:");
        ViewGroup tabs = home.findViewById(R.id.customTabView);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // A selected tab is bracketed: a selected first tab among three prints as " [A]  B
            // C".
            screen.append(tabs.getChildAt(i).isSelected() ? " [" : "  ")
                    .append(((TextView) tabs.getChildAt(i).findViewById(R.id.tabText)).getText())
                    .append(tabs.getChildAt(i).isSelected() ? "]" : "");
        }
        // Child 0 is skipped because, with the list still at its top, it is the header grid rather
        // than a quote.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Line breaks inside a quote become spaces so that each row prints on one line.
            screen.append("\n- ").append(((TextView) row.findViewById(R.id.content)).getText().toString().replace('\n', ' '))
                    .append("  ").append(((TextView) row.findViewById(R.id.autor)).getText());
        }
        System.out.println(screen);

        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the target directory must
            // already exist or the stream constructor throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen drawn to target/home.png");
    }
}
