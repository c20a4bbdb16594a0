/*
 * Stand-in for the jaydenxiao common library's BaseView: the four callbacks every contract View
 * implements and the presenters call.
 */
package com.jaydenxiao.common.base;

/** What every contract View offers its presenter. */
public interface BaseView {

    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);

    /** Called when the backend answers 401: the session is gone. */
    void exitAPP();
}
