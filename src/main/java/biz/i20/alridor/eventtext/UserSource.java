/*
 * Supplies the user list to the picker: load asks the API for the users available, turns request
 * failures into network exceptions, and maps each response through UserMapper so the signed-in
 * user is dropped and the rest arrive as EntityWrapper rows.
 */
package biz.i20.alridor.eventtext;

import java.util.List;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import media.types.OrganizationKey;
import media.types.TypeMatcher;
import io.reactivex.Observable;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class UserSource implements EntityGenerator
{

    UserSource()
    {
    }

    @Override
    public boolean isLoading()
    {
        // Returns true on every call; no field here tracks whether a request is running.
        return true;
    }

    @NotNull
    @Override
    public TypeMatcher getStatus()
    {
        return new OrganizationKey("user");
    }

    @NotNull
    @Override
    public Observable<List<EntityWrapper>> load(@NotNull Unit params) {
        // Read at each load call, so a reload after the session changes filters out the new user.
        int myUniqueNumber = UserManager.FACTORY.getInstance().getUniqueNumber();
        Observable observable = NetworkExtensionsKt.mapErrorsToNetworkException(ZalveroApiManager.Companion.getCurrent().getUsersAvailable())
                .map(new UserMapper(myUniqueNumber))
                .toObservable();
        return observable;
    }
}
