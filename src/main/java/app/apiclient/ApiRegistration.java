/*
 * An immutable holder that groups an ApiStatusRegistry, an integer client id and a b_2 API object,
 * each set once in the constructor.
 */
package app.apiclient;

public final class ApiRegistration {
    public final com.google.android.gms.common.api.b_2<?> api;
    public final int clientId;
    public final ApiStatusRegistry registry;

    public ApiRegistration(ApiStatusRegistry registry, int clientId, com.google.android.gms.common.api.b_2<?> api) {
        this.registry = registry;
        this.clientId = clientId;
        this.api = api;
    }
}
