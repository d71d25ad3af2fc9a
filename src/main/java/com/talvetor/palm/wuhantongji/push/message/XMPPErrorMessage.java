/*
 * Message built locally from an error text rather than parsed JSON: it reports type -1, returns
 * the text as its message, and its parseBody reads nothing.
 */
package com.talvetor.palm.wuhantongji.push.message;

public class XMPPErrorMessage extends AbsInstantMessage {

    private static final long serialVersionUID = -6648431547238011255L;

    private final String errorText;

    public XMPPErrorMessage(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public String getMessage() {
        return errorText;
    }

    @Override
    protected void parseBody(String json) {

    }

}
