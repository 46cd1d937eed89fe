/*
 * Shows a channel picker list fed by the shared ChannelUpdater, and builds the action that opens
 * it. The component's lifecycle drives ChannelUpdater: loading attaches the component, start and
 * pause mark it hidden, resume marks it visible, and destroy detaches it. Its model flow loads one
 * list of channels, turning each channel into its entity and any error into an empty list. The
 * nested factory wraps a title and a single-pick flag in a screen builder. It then returns either
 * a modal-style or a next-style component action under the CHANNEL_PICKER name.
 */
package biz.i20.alridor.channel.picker;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.channel.list.ChannelUpdater;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import media.types.OrganizationKey;
import media.types.TypeMatcher;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelPickerComponent extends PickerListComponent {
    /**
     * Shared factory for picker actions; the null argument only selects the public constructor.
     */
    public final static PickerFactory factory = new PickerFactory(null);

    public ChannelPickerComponent(ViewComponentObject viewComponentObject, Component component) {
        super(viewComponentObject, component);
        // The check runs after super, so a null obj has already reached the superclass constructor
        // before it is rejected here.
        Intrinsics.checkNotNullParameter(viewComponentObject, "obj");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration that attachComponent made in load, after the superclass has
        // finished its own teardown.
        ChannelUpdater.instance.detachComponent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ChannelUpdater.instance.markVisible(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start leaves the component hidden; it only becomes visible in onResume, which Android
        // calls after onStart.
        ChannelUpdater.instance.markHidden(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause marks it hidden; the next onResume marks it visible again.
        ChannelUpdater.instance.markHidden(this);
    }

    @Override
    protected CollectionFlow createModelFlow() {
        return CollectionFlow.Factory.createDefault$default(CollectionFlow.factory, this, null, new EntityGenerator() {
            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            public TypeMatcher getStatus() {
                // Entities from this source are matched by the channel organization key.
                return new OrganizationKey("channel");
            }

            @Override
            public Observable<List<EntityWrapper>> load(Unit params) {
                Intrinsics.checkNotNullParameter(params, "params");
                // attachComponent registers this component and returns the channel stream. Each
                // list of Channel becomes a list of entities, and an error becomes an empty list
                // so the flow still receives a value. take(1) completes the stream after the first
                // list, so later lists are not delivered through this load.
                Observable channels = ChannelUpdater.instance.attachComponent(ChannelPickerComponent.this).map(ChannelsMapper.INSTANCE).onErrorReturn(EmptyChannelsOnError.INSTANCE).take(1L);
                Intrinsics.checkNotNullExpressionValue(channels, "ChannelUpdater.registerS…\n                .take(1)");
                return channels;
            }
        }, null, null, null, 58, null);
    }

    public static final class PickerFactory {
        private PickerFactory() {
        }

        public PickerFactory(DefaultConstructorMarker marker) {
            this();
        }

        // Defaults: empty title, single pick, modal navigation
        public static ActionViewModel createPicker$default(PickerFactory pickerFactory, String title, boolean singlePick, String navigationType, int mask, Object marker) {
            // Each set mask bit swaps its argument for a default: bit 1 makes the title "", bit 2
            // makes singlePick true, and bit 4 makes the navigation type "modal". For example,
            // mask 5 keeps the given singlePick but uses "" and "modal".
            return pickerFactory.createPicker((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? true : singlePick, (mask & 4) != 0 ? "modal" : navigationType);
        }

        /** The picker with every default: empty title, single pick, modal. */
        public final ActionViewModel createPicker() {
            return createPicker("", true, "modal");
        }

        public final ActionViewModel createPicker(String title, boolean singlePick, String navigationType) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(navigationType, "navigationType");
            // The builder is created before the navigation type is checked, so both branches hand
            // over the same builder.
            ModalPickerBuilder modalPickerBuilder = new ModalPickerBuilder(title, new SinglePickSetter(singlePick));
            int hashCode = navigationType.hashCode();
            // The hash test only narrows the choice and equals confirms it, so only the exact
            // strings "modal" and "next" pass.
            if (hashCode != 3377907) {
                if (hashCode == 104069805 && navigationType.equals("modal")) {
                    return ComponentBuildersKt.createComponent("CHANNEL_PICKER", modalPickerBuilder);
                }
            } else if (navigationType.equals("next")) {
                return ComponentBuildersKt.createSimpleComponent("CHANNEL_PICKER", modalPickerBuilder);
            }
            // Any other value fails here instead of falling back to a default, including the same
            // word in another case.
            throw new IllegalStateException("Picker may be only modal and next. Passed type is = " + navigationType + ".");
        }
    }
}
