/*
 * A Volley string request whose form body carries a fixed app id and the device token given at
 * construction.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TokenRequest extends StringRequest {

    final TokenRegistrar owner;
    final String deviceToken;

    TokenRequest(TokenRegistrar owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String deviceToken) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.deviceToken = deviceToken;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams for POST and PUT bodies and form-encodes the map, so the token
        // travels in the body, not in the URL.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", "221");
        params.put("device_token", deviceToken);
        return params;
    }
}
