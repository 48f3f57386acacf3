/*
 * Holds a single callback whose onFailure, unlike most listeners here, carries no error code or
 * message.
 */
package com.melveren.tivibucep.retrofit.oba.login;

public class ForgotPassword
{
    public interface PostListener {
        void onSuccess();
        void onFailure();
    }
}
