/*
 * Stand-in for the side-menu library's item type (the library is served by no registry here),
 * written from IndexActivity's calls alone.
 */
package yalantis.com.sidemenu.interfaces;

public interface Resourceble {
    int getImageRes();

    String getName();
}
