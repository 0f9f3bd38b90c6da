/*
 * Stand-in for the side-menu library's menu builder (the library is served by no registry here),
 * written from IndexActivity's calls alone, without animation: showMenuContent hands a view per
 * item, showing its image, to the listener's container; a tap on one reports the item and its
 * position. The home button is disabled while the menu shows and enabled again after a choice.
 */
package yalantis.com.sidemenu.util;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class ViewAnimator<T extends Resourceble> {
    private final AppCompatActivity activity;
    private final List<T> list;
    private final ScreenShotable screenShotable;
    private final ViewAnimatorListener animatorListener;

    public interface ViewAnimatorListener {
        ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position);

        void disableHomeButton();

        void enableHomeButton();

        void addViewToContainer(View view);
    }

    public ViewAnimator(AppCompatActivity activity, List<T> items, ScreenShotable screenShotable,
                        DrawerLayout drawerLayout, ViewAnimatorListener animatorListener) {
        this.activity = activity;
        this.list = items;
        this.screenShotable = screenShotable;
        this.animatorListener = animatorListener;
    }

    public void showMenuContent() {
        animatorListener.disableHomeButton();
        for (int i = 0; i < list.size(); i++) {
            final T item = list.get(i);
            final int position = i;
            ImageView view = new ImageView(activity);
            view.setImageResource(item.getImageRes());
            view.setContentDescription(item.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animatorListener.onSwitch(item, screenShotable, position);
                    animatorListener.enableHomeButton();
                }
            });
            animatorListener.addViewToContainer(view);
        }
    }
}
