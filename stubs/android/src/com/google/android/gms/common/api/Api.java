// Stand-in for Google Play services' Api (play-services-base), the key of an API added to a GoogleApiClient stand-in.
package com.google.android.gms.common.api;

/** An API a client can be built with, known by its name. */
public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
