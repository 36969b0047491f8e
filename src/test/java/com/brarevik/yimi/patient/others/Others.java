package com.brarevik.yimi.patient.others;

import com.brarevik.yimi.patient.TestServer;

/**
 * The state the app is in when the user reaches these screens: signed in, which the tests' app
 * (SignedInApp) puts back from the stored login when it starts.
 */
final class Others {
    private Others() {
    }

    static void signIn() {
        TestServer.start();
    }
}
