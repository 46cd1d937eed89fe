/*
 * Supplies one shared function object that turns a DCParamModel into a ParamWrapper;
 * ParamWrapper.getAdapter hands it to RealmStore as the model-to-wrapper converter.
 */
package biz.i20.data.database.wrapper;

import biz.i20.data.database.model.DCParamModel;

/**
 * Фабрика обвертки для параметра записи
 */
final class ParamFactory extends app.util.TypedFunctionReference<ParamWrapper> implements kotlin.jvm.functions.Function1<DCParamModel, ParamWrapper>
{
    public static final ParamFactory INSTANCE;
    
    static {
        INSTANCE = new ParamFactory();
    }

    ParamFactory()
    {
        // The arity of 1 matches the single model argument that invoke takes.
        super(1, ParamWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/ParamModel;)V", 0);
    }

    @Override
    public final ParamWrapper invoke(final DCParamModel dcParamModel) {
        return new ParamWrapper(dcParamModel);
    }
}
