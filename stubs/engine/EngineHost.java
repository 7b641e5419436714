// Stand-in for the Flutter engine: its method channels and added plugins.
package engine;

import channel.CallHandler;
import channel.CallRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import reply.ChannelResult;

public final class EngineHost {
    public final Map<String, CallHandler> handlers = new HashMap<>();
    /**
     * A plain list keeps duplicates; Flutter's plugin registry skips an already-added plugin
     * class.
     */
    public final List<Object> plugins = new ArrayList<>();

    public ChannelResult invokeMethod(String channel, String method, Map<String, Object> arguments) {
        ChannelResult result = new ChannelResult();
        handlers.get(channel).onMethodCall(new CallRequest(method, arguments), result);
        return result;
    }
}
