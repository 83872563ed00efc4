/*
 * Callback with one method for success and one that carries an error message.
 */
package com.solderia.rebox.database.model;

public interface OnDaoSessionResultListener {
    void onSuccess();
    void onError(String err);
}
