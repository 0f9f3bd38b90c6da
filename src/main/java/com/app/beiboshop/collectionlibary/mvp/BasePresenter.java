package com.app.beiboshop.collectionlibary.mvp;

/**
 * Type bound of BaseActivity's presenter parameter.
 */
public interface BasePresenter {
}
