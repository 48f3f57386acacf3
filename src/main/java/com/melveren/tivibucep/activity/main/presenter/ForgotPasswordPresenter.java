/*
 * Contract for requesting a password reset for a given user name.
 */
package com.melveren.tivibucep.activity.main.presenter;

public interface ForgotPasswordPresenter {
    void forgotPassword(String userName);
}
