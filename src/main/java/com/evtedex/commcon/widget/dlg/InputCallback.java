package com.evtedex.commcon.widget.dlg;

/** Receives the text entered in InputDialog. */
public interface InputCallback {

    void input(String content);
}
