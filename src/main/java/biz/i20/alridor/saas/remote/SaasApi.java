package biz.i20.alridor.saas.remote;

import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.instance.SingleInstanceResponse;

import io.reactivex.Single;

import java.util.List;

/**
 * Base API to interact with a saas server.
 */
public interface SaasApi {

    /**
     * Fetches the list of instances.
     */
    Single<List<ZalveroInstance>> fetchInstances(int page, int count);

    /**
     * Returns the current instance, or null if there is none.
     */
    ZalveroInstance getCurrentInstance();

    /**
     * Checks if a current instance exists
     */
    boolean hasInstance();

    /**
     * Looks up a single instance by the given code.
     */
    Single<SingleInstanceResponse> fetchByCode(String code);

}
