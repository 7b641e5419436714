// Stand-in for the Flutter engine's reply to the Dart side; keeps what it is told.
package reply;

import channel.CallResult;

/**
 * Later replies overwrite earlier ones; Flutter rejects a second reply.
 */
public final class ChannelResult implements CallResult {
    public Object result;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    @Override
    public void success(Object result) {
        this.result = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }
}
