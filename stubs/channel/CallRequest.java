// Stand-in for the Flutter engine's method call: its name and named arguments.
package channel;

import java.util.Map;

public final class CallRequest {
    public final String method;
    public final Map<String, Object> arguments;

    public CallRequest(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
